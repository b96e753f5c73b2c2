/*
 * Reads display metrics from resources: the application's for screen size, and the given context's
 * for dp conversion.
 */
package com.solvavex.frame.lib.util;

import android.content.Context;

/**
 * Screen size in pixels of the application's display, and dp/px conversion for a context.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        // Rounds by adding 0.5: 10 dp at density 3 gives 30.5, cast to 30.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        // 45 px at density 2 gives 22.5, plus 0.5 is 23.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
