/*
 * Looks up this app's PackageInfo by its own package name through the context held by Utils; both
 * version getters share that lookup and its null result.
 */
package com.solvavex.frame.lib.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version and package of this app, read from the package manager.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getContext().getPackageName();
    }

    /**
     * Empty when the package info cannot be read.
     */
    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * -1 when the package info cannot be read.
     */
    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? -1 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flags 0 requests only the basic info, which already includes the version fields.
            return Utils.getContext().getPackageManager().getPackageInfo(getAppPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached when the package manager does not know the name; callers turn null into
            // their defaults.
            return null;
        }
    }
}
