/*
 * Maps each of a level cell's three states to a badge drawable and a background drawable, both
 * resource ids fixed per constant.
 */
package com.zenvovan.constant;

import com.zenvovan.wordsearchengriddo.R;

/**
 * A level cell's state against the current door, with its badge icon and background.
 */
public enum LevelStatus {
    /**
     * Declared from most to least progress; ordinal() and values() follow this order.
     */
    COMPLETED(R.drawable.img_level_completed, R.drawable.bg_level_status_completed),
    UNLOCKED(R.drawable.img_level_unlocked, R.drawable.bg_level_status_unlocked),
    LOCKED(R.drawable.img_level_locked, R.drawable.bg_level_status_locked);

    private int iconRes;
    private int backgroundRes;

    LevelStatus(int iconRes, int backgroundRes) {
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
