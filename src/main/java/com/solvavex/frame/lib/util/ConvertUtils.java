/*
 * Conversions to text and int that accept null, and dp to px using the system display density.
 */
package com.solvavex.frame.lib.util;

import android.content.res.Resources;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * The value's text, or defaultValue when the value is null.
     */
    public static String toString(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * The value as an int (a number, or text holding one), or defaultValue when it is null or not a number.
     */
    public static int toInteger(Object value, int defaultValue) {
        if (value instanceof Number) {
            // Fractions are truncated: 3.9 gives 3.
            return ((Number) value).intValue();
        }
        try {
            // A null value becomes the text "null", which fails to parse and yields the default;
            // "3.5" also yields the default.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dp2px(float dpValue) {
        // Adding 0.5 before the cast rounds: 10.3 dp at density 2 is 20.6, plus 0.5 is 21.1, cast
        // to 21.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
