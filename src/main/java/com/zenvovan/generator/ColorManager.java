/*
 * Cycles through four line colour resources; index starts at -1, so the first nextColor gives blue
 * and the fifth wraps back to blue.
 */
package com.zenvovan.generator;

import com.zenvovan.wordsearchengriddo.R;

/**
 * Hands out the line colours in turn; the highlight is the colour handed out last.
 */
public class ColorManager {
    private static final int[] colors = {
            R.color.line_color_blue,
            R.color.line_color_green,
            R.color.line_color_orange,
            R.color.line_color_purple
    };

    private int index = -1;

    public int nextColor() {
        index = (index + 1) % colors.length;
        return colors[index];
    }

    public int getHighlightColorRes() {
        // Before any nextColor call index is -1, and max clamps it to 0, giving blue.
        return colors[Math.max(index, 0)];
    }
}
