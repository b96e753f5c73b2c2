/*
 * Supplies a Chase printer and cash drawer, both of which reach the companion app through
 * ChaseServiceHelper, and passes other ids to a DefaultDeviceFactory. Everything is built in init;
 * before that, getDevice returns null for these two ids and throws for the rest.
 */
package com.ralsalor.embed.device.model.chase;

import android.content.Context;

import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.SupportBrand;
import com.ralsalor.embed.device.SupportModel;
import com.ralsalor.embed.device.factory.DefaultDeviceFactory;

@SupportBrand("LANDI")
@SupportModel("CS-M30")
public class ChaseDeviceFactory extends Device.Factory {

    private Device.Factory proxyFactory;
    private Device printer;
    private Device cashDrawer;

    @Override
    public void init(Context context) {
        proxyFactory = new DefaultDeviceFactory(context);
        printer = new ChasePrinter(context);
        cashDrawer = new ChaseCashDrawer(context);
    }

    @Override
    public Device getDevice(String peripheralId) {
        if ("dfirecash.device.printer".equals(peripheralId)) {
            return printer;
        } else if ("dfirecash.device.cashdrawer".equals(peripheralId)) {
            return cashDrawer;
        }

        return proxyFactory.getDevice(peripheralId);
    }
}
