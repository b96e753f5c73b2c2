package com.tencent.mars.xlog;

/**
 * Stand-in for the Mars xlog logger: messages go to the set LogImp, else to android.util.Log.
 */
public class Log {

    public interface LogImp {
        /**
         * @param priority an android.util.Log priority
         */
        void log(int priority, String tag, String msg);
    }

    private static LogImp logImp = new Xlog();

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void v(String tag, String msg) {
        logImp.log(android.util.Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        logImp.log(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        logImp.log(android.util.Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        logImp.log(android.util.Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        logImp.log(android.util.Log.ERROR, tag, msg);
    }
}
