/*
 * Runs property animations on views for visual emphasis. growAndShrink chains two 750 ms phases:
 * first the text view scales to 1.7x on both axes. When that set ends, shrinkAndSpin scales the
 * view to zero while rotating it to 360 degrees. The caller's listener is attached only to this
 * second phase, so it hears the end of the whole sequence. pulseView scales a view to 1.7x over
 * 400 ms after a given delay and can also start an 800 ms spin; on end it calls resetScale to
 * animate the scale back to 1 over 400 ms.
 */
package com.zenvovan.network;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class AnimationHelper {
    public static void growAndShrink(final TextView view, final Animator.AnimatorListener listener) {
        // ofFloat with a single value animates from the view's current scale to 1.7, so a view
        // that is already enlarged starts from its present size.
        ObjectAnimator growX = ObjectAnimator.ofFloat(view, "scaleX", 1.7f);
        ObjectAnimator growY = ObjectAnimator.ofFloat(view, "scaleY", 1.7f);

        growX.setDuration(750);
        growY.setDuration(750);

        growX.setInterpolator(new AccelerateDecelerateInterpolator());
        growY.setInterpolator(new AccelerateDecelerateInterpolator());

        final AnimatorSet set = new AnimatorSet();
        set.setStartDelay(0);
        set.play(growX).with(growY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starting the second phase from the grow set's end callback is what chains the
                // two phases, so the shrink begins only after both grow animators finish.
                shrinkAndSpin(view, listener);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    private static void shrinkAndSpin(final TextView view, Animator.AnimatorListener listener) {
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(view, "scaleX", 0f);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(view, "scaleY", 0f);

        // Rotation animates to an absolute 360 degrees, so a view that already rests at 360 shows
        // no visible spin on a later call.
        ObjectAnimator spin = ObjectAnimator.ofFloat(view, "rotation", 360f);

        shrinkX.setDuration(750);
        shrinkY.setDuration(750);
        spin.setDuration(750);

        shrinkX.setInterpolator(new AccelerateDecelerateInterpolator());
        shrinkY.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(0);
        set.play(shrinkX).with(shrinkY).with(spin);
        // The caller's listener observes the end of this set, which is the end of the whole
        // sequence; the view is left at scale 0.
        set.addListener(listener);
        set.start();
    }

    /**
     * Brings the view back to its normal scale of 1 from whatever scale it has, over 400 ms, with
     * no listener.
     */
    private static void resetScale(View target) {
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(target, "scaleX", 1f);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(target, "scaleY", 1f);

        shrinkX.setDuration(400);
        shrinkY.setDuration(400);

        shrinkX.setInterpolator(new AccelerateDecelerateInterpolator());
        shrinkY.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(shrinkX).with(shrinkY);
        set.start();
    }

    public static void pulseView(final View view, int startDelay, boolean spin) {
        if (spin) {
            // A ViewPropertyAnimator starts on its own without start() and is not delayed by
            // startDelay, so the spin begins at once while the grow waits. The target is an
            // absolute 360 degrees, so it spins only the first time.
            view.animate().rotation(360f).setDuration(800);
        }

        ObjectAnimator growX = ObjectAnimator.ofFloat(view, "scaleX", 1.7f);
        ObjectAnimator growY = ObjectAnimator.ofFloat(view, "scaleY", 1.7f);
        growX.setDuration(400);
        growY.setDuration(400);
        growX.setInterpolator(new AccelerateDecelerateInterpolator());
        growY.setInterpolator(new AccelerateDecelerateInterpolator());

        final AnimatorSet set = new AnimatorSet();
        // startDelay is in milliseconds. Example: 200 runs the grow from 200 to 600 ms and the
        // reset from about 600 to 1000 ms.
        set.setStartDelay(startDelay);
        set.play(growX).with(growY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetScale(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }
}
