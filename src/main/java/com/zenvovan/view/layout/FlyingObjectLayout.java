/*
 * Flies a tappable bonus object across the screen on a sine-wave path. A RewardSpawner calls
 * launch with a Vehicle. launch resets earlier animations, shows the vehicle's icon and starts a
 * 10-second ValueAnimator that moves the container from off the left edge to past the right edge.
 * The first tap in a flight sets busy, plays a blast and sends bonusEventId with the vehicle to
 * the host activity. When the move ends, the scheduler consumes the reward and reschedules if the
 * object was tapped, or just schedules the next spawn if it was not; the result is logged to
 * analytics and busy is cleared. The context must be an ActivityHost.
 */
package com.zenvovan.view.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.billing.AnalyticsTracker;
import com.zenvovan.billing.RewardSpawner;
import com.zenvovan.constant.Vehicle;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.network.DisplayUtils;
import com.zenvovan.wordsearchengriddo.R;

public class FlyingObjectLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Set once when the class loads; HeaderLayout compares incoming events against it.
     */
    public static final int bonusEventId = NavigationActivity.generateRequestCode();

    @BindView(R.id.flAnimationContainer)
    FrameLayout flAnimationContainer;

    @BindView(R.id.ivFlyingObject)
    ImageView ivFlyingObject;

    @BindView(R.id.ivBlast)
    ImageView ivBlast;

    /**
     * Half of travelDistance, so the path makes two full sine cycles per flight.
     */
    private float period;
    private int amplitude;

    private ActivityHost activity;

    private AnimationDrawable flyingAnimation;
    private AnimationDrawable blastAnimation;
    private ValueAnimator moveAnimator;
    /**
     * A 64 dp margin, so the object starts and ends fully off screen.
     */
    private int startOffset;
    private int travelDistance;

    private Vehicle bonus;
    /**
     * True from a tap until the flight's end handler runs; it blocks further taps and picks which
     * scheduler path runs.
     */
    private boolean busy;
    private RewardSpawner scheduler;

    public FlyingObjectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_flying_bonus, this);
        ButterKnife.bind(this);

        // The cast throws ClassCastException if the hosting context is not an ActivityHost.
        activity = (ActivityHost) context;
        scheduler = new RewardSpawner(activity);

        amplitude = DisplayUtils.dpToPx(context, 40);
        startOffset = DisplayUtils.dpToPx(context, 64);
        // For example, a 1080 px screen at density 3 gives startOffset 192, travelDistance
        // 1080+384=1464 and period 732.
        travelDistance = DisplayUtils.getScreenWidth(context) + startOffset * 2;

        period = travelDistance / 2.0F;

        flAnimationContainer.setOnClickListener(this);

        scheduler.setListener(this::launch);

        // The first spawn is requested 6 seconds after construction.
        postDelayed(() -> {
            if (scheduler != null) {
                scheduler.scheduleSpawn();
            }
        }, 6000L);

        // Turning off clipping lets the vertical swing and the off-screen start draw outside this
        // layout's bounds.
        setClipToPadding(false);
        setClipChildren(false);
        hideOffscreen();
    }

    private void startBlast() {
        ivBlast.setImageResource(R.drawable.anim_blast);
        blastAnimation = (AnimationDrawable) ivBlast.getDrawable();
        blastAnimation.setOneShot(true);
        blastAnimation.start();

        // The reward event goes out at tap time, before the flight ends.
        activity.dispatchEvent(bonusEventId, bonus);
        postDelayed(() -> ivFlyingObject.setVisibility(View.GONE), 400L);
        // The icon hides after 400 ms and the full reset runs after 1500 ms. If the move is still
        // running then, cancel() still calls its onAnimationEnd, and that is where the tapped
        // flight is consumed and busy is cleared.
        postDelayed(this::resetAnimations, 1500L);
    }

    private void resetAnimations() {
        ivFlyingObject.setVisibility(View.GONE);

        if (blastAnimation != null && blastAnimation.isRunning()) {
            blastAnimation.stop();
        }

        if (moveAnimator != null && moveAnimator.isRunning()) {
            moveAnimator.cancel();
        }

        if (flyingAnimation != null && flyingAnimation.isRunning()) {
            flyingAnimation.stop();
        }

        hideOffscreen();
    }

    private void hideOffscreen() {
        int startOffset = DisplayUtils.dpToPx(activity, 64);
        flAnimationContainer.setX(-startOffset);
    }

    // Moves the container across the screen on a sine-shaped path
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int flightProgress = (Integer) animation.getAnimatedValue();
            float progress = 0F + flightProgress;

            // The fractional part of progress/period. For progress 1000 and period 732: 1.366
            // gives a phase of 0.366, and sin(2π·0.366)≈0.745, so the offset is about
            // 0.745×amplitude.
            float phase = progress / period - (int) (progress / period);
            flAnimationContainer.setTranslationY((float) (amplitude * Math.sin(phase * 2 * Math.PI)));
            // translationX runs from -startOffset to the screen width plus startOffset.
            flAnimationContainer.setTranslationX(flightProgress - startOffset);
        }
    };

    public void launch(Vehicle bonus) {
        this.bonus = bonus;

        // Any previous flight is stopped first. Cancelling a move that is still running fires that
        // move's end handler.
        resetAnimations();

        moveAnimator = ValueAnimator.ofInt(0, travelDistance);
        moveAnimator.setDuration(10_000L);

        moveAnimator.addUpdateListener(updateListener);
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetAnimations();
                // busy tells a tapped flight from a skipped one; it is reset for the next launch.
                if (busy) {
                    scheduler.consumeAndReschedule();
                    AnalyticsTracker.getInstance(activity).logHelicopterSmashed();
                } else {
                    scheduler.scheduleSpawn();
                    AnalyticsTracker.getInstance(activity).logHelicopterSkipped();
                }
                busy = false;
            }
        });
        moveAnimator.setTarget(flAnimationContainer);
        moveAnimator.start();

        ivFlyingObject.setVisibility(View.VISIBLE);
        ivFlyingObject.setImageResource(bonus.getIconRes());

        if (bonus.isAnimated()) {
            // When isAnimated is true, the icon drawable must be an AnimationDrawable, or this
            // cast throws.
            flyingAnimation = (AnimationDrawable) ivFlyingObject.getDrawable();
            flyingAnimation.start();
        }
    }

    @Override
    public void onClick(View view) {
        // The identity check limits this to the container, and !busy ignores repeat taps during
        // one flight.
        if (flAnimationContainer == view && !busy) {
            busy = true;
            startBlast();
        }
    }

    public void pauseScheduler() {
        if (scheduler != null) {
            // Only cancels the scheduler's timer; a flight already under way keeps running.
            scheduler.cancelTimer();
        }
    }
}
