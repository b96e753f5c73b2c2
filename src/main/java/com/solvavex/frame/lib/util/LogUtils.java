/*
 * Thin wrappers over android.util.Log with one static switch, sDebug, that gates d, i and w but
 * not e.
 */
package com.solvavex.frame.lib.util;

import android.util.Log;

/**
 * Logcat output. Debug, info and warning lines are written only while debug is on; errors always.
 * Java callers go through INSTANCE, Kotlin callers call the methods on the class.
 */
public final class LogUtils {

    public static final LogUtils INSTANCE = new LogUtils();

    /**
     * Starts on, so debug lines print until setDebug(false) is called.
     */
    private static boolean sDebug = true;

    private LogUtils() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (sDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
