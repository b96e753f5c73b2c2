/*
 * Caches the current AppEnv for the whole app and renews it on request.
 */
package com.elnolin.kds.lib.core.config;

/**
 * Holds the environment the app talks to.
 */
public final class AppConstant {

    private static volatile AppEnv appEnv;

    /**
     * getNewInstance is synchronized and reuses its own instance, so two threads racing here still
     * get the same object.
     */
    public static AppEnv getAppEnv() {
        if (appEnv == null) {
            appEnv = AppEnv.getNewInstance();
        }
        return appEnv;
    }

    /** Re-reads the settings after the selected environment changed. */
    public static void refreshAppEnv() {
        // Picks up the environment set by setSelectedEnv.
        appEnv = AppEnv.getNewInstance();
    }
}
