/*
 * Process-wide holder for Dagger components. getInstance hands out one shared ApiDI, whose
 * getAppComponent creates the AppComponent on first use and then reuses it. getApiComponent builds
 * a fresh ApiComponent over that AppComponent on every call.
 */
package com.elnolin.kds.lib.core.network;

import com.solvavex.frame.lib.base.di.AppComponent;
import com.solvavex.frame.lib.base.di.DaggerAppComponent;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.lib.core.network.di.component.DaggerApiComponent;
import com.elnolin.kds.lib.core.network.di.module.ApiModule;

public class ApiDI {

    private AppComponent mAppComponent;

    /**
     * The instance is created when getInstance first touches this class.
     */
    private static class ApiHolder {
        public static ApiDI instance = new ApiDI();
    }

    public ApiDI() {
    }

    public AppComponent getAppComponent() {
        if (mAppComponent == null) {
            mAppComponent = DaggerAppComponent.create();
        }
        return mAppComponent;
    }

    public static ApiDI getInstance() {
        return ApiHolder.instance;
    }

    public ApiComponent getApiComponent() {
        return DaggerApiComponent.builder().appComponent(getAppComponent()).apiModule(new ApiModule()).build();
    }
}
