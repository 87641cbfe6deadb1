/*
 * Plain holder with no logic: all three fields start as 0 or null and are filled only through
 * setters, so neither box can be relied on until it has been set. It extends nothing, so unlike
 * the model entities it is not Serializable.
 */
package com.zenvovan.model.extra;

import com.zenvovan.view.layout.BoxLayout;

/**
 * A found word's line: its end boxes and its colour resource.
 */
public class FoundWord {
    private int colorResId;
    private BoxLayout startingBox;
    private BoxLayout endingBox;

    public int getColorResId() {
        return colorResId;
    }

    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }

    public BoxLayout getStartingBox() {
        return startingBox;
    }

    public void setStartingBox(BoxLayout startingBox) {
        this.startingBox = startingBox;
    }

    public BoxLayout getEndingBox() {
        return endingBox;
    }

    public void setEndingBox(BoxLayout endingBox) {
        this.endingBox = endingBox;
    }
}
