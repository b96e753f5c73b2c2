/*
 * Reads the display's pixel size and converts dp to px with the density of the given context's
 * resources.
 */
package com.elnolin.library.comm.utils;

import android.content.Context;

/**
 * Screen size and dp/px conversion.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 7 dp at
        // density 1.5 is 10.5, giving 11 rather than 10.
        return (int) (dpValue * scale + 0.5f);
    }
}
