/*
 * Scale factory that builds one NeostraScaleAdapter on the first create call and returns that same
 * instance on later calls. open and close do nothing.
 */
package com.ralsalor.embed.device.model.neostra;

import com.ralsalor.embed.device.Device;
import com.ralsalor.mobile.commscale.OnScaleMessageListener;
import com.ralsalor.mobile.commscale.scale.Scale;

import java.io.IOException;

public class NeostraScaleFactoryAdapter extends Device implements Scale.Factory {

    /**
     * Passed to the adapter at creation. Nothing in this class sets it, so the adapter starts with
     * a null listener.
     */
    private OnScaleMessageListener messageListener;
    private NeostraScaleAdapter scale;

    @Override
    protected void open() throws IOException {
    }

    @Override
    protected void close() {
    }

    public Scale create() {
        if (scale != null) {
            return scale;
        } else {
            return scale = new NeostraScaleAdapter(messageListener);
        }
    }

    /**
     * Returns null until create has been called.
     */
    public Scale getScale() {
        return scale;
    }

    public boolean excludeWith(int usagePage) {
        return true;
    }

}
