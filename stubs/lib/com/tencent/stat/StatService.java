// Stand-in for Tencent MTA's StatService: no analytics are collected or sent, so nothing is
// registered.
package com.tencent.stat;

import android.app.Application;

public class StatService {

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
