/*
 * Static holder for the Application set at start-up and for a patch version string. Each setter
 * simply overwrites its field, so the last write wins. Each getter returns null until its setter
 * has run.
 */
package com.solvavex.frame.lib.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, set once by init at start-up, and the Tinker patch version.
 */
public final class Utils {

    private static Application sApplication;
    private static String sTinkerVersion;

    private Utils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * The application context; null until init has run.
     */
    public static Context getContext() {
        return sApplication;
    }

    public static void initTinkerVersion(String tinkerVersion) {
        sTinkerVersion = tinkerVersion;
    }

    public static String getTinkerVersion() {
        return sTinkerVersion;
    }
}
