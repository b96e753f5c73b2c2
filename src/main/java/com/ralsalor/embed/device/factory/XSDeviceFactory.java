/*
 * Serves its own cash drawer for the drawer key and passes every other key to a
 * DefaultDeviceFactory. Both are created in init, which must run before getDevice.
 */
package com.ralsalor.embed.device.factory;

import android.content.Context;

import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.SupportBrand;
import com.ralsalor.embed.device.cashdrawer.XSCashDrawer;

/**
 * XS terminals: the drawer is driven through a GPIO pin.
 */
@SupportBrand("XS")
public class XSDeviceFactory extends Device.Factory {

    private Device cashDrawer;
    private Device.Factory proxyFactory;

    @Override
    public void init(Context context) {
        cashDrawer = new XSCashDrawer();
        proxyFactory = new DefaultDeviceFactory(context);
    }

    @Override
    public Device getDevice(String devKey) {
        if (Device.DEVICE_CASHDRAWER.equals(devKey)) {
            return cashDrawer;
        }
        // Keys other than the drawer, including the customer display, come from the default
        // factory.
        return proxyFactory.getDevice(devKey);
    }
}
