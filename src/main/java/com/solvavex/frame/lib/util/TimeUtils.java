/*
 * Formats epoch milliseconds as local-time strings and measures the time between two moments in
 * caller-chosen units. The two public formats are shared instances. The default pattern and the
 * file-name pattern get a fresh SimpleDateFormat on each call. The span helpers divide a
 * millisecond difference by unitMillis using integer division.
 */
package com.solvavex.frame.lib.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    public static final SimpleDateFormat FORMAT_HH_MM = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat FORMAT_YY_MM_DD_HH_MM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String FILE_PATTERN = "yyyyMMddHHmmss";

    private TimeUtils() {
    }

    /**
     * Formatted with "yyyy-MM-dd HH:mm:ss".
     */
    public static String millis2String(long millis) {
        return millis2String(millis, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis());
    }

    /**
     * The current time as "yyyyMMddHHmmss", usable in file names.
     */
    public static String curTimeFilePath() {
        return millis2String(System.currentTimeMillis(), new SimpleDateFormat(FILE_PATTERN, Locale.getDefault()));
    }

    /**
     * The distance between two times in whole units of unitMillis (60000 for minutes).
     */
    public static long getTimeSpan(long millis1, long millis2, int unitMillis) {
        // Because of abs, the order of the two times does not matter. Division truncates: two
        // times 150000 ms apart with a unit of 60000 give 2. A unitMillis of 0 throws
        // ArithmeticException.
        return Math.abs(millis1 - millis2) / unitMillis;
    }

    /**
     * Whole units of unitMillis elapsed from the given time until now.
     */
    public static long getTimeSpanByNow(long millis, int unitMillis) {
        // The result is signed: a millis in the future gives a negative count, truncated toward
        // zero, so -90000 / 60000 = -1.
        return (System.currentTimeMillis() - millis) / unitMillis;
    }

    /**
     * The time timeSpan units of unitMillis from now, formatted.
     */
    public static String getStringByNow(long timeSpan, DateFormat format, int unitMillis) {
        // The product is computed as a long because timeSpan is a long. A negative timeSpan
        // formats a time in the past.
        return millis2String(System.currentTimeMillis() + timeSpan * unitMillis, format);
    }
}
