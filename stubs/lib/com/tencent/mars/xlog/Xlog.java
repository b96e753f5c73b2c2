package com.tencent.mars.xlog;

/**
 * Stand-in for the Mars xlog file appender (a native library): no log files are written, every
 * message at or above the opened level goes to android.util.Log.
 */
public class Xlog implements Log.LogImp {

    public static final int LEVEL_INFO = android.util.Log.INFO;

    private static int level = android.util.Log.VERBOSE;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String prefix, String pubKey) {
        Xlog.level = level;
    }

    /**
     * Ignored; xlog toggles console output here, but this always prints.
     */
    public static void setConsoleLogOpen(boolean open) {
    }

    @Override
    public void log(int priority, String tag, String msg) {
        if (priority >= level) {
            android.util.Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
