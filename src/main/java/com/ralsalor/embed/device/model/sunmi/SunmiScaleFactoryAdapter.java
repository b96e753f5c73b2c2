/*
 * Scale factory that creates one SunmiScaleAdapter on the first create call, using the stored
 * application context and a null listener, and returns that same instance afterwards. open and
 * close do nothing.
 */
package com.ralsalor.embed.device.model.sunmi;

import android.content.Context;

import com.ralsalor.embed.device.Device;
import com.ralsalor.mobile.commscale.scale.Scale;

import java.io.IOException;

public class SunmiScaleFactoryAdapter extends Device implements Scale.Factory {
    private final Context mContext;
    private SunmiScaleAdapter sunmiScaleAdapter;

    public SunmiScaleFactoryAdapter(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    protected void open() throws IOException {
    }

    @Override
    protected void close() {
    }

    public Scale create() {
        if (sunmiScaleAdapter != null) {
            return sunmiScaleAdapter;
        } else {
            return sunmiScaleAdapter = new SunmiScaleAdapter(mContext, null);
        }
    }

    public Scale getScale() {
        // Returns null until create has run.
        return sunmiScaleAdapter;
    }

    public boolean excludeWith(int usagePage) {
        // Returns true for every usage page.
        return true;
    }

}
