/*
 * Builds Sunmi peripherals by matching substrings of Build.MODEL, then binds the vendor printing
 * service. Once that service connects, its binder is pushed into the printer and cash drawer. Ids
 * it does not recognise go to a DefaultDeviceFactory. The scale and its adapter factory exist only
 * on S2_CC models; on other models those ids return null instead of reaching the proxy.
 */
package com.ralsalor.embed.device.factory;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.SupportBrand;
import com.ralsalor.embed.device.cashdrawer.CashDrawer;
import com.ralsalor.embed.device.cashdrawer.SunmiCashDrawer;
import com.ralsalor.embed.device.commscale.CommScale;
import com.ralsalor.embed.device.customerdisplay.CustomerDisplay;
import com.ralsalor.embed.device.customerdisplay.DefaultCustomerDisplay;
import com.ralsalor.embed.device.customerdisplay.SunmiCustomerDisplay;
import com.ralsalor.embed.device.model.sunmi.SunmiScale;
import com.ralsalor.embed.device.model.sunmi.SunmiScaleFactoryAdapterBuilder;
import com.ralsalor.embed.device.printer.Printer;
import com.ralsalor.embed.device.printer.SunmiPrinter;

import woyou.aidlservice.jiuiv5.IWoyouService;

@SupportBrand("SUNMI")
public class SunmiDeviceFactory extends Device.Factory {

    private Printer printer;
    private CashDrawer cashDrawer;
    /**
     * Null until onServiceConnected runs, and set back to null on disconnect.
     */
    private IWoyouService woyouService;
    private boolean hasEmbedPrinter;
    private CustomerDisplay customerDisplay;
    private Device.Factory proxyFactory;
    private CommScale commScale;
    private Device commScaleAdapterFactory;

    @Override
    public void init(Context context) {
        String model = Build.MODEL;
        // Matching is a case-sensitive substring search. For example, "T2mini" sets the flag,
        // while a lower-case "d2s" matches nothing.
        hasEmbedPrinter = model.contains("t1")
                || model.contains("T1")
                || model.contains("v1")
                || model.contains("V1")
                || model.contains("t2")
                || model.contains("T2")
                || model.contains("X2")
                || model.contains("x2")
                || model.contains("D2s")
                || model.contains("S2")
                || model.contains("K2");
        if (hasEmbedPrinter) {
            // woyouService is still null here because binding happens later in init; the
            // connection callback supplies it.
            printer = new SunmiPrinter(context, woyouService);
        }
        cashDrawer = new SunmiCashDrawer(woyouService);
        // This test is separate from the printer test, so a V1 gets both the embedded printer and
        // the default customer display.
        if (model.contains("v1") || model.contains("V1")) {
            customerDisplay = new DefaultCustomerDisplay(context);
        } else {
            customerDisplay = new SunmiCustomerDisplay(context, model);
        }

        if (Build.MODEL.contains("S2_CC")) {
            commScale = new SunmiScale(context);
            commScaleAdapterFactory = new SunmiScaleFactoryAdapterBuilder(context).build();
        }

        // onServiceConnected casts printer and cashDrawer, so both must already be assigned when
        // the binding connects.
        binding(context);
        proxyFactory = new DefaultDeviceFactory(context);
    }

    @Override
    public Device getDevice(String id) {
        if ("dfirecash.device.printer".equals(id)) {
            return printer;
        } else if ("dfirecash.device.cashdrawer".equals(id)) {
            return cashDrawer;
        } else if ("dfirecash.device.display".equals(id)) {
            return customerDisplay;
        } else if ("dfirecash.device.commscale".equals(id)) {
            return commScale;
        } else if ("dfirecash.device.commscale.adapter.factory".equals(id)) {
            return commScaleAdapterFactory;
        }

        // proxyFactory is set at the end of init. Before init runs, any unmatched id causes a
        // NullPointerException here.
        return proxyFactory.getDevice(id);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            woyouService = IWoyouService.Stub.asInterface(iBinder);

            // The cast runs only when hasEmbedPrinter is true, because printer stays null
            // otherwise.
            if (hasEmbedPrinter) {
                ((SunmiPrinter) printer).setWoyouService(woyouService);
            }

            ((SunmiCashDrawer) cashDrawer).setWoyouService(woyouService);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            woyouService = null;
        }
    };

    private void binding(Context context) {
        Intent intent = new Intent();

        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");

        // Starting the service as well as binding it keeps the service running after this binding
        // ends.
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
