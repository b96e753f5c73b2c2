/*
 * Sends raw print bytes to the terminal's built-in printer through an IWoyouService remote
 * interface and reports the outcome as 0 or -1. The service reference may be null when the printer
 * is constructed and can be replaced at any time with setWoyouService, so printUsb checks it on
 * every call.
 */
package com.ralsalor.embed.device.printer;

import android.content.Context;
import android.os.RemoteException;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * The printer built into Sunmi terminals, driven through the Sunmi print service.
 */
public class SunmiPrinter extends Printer {

    /**
     * May be null; while it is, printUsb returns -1 without trying to print.
     */
    private IWoyouService woyouService;

    /**
     * One instance serves every sendRAWData call, and all three hooks are empty, so any result,
     * returned string or error code the service reports later is dropped.
     */
    private final ICallback.Stub callback = new ICallback.Stub() {
        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
        }

        @Override
        public void onReturnString(String result) throws RemoteException {
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
        }
    };

    public SunmiPrinter(Context context, IWoyouService woyouService) {
        super(context);
        this.woyouService = woyouService;
        // Both inherited flags are set once here, marking this printer as built in and already
        // permitted; nothing in this class changes them afterwards.
        this.embed = true;
        this.permissionGranted = true;
    }

    public void setWoyouService(IWoyouService woyouService) {
        this.woyouService = woyouService;
    }

    /**
     * @return 0 when the bytes went to the service, -1 when it is not bound or failed
     */
    @Override
    public int printUsb(byte[] contents) {
        if (woyouService == null) {
            return -1;
        }
        try {
            // A return of 0 only means the service accepted the bytes; any later result comes back
            // through callback, which ignores it.
            woyouService.sendRAWData(contents, callback);
            return 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
