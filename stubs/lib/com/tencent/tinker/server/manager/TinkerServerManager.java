// Stand-in for the Tinker patch-server client: keeps its settings and, asked for an update,
// reports that there is none; it fetches and applies nothing.
package com.tencent.tinker.server.manager;

import android.app.Application;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;

public class TinkerServerManager {

    private static final String TAG = "TinkerServerManager";

    private static String sCheckUrl;

    public static void installTinkerServer(Application application, Tinker tinker, String appKey, String appVersion,
                                           String channel, String checkUrl, int flags, boolean debug) {
        sCheckUrl = checkUrl;
    }

    public static void checkTinkerUpdate(boolean immediately) {
        TinkerLog.i(TAG, "no patch update from %s", sCheckUrl);
    }
}
