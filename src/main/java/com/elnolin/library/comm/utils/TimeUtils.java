/*
 * Formats epoch milliseconds with a date pattern and measures times in whole counts of a unit
 * given in milliseconds. The span methods subtract from the current clock and divide, so results
 * are truncated toward zero.
 */
package com.elnolin.library.comm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting and spans; a unit is a number of milliseconds (60000 = minutes).
 */
public final class TimeUtils {

    public static final String FORMAT_HH_MM = "HH:mm";

    private TimeUtils() {
    }

    public static String millis2String(long millis, String pattern) {
        // A new SimpleDateFormat is made per call, so no formatter is shared between threads; the
        // default locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Time passed since millis, in units. */
    public static long getTimeSpanByNow(long millis, int unit) {
        // Integer division truncates, so a time 150000 ms ago with unit 60000 gives 2. A future
        // time gives a negative count, and a unit of 0 throws ArithmeticException.
        return (System.currentTimeMillis() - millis) / unit;
    }

    /** Time passed since millis, in units. */
    public static long getMillisByNow(long millis, int unit) {
        // Same computation as getTimeSpanByNow.
        return (System.currentTimeMillis() - millis) / unit;
    }

    public static long millis2TimeSpan(long millis, int unit) {
        // For example, 90000 ms with unit 60000 gives 1.
        return millis / unit;
    }
}
