/*
 * Converts density-independent pixels to whole pixels using the system display density. Adding 0.5
 * before the cast rounds positive values to the nearest pixel; for example, 10 dp at density 1.5
 * gives (int)(15.0 + 0.5) = 15.
 */
package com.solvavex.frame.lib.util;

import android.content.res.Resources;

public final class SizeUtils {

    private SizeUtils() {
    }

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
