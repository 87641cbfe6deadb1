/*
 * Models one grid cell. It inflates a letter view in a square container, keeps the cell's grid
 * Position, its letter and completed/fake flags, and records its layout bounds for hit-testing
 * touch points. clearLetter marks the cell completed and swaps the letter for a space once a
 * grow-and-shrink animation ends. fadeIn reveals the letter after a small delay scaled by its
 * argument.
 */
package com.zenvovan.view.layout;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.billing.AnalyticsTracker;
import com.zenvovan.model.extra.Position;
import com.zenvovan.network.AnimationHelper;
import com.zenvovan.wordsearchengriddo.R;

public class BoxLayout extends FrameLayout {

    @BindView(R.id.tvLetter)
    TextView tvLetter;

    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    private Position position;
    private String letter;
    /**
     * Set only by clearLetter and never cleared here.
     */
    private boolean completed;
    private boolean fake;

    private Rect bounds;

    /**
     * At animation end the text becomes the current letter field and the scale returns to 1, so
     * clearLetter's space appears only after the animation finishes.
     */
    private Animator.AnimatorListener letterListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            tvLetter.setText(letter);
            tvLetter.setScaleX(1f);
            tvLetter.setScaleY(1f);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public BoxLayout(Context context, String letter, Position position, int size) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_box_grid_item, this);
        ButterKnife.bind(this);

        this.position = position;
        this.letter = letter;

        setLength(size);

        // Shown uppercase, while getLetter returns the letter as passed in.
        tvLetter.setText(this.letter.toUpperCase());

        setClipToPadding(false);
        setClipChildren(false);

        // Empty until the first layout, so containsPoint returns false for any point before then.
        bounds = new Rect(0, 0, 0, 0);
    }

    /**
     * Edits the container's layout params in place; since this runs in the constructor, the size
     * applies at the first layout pass.
     */
    private void setLength(int size) {
        ViewGroup.LayoutParams params = flContainer.getLayoutParams();

        params.height = size;
        params.width = size;
    }

    public void clearLetter() {
        completed = true;
        letter = " ";
        AnimationHelper.growAndShrink(tvLetter, letterListener);
    }

    public void hideLetter() {
        tvLetter.setVisibility(INVISIBLE);
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isFake() {
        return fake;
    }

    public void setFake(boolean fake) {
        this.fake = fake;
    }

    /**
     * Coordinates must be in the parent's space, like onLayout's edges; left and top are
     * inclusive, right and bottom exclusive.
     */
    public boolean containsPoint(int x, int y) {
        // Position relative to parent view
        if (bounds != null) {
            return bounds.contains(x, y);
        } else {
            AnalyticsTracker.getInstance(getContext()).logWithinCrash();
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }

    /**
     * The delay is 15 ms times percentageThrough, truncated: 0.5 gives 7 ms, and 1.0 gives 15 ms.
     */
    public void fadeIn(double percentageThrough) {
        tvLetter.setAlpha(0f);
        tvLetter.setVisibility(VISIBLE);
        tvLetter.animate().setDuration(500).alpha(1).setStartDelay((long) (15 * percentageThrough)).start();
    }

    public String getLetter() {
        return letter;
    }

    public Position getPosition() {
        return position;
    }

    public TextView getTvLetter() {
        return tvLetter;
    }
}
