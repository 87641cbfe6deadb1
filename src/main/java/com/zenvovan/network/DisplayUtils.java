/*
 * Converts density-independent units to pixels and reads the screen width, both from the context's
 * display metrics.
 */
package com.zenvovan.network;

import android.content.Context;

/**
 * Screen measures in pixels.
 */
public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
