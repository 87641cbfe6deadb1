/*
 * Gives each flying object an icon resource and a flag for whether that icon is an animation-list;
 * the reward starts null and, like all enum state, is shared by every holder of the constant.
 */
package com.zenvovan.constant;

import com.zenvovan.wordsearchengriddo.R;

/**
 * The flying bonus objects; an animated icon is an animation-list drawable.
 */
public enum Vehicle {
    AIRPLANE(R.drawable.img_airplane, false),
    HELICOPTER(R.drawable.anim_helicopter, true),
    ROCKET(R.drawable.img_rocket, false);

    private int iconRes;
    private boolean animated;
    /**
     * Null until setReward runs, so getReward callers must allow for null before then.
     */
    private Reward reward;

    Vehicle(int iconRes, boolean animated) {
        this.iconRes = iconRes;
        this.animated = animated;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isAnimated() {
        return animated;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }
}
