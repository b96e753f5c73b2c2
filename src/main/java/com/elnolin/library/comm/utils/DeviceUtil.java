/*
 * Reads the ANDROID_ID entry of Settings.Secure through the given context's content resolver and
 * returns it as the device id.
 */
package com.elnolin.library.comm.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
