/*
 * Serves its own cash drawer for the cash drawer id and passes every other id to a
 * DefaultDeviceFactory. Only that one peripheral differs from the default set, and init must run
 * before getDevice.
 */
package com.ralsalor.embed.device.model.aus;

import android.content.Context;

import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.SupportBrand;
import com.ralsalor.embed.device.SupportModel;
import com.ralsalor.embed.device.factory.DefaultDeviceFactory;

@SupportBrand("Android")
@SupportModel("D1")
public class AusDeviceFactory extends Device.Factory {
    private Device.Factory proxyFactory;
    private Device cashDrawer;

    @Override
    public void init(Context context) {
        proxyFactory = new DefaultDeviceFactory(context);
        cashDrawer = new AusCashDrawer(context);
    }

    @Override
    public Device getDevice(String id) {
        if ("dfirecash.device.cashdrawer".equals(id)) {
            return cashDrawer;
        }

        return proxyFactory.getDevice(id);
    }
}
