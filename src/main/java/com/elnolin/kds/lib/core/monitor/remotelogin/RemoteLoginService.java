/*
 * Static entry point that writes the support identity to the Android log under tag
 * RemoteLoginService and starts nothing else.
 */
package com.elnolin.kds.lib.core.monitor.remotelogin;

import android.content.Context;
import android.util.Log;

/**
 * Remote support login for this device. The support daemon (the "sink" binary of BinaryUpgrade)
 * is not shipped with this build, so nothing is started; the identity is only logged.
 */
public class RemoteLoginService {

    public static void init(Context context, String identity) {
        Log.i("RemoteLoginService", "remote support identity " + identity + " (no support daemon)");
    }
}
