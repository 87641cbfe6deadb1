/*
 * Animates its text through the integers between two values over 500 ms, one setText per animation
 * frame. Only the latest call's animator runs.
 */
package com.zenvovan.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A number that counts up or down to its new value.
 */
public class FancyCounterTextView extends AppCompatTextView {
    private ValueAnimator animator;

    public FancyCounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateTo(int from, int to) {
        // Cancelling the previous animator stops it writing stale numbers over the new run when
        // calls overlap.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(500);
        // The animated value is an Integer; from 10 to 20 the text steps through numbers in
        // between and ends on 20.
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
