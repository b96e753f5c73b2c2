package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Bugly's crash reporter, a remote crash-report service that is not rebuilt here.
 * It does the reporter's part on this machine: after initCrashReport, an uncaught exception (through
 * a default handler that then passes it on to the previous one) and each postCatchedException call the
 * registered crash callback and keep a report (the exception, the user id, the user data and the
 * callback's data) as a text file under the app's files folder, in crashreport/. Nothing is sent anywhere.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";
    private static final int TYPE_CRASH = 0;
    private static final int TYPE_CAUGHT = 1;

    private static Context sContext;
    private static CrashHandleCallback sCallback;
    private static String sUserId;
    private static final Map<String, String> sUserData = new LinkedHashMap<>();
    private static boolean sHandlerInstalled;
    private static int sReportCount;

    public abstract static class CrashHandleCallback {
        public abstract Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack);

        public abstract byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack);
    }

    public static class UserStrategy {
        private CrashHandleCallback callback;

        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            this.callback = callback;
        }
    }

    public static synchronized void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        // Ignores appId and debug, which Bugly uses to identify the app and switch on its debug
        // logging.
        sContext = context;
        sCallback = strategy != null ? strategy.callback : null;
        if (!sHandlerInstalled) {
            sHandlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    try {
                        report(TYPE_CRASH, e);
                    } finally {
                        if (previous != null) {
                            previous.uncaughtException(t, e);
                        }
                    }
                }
            });
        }
    }

    public static synchronized void setUserId(String userId) {
        sUserId = userId;
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        sUserData.put(key, value);
    }

    public static void postCatchedException(Throwable e) {
        Log.w(TAG, "caught exception", e);
        report(TYPE_CAUGHT, e);
    }

    /** Stops keeping reports until initCrashReport runs again. */
    public static synchronized void closeBugly() {
        sContext = null;
        sCallback = null;
    }

    /**
     * Asks the callback for its data (outside the lock: the app's callback may set the user id) and
     * writes the report. Does nothing before initCrashReport; a failure to write is only logged.
     */
    private static void report(int type, Throwable e) {
        Context context;
        CrashHandleCallback callback;
        synchronized (CrashReport.class) {
            context = sContext;
            callback = sCallback;
        }
        if (context == null || e == null) {
            return;
        }
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack));
        Map<String, String> data = null;
        byte[] extra = null;
        if (callback != null) {
            data = callback.onCrashHandleStart(type, e.getClass().getName(), e.getMessage(), stack.toString());
            extra = callback.onCrashHandleStart2GetExtraDatas(type, e.getClass().getName(), e.getMessage(), stack.toString());
        }
        synchronized (CrashReport.class) {
            try {
                File dir = new File(context.getFilesDir(), "crashreport");
                dir.mkdirs();
                String name = (type == TYPE_CRASH ? "crash-" : "caught-")
                        + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + "-" + (++sReportCount) + ".txt";
                PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)));
                writer.println("type: " + (type == TYPE_CRASH ? "crash" : "caught exception"));
                writer.println("userId: " + sUserId);
                for (Map.Entry<String, String> entry : sUserData.entrySet()) {
                    writer.println("userData." + entry.getKey() + ": " + entry.getValue());
                }
                if (data != null) {
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        writer.println("data." + entry.getKey() + ": " + entry.getValue());
                    }
                }
                // Only the length of the extra data is kept, whereas Bugly attaches the bytes
                // themselves to the report.
                writer.println("extraData: " + (extra == null ? 0 : extra.length) + " bytes");
                writer.print(stack);
                writer.close();
            } catch (Exception ex) {
                Log.w(TAG, "report not kept", ex);
            }
        }
    }
}
