package com.sunmi.scalelibrary;

import android.content.Context;
import android.os.RemoteException;

/**
 * Stand-in for the Sunmi scale service client: there is no scale here, so the service never
 * connects and no reading arrives.
 */
public class ScaleManager {

    private static ScaleManager instance;

    public interface ScaleServiceConnection {
        void onServiceConnected();

        void onServiceDisconnect();
    }

    public static synchronized ScaleManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleManager();
        }
        return instance;
    }

    public void connectService(ScaleServiceConnection connection) {
    }

    public void getData(ScaleResult result) throws RemoteException {
    }

    public void tare() throws RemoteException {
    }

    public void zero() throws RemoteException {
    }

    public void onDestroy() {
    }
}
