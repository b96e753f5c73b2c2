/*
 * Stores an application context and builds a new SunmiScaleFactoryAdapter from it on each build
 * call.
 */
package com.ralsalor.embed.device.model.sunmi;

import android.content.Context;

public class SunmiScaleFactoryAdapterBuilder {
    private final Context mContext;

    public SunmiScaleFactoryAdapterBuilder(Context context) {
        mContext = context.getApplicationContext();
    }

    public SunmiScaleFactoryAdapter build() {
        return new SunmiScaleFactoryAdapter(mContext);
    }
}
