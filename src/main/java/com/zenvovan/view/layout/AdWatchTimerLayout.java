/*
 * Listens to AdManager only while attached. When a Reward.AD reward arrives it becomes visible and
 * counts COOLDOWN_SECONDS down in whole seconds, then hides again and notifies the host. finished
 * is false only while a countdown runs, so isTimerFinished tells callers whether the cooldown is
 * over. The context has to be an ActivityHost, since the constructor casts it.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvovan.billing.AdManager;
import com.zenvovan.constant.Reward;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.wordsearchengriddo.R;

/**
 * The ad button's cooldown: it starts when an ad pays Reward.AD, shows the time left and
 * dispatches EVENT_TIMER_FINISHED when it runs out.
 */
public class AdWatchTimerLayout extends FrameLayout {
    /**
     * Set once when the class is initialised, from NavigationActivity.generateRequestCode, so it
     * stays fixed for the process.
     */
    public static final int EVENT_TIMER_FINISHED = NavigationActivity.generateRequestCode();
    private static final int COOLDOWN_SECONDS = 30;

    private ActivityHost host;
    private TextView tvTimer;
    private CountDownTimer timer;
    /**
     * Starts true, so a layout that has never counted down reports the cooldown as over.
     */
    private boolean finished = true;

    private AdManager.AdListener adListener = new AdManager.AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onRewarded(Reward reward) {
            if (reward == Reward.AD) {
                startTimer();
            }
        }
    };

    public AdWatchTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A context that is not an ActivityHost makes this cast throw ClassCastException.
        host = (ActivityHost) context;
        tvTimer = new TextView(context);
        tvTimer.setTextColor(ContextCompat.getColor(context, R.color.primary_dark_text));
        addView(tvTimer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // INVISIBLE keeps the layout's space reserved, so nothing around it shifts when the
        // countdown appears.
        setVisibility(INVISIBLE);
    }

    private void startTimer() {
        // Cancels any running countdown first, so a second reward restarts from the full 30 s
        // instead of running two timers.
        stopTimer();
        finished = false;
        setVisibility(VISIBLE);
        timer = new CountDownTimer(COOLDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, e.g. 29,001 ms left shows 30 and 1,500 ms shows 2.
                tvTimer.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                finished = true;
                setVisibility(INVISIBLE);
                // Sent after finished is set, so a listener reacting to this event already sees
                // isTimerFinished as true.
                host.dispatchEvent(EVENT_TIMER_FINISHED);
            }
        }.start();
    }

    public boolean isTimerFinished() {
        return finished;
    }

    /**
     * Cancels without setting finished or hiding the view, so after a mid-count stop
     * isTimerFinished stays false.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only rewards arriving while the view is attached can start the countdown; the listener
        // is removed again on detach.
        AdManager.getInstance(host).addListener(adListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdManager.getInstance(host).removeListener(adListener);
    }
}
