/*
 * Registers an activity lifecycle callback at application start, before any activity is created.
 */
package com.elnolin.kds.test;

import android.app.Application;

import com.solvavex.frame.lib.base.manager.ActivityLifecycleManager;

public class LoginApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleManager());
    }

}
