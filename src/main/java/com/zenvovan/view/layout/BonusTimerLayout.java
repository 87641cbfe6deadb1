/*
 * Registers with the host as an event listener while attached. Each RewardSpawner.timerKey event
 * replaces any running countdown with one of the announced length. The countdown shows whole
 * seconds left and clears the text at the end. The context must be an ActivityHost, and the view
 * is never hidden; only its text changes.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvovan.billing.RewardSpawner;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.events.AppEventListener;
import com.zenvovan.wordsearchengriddo.R;

/**
 * Counts down to the next flying bonus, from the delay RewardSpawner announces.
 */
public class BonusTimerLayout extends FrameLayout implements AppEventListener {
    private ActivityHost host;
    private TextView tvTimer;
    private CountDownTimer timer;

    public BonusTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        host = (ActivityHost) context;
        tvTimer = new TextView(context);
        tvTimer.setTextColor(ContextCompat.getColor(context, R.color.primary_dark_text));
        addView(tvTimer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onEvent(int event, Object... params) {
        // Every other event is ignored.
        if (event == RewardSpawner.timerKey) {
            // Cancelling first keeps only one countdown writing to the text when a new delay
            // arrives.
            stopTimer();
            // params[0] must be an Integer holding milliseconds; a missing argument or another
            // boxed type throws. The int then widens to the long the constructor takes.
            timer = new CountDownTimer((int) params[0], 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds, e.g. 4,500 ms left shows 5.
                    tvTimer.setText(String.valueOf((millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    // The text is cleared, not set to 0, once the count ends.
                    tvTimer.setText("");
                }
            }.start();
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        host.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        host.removeListener(this);
    }
}
