/*
 * Opens the drawer by sending a fixed raw byte command through an IWoyouService binding; drawer
 * status is not reported and is always -1.
 */
package com.ralsalor.embed.device.cashdrawer;

import android.os.RemoteException;
import android.util.Log;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class SunmiCashDrawer extends CashDrawer {
    private static final byte[] OPEN_CASH_DRAWER_CMD = { 0x10, 0x14, 0x00, 0x00, 0x00 };

    private IWoyouService woyouService;


    /**
     * Success and string results are ignored; only errors raised by the service are logged.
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
            Log.i("drawer", "msg: " + msg);
        }
    };

    public SunmiCashDrawer(IWoyouService woyouService) {
        super();
        this.woyouService = woyouService;
    }

    @Override
    public void open() {
        // With no service, open() is a silent no-op; setWoyouService can supply one later. A
        // RemoteException is logged, not rethrown.
        if (woyouService != null) {
            try {
                woyouService.sendRAWData(OPEN_CASH_DRAWER_CMD, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setWoyouService(IWoyouService woyouService) {
        this.woyouService = woyouService;
    }

    @Override
    public int getDrawerStatus() {
        return -1;
    }
}
