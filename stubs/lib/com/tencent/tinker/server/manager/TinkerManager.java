// Stand-in for the Tinker sample's TinkerManager: keeps the application-like and installs Tinker
// through the served Tinker library (TinkerInstaller), once per process.
package com.tencent.tinker.server.manager;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

public class TinkerManager {

    private static final String TAG = "TinkerManager";

    private static ApplicationLike sApplicationLike;

    public static void setTinkerApplicationLike(ApplicationLike applicationLike) {
        sApplicationLike = applicationLike;
    }

    public static void installTinker(ApplicationLike applicationLike) {
        // Tinker keeps one instance per process; a second install would throw.
        if (Tinker.isTinkerInstalled()) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(applicationLike);
    }
}
