/*
 * A header bar with a close button, a diamond balance and a level countdown. The balance follows
 * PointsManager and counts up with an animation when the listener reports an increase. The
 * countdown is a CountDownTimer whose ticks store the remaining whole seconds in the static
 * remainingSeconds and update the label; when it finishes it sends timeoutEventId. Host events
 * received through onEvent start, extend, pause, resume or stop the timer. Taps send closeEventId
 * or balanceEventId. The context must be an ActivityHost.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.billing.PointsManager;
import com.zenvovan.constant.RewardType;
import com.zenvovan.constant.Theme;
import com.zenvovan.constant.Vehicle;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.events.AppEventListener;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.model.core.Level;
import com.zenvovan.view.layout.popup.GameOverDialog;
import com.zenvovan.view.widget.FancyCounterTextView;
import com.zenvovan.wordsearchengriddo.R;

public class HeaderLayout extends FrameLayout implements View.OnClickListener, AppEventListener {
    /**
     * These ids are set once when the class loads and are what listeners compare against.
     */
    public static final int closeEventId = NavigationActivity.generateRequestCode();
    public static final int balanceEventId = NavigationActivity.generateRequestCode();
    public static final int timeoutEventId = NavigationActivity.generateRequestCode();
    public static final int extraTimeEventId = NavigationActivity.generateRequestCode();

    @BindView(R.id.ibClose)
    ImageButton ibClose;

    @BindView(R.id.tvCountDownTimer)
    TextView tvCountDownTimer;

    @BindView(R.id.flCountDownTimer)
    LinearLayout flCountDownTimer;

    @BindView(R.id.llBalance)
    LinearLayout llBalance;

    @BindView(R.id.ivDiamond)
    ImageView ivDiamond;

    @BindView(R.id.tvBalance)
    FancyCounterTextView tvBalance;

    private CountDownTimer countDownTimer;

    private ActivityHost activity;
    private PointsManager pointsManager;

    /**
     * Static, so every instance shares it and it outlives the view. Each tick writes it, and
     * addTime and restartTimer read it, so a resume continues from the last second shown.
     */
    public static int remainingSeconds;

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_header, this);
        ButterKnife.bind(this);

        activity = (ActivityHost) context;
        pointsManager = PointsManager.getInstance(context);
        pointsManager.addListener(balanceListener);

        ibClose.setOnClickListener(this);
        llBalance.setOnClickListener(this);

        setVisibility(VISIBLE);
        updateBalance(false, -1);

        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * The listener gets (balance, increase) and passes them to updateBalance in the order
     * (increase, balance).
     */
    private PointsManager.PointsListener balanceListener = ((balance, increase) -> {
        updateBalance(increase, balance);
    });

    private void startDefaultTimer() {
        // onTick truncates the milliseconds to whole seconds, so any value just under 31000 shows
        // as 30.
        int seconds = 31;
        startCountdown(seconds);
    }

    private void addTime(int seconds) {
        // For example, 12 seconds left plus 15 starts a new 27-second countdown.
        int totalSeconds = seconds + remainingSeconds;
        startCountdown(totalSeconds);
    }

    /**
     * Reads the number currently shown as the start of the animation; empty or non-numeric text
     * gives 0, and the parse error is printed.
     */
    private int getOldDiamondCount() {
        String currentBalance = tvBalance.getText().toString().trim();

        if (!TextUtils.isEmpty(currentBalance)) {
            try {
                return Integer.parseInt(currentBalance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    private void restartTimer() {
        int seconds = remainingSeconds;
        startCountdown(seconds);
    }

    private void startCountdown(int seconds) {
        // Cancelling first keeps a single timer running per header, so calling this again replaces
        // the countdown instead of stacking another.
        cancelCountdown();

        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            @Override
            public void onFinish() {
                activity.dispatchEvent(timeoutEventId);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 65400 ms becomes 65 seconds, shown as 1 minute and 5 seconds.
                int remaining = (int) (millisUntilFinished / 1000L);
                int mins = remaining / 60;
                int secs = remaining % 60;
                remainingSeconds = remaining;
                tvCountDownTimer.setText(activity.getString(R.string.timer_format, mins, secs));
            }
        }.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void updateBalance(boolean animate, int balance) {
        // -1 means "read the current balance from PointsManager", as the constructor does.
        if (balance == -1) {
            balance = pointsManager.getPoints();
        }
        if (animate) {
            int oldBalance = getOldDiamondCount();
            int newBalance = balance;

            tvBalance.animateTo(oldBalance, newBalance);
        } else {
            tvBalance.setText(balance + "");
        }
    }

    public void hideCloseButton() {
        ibClose.animate().alpha(0.0F).setDuration(500L).withEndAction(() -> {
            ibClose.setVisibility(GONE);
        }).start();
    }

    @Override
    public void onEvent(int eventId, Object... args) {
        // Both extra-time events restart at the default 31 seconds and drop whatever time was
        // left.
        if (eventId == GameOverDialog.EXTRA_TIME_EVENT) {
            startDefaultTimer();

        } else if (eventId == GameOverDialog.BUY_EXTRA_TIME_EVENT) {
            startDefaultTimer();

        } else if (eventId == FlyingObjectLayout.bonusEventId) {
            // The bonus event carries the Vehicle as its first argument; only an EXTRA_TIME reward
            // changes the timer.
            Vehicle bonus = (Vehicle) args[0];

            if (bonus.getReward().getType() == RewardType.EXTRA_TIME) {
                int extraTimeSeconds = 15;
                addTime(extraTimeSeconds);
                // Passes the number of seconds added along with the event.
                activity.dispatchEvent(extraTimeEventId, extraTimeSeconds);
            }

        } else if (eventId == GameFragment.EVENT_LEVEL_CLEARED) {
            cancelCountdown();

        } else if (eventId == GameFragment.EVENT_RESUMED_AFTER_PAUSE) {
            restartTimer();

        } else if (eventId == GameFragment.EVENT_PAUSED) {
            // Pausing cancels the timer; remainingSeconds keeps the last tick for restartTimer.
            cancelCountdown();
        }
    }

    public ImageView getDiamondImage() {
        return ivDiamond;
    }

    /**
     * A null level fades the timer out and hides it. Otherwise the timer shows, and unless this is
     * a resume a new countdown starts at 20 seconds per word, with 70 as the floor: 3 words give
     * 70, 5 words give 100. A resume shows the timer without restarting it.
     */
    public void showTimer(Level level, boolean resume) {
        if (level != null) {
            flCountDownTimer.setVisibility(VISIBLE);
            flCountDownTimer.animate().alpha(1.0F).setDuration(500L).start();

            if (!resume) {
                int seconds = Math.max(level.getWords().size() * 20, 70);
                startCountdown(seconds);
            }
        } else {
            flCountDownTimer.animate().alpha(0.0F).setDuration(500L).withEndAction(() -> {
                flCountDownTimer.setVisibility(INVISIBLE);
            }).start();
        }
    }

    public void showCloseButton() {
        // Alpha is set to 0 first so the fade-in always starts from transparent, even after
        // hideCloseButton left the button gone.
        ibClose.setAlpha(0.0F);
        ibClose.setVisibility(VISIBLE);
        ibClose.animate().alpha(1.0F).setDuration(500L).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens only while attached; onDetachedFromWindow removes the listeners again.
        activity.addListener(this);
        pointsManager.addListener(balanceListener);

    }

    @Override
    public void onClick(View view) {
        if (ibClose == view) {
            activity.dispatchEvent(closeEventId);
        } else if (llBalance == view) {
            activity.dispatchEvent(balanceEventId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        activity.removeListener(this);
        pointsManager.removeListener(balanceListener);

    }

    public void onHeaderEvent(Theme theme) {
    }
}
