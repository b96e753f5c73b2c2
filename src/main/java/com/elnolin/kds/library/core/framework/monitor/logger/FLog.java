/*
 * Static pass-throughs to android.util.Log with the same tag, message and throwable, so callers
 * use one class for library logging.
 */
package com.elnolin.kds.library.core.framework.monitor.logger;

import android.util.Log;

/**
 * Library log facade over android.util.Log.
 */
public final class FLog {

    private FLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
