// Stand-in for the Tinker sample's TinkerManager: keeps the application-like; no patch is ever
// installed because the patch server stand-in offers none.
package com.tencent.tinker.server.manager;

import com.tencent.tinker.entry.ApplicationLike;

public class TinkerManager {

    private static ApplicationLike sApplicationLike;

    public static void setTinkerApplicationLike(ApplicationLike applicationLike) {
        sApplicationLike = applicationLike;
    }

    public static void installTinker(ApplicationLike applicationLike) {
        // Nothing to install: no patch is ever downloaded.
    }
}
