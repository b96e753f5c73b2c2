package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Bugly's crash reporter, a remote crash-report service that is not rebuilt here.
 * Reports go to the log; nothing is sent anywhere.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";

    public abstract static class CrashHandleCallback {
        public abstract Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack);

        public abstract byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack);
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserId(String userId) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void postCatchedException(Throwable e) {
        Log.w(TAG, "caught exception", e);
    }

    public static void closeBugly() {
    }
}
