/*
 * Builds one cash drawer and one customer display in init and returns them by device key; any
 * other key gets null. The constructor runs init itself, so a new instance is ready at once, which
 * lets brand factories create one as their fallback.
 */
package com.ralsalor.embed.device.factory;

import android.content.Context;

import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.cashdrawer.CashDrawer;
import com.ralsalor.embed.device.customerdisplay.DefaultCustomerDisplay;

/**
 * The devices every terminal has: a cash drawer opened through the attached printers and the
 * default customer display. Brand factories hand it the ids they do not serve.
 */
public class DefaultDeviceFactory extends Device.Factory {

    private Device cashDrawer;
    private Device customerDisplay;

    public DefaultDeviceFactory(Context context) {
        init(context);
    }

    @Override
    public void init(Context context) {
        // The drawer has an empty open and a status of -1, the value the operator contract uses
        // for an unreadable state.
        cashDrawer = new CashDrawer() {
            @Override
            protected void open() {
                // no drawer port of its own: CashDrawer opens it through the printers
            }

            @Override
            public int getDrawerStatus() {
                return -1;
            }
        };
        customerDisplay = new DefaultCustomerDisplay(context);
    }

    @Override
    public Device getDevice(String devKey) {
        // equals is called on the constant, so a null key returns null instead of throwing.
        if (Device.DEVICE_CASHDRAWER.equals(devKey)) {
            return cashDrawer;
        } else if (Device.DEVICE_CUSTOMER_DISPLAY.equals(devKey)) {
            return customerDisplay;
        }
        // Other keys, such as the printer key, are not served here.
        return null;
    }
}
