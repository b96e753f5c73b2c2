/*
 * Device facts: tablet detection from the screen size bits of the configuration, the Android ID
 * from secure settings, and the local IPv4 address through NetworkUtils.
 */
package com.solvavex.frame.lib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * A tablet is a device whose screen is of the large size class or bigger.
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits: SMALL and NORMAL fall below LARGE, while LARGE and
        // XLARGE pass.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The device's Android ID, empty when the system gives none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAndroidID() {
        // Uses the application context held by Utils.
        return getDeviceId(Utils.getContext());
    }

    /**
     * This device's IPv4 address on the local network.
     */
    public static String getIP(Context context) {
        return NetworkUtils.getIPAddress(true);
    }
}
