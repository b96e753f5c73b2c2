/*
 * Serves its own cash drawer for the drawer key and passes every other key to a
 * DefaultDeviceFactory. Both are created in init, which the constructor does not call, so init
 * must run before getDevice.
 */
package com.ralsalor.embed.device.factory;

import android.content.Context;

import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.SupportBrand;
import com.ralsalor.embed.device.cashdrawer.HisenseCashDrawer;

/**
 * Hisense terminals: their drawer is driven by the vendor's service, which is not present
 * here (stand-in: the drawer has no operator and opens through the printers only).
 */
@SupportBrand("Hisense")
public class HisenseDeviceFactory extends Device.Factory {

    private Device cashDrawer;
    private Device.Factory proxyFactory;

    @Override
    public void init(Context context) {
        // The drawer is built with a null operator.
        cashDrawer = new HisenseCashDrawer(null);
        proxyFactory = new DefaultDeviceFactory(context);
    }

    @Override
    public Device getDevice(String devKey) {
        if (Device.DEVICE_CASHDRAWER.equals(devKey)) {
            return cashDrawer;
        }
        // Keys other than the drawer fall through to the default factory, so the customer display
        // comes from there.
        return proxyFactory.getDevice(devKey);
    }
}
