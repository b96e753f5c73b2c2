/*
 * Feeds readings from the ScaleManager service into CommScale. open connects to the service; once
 * connected, it registers a ScaleResult callback that converts results into the shared Data object
 * and passes them to the listener. Tare and zero go to the ScaleManager for the application
 * context and return false only when the remote call throws. close calls onDestroy on that same
 * instance. Readings are delivered only after the service connection completes, and only while a
 * listener is set.
 */
package com.ralsalor.embed.device.model.sunmi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ralsalor.embed.device.commscale.CommScale;
import com.sunmi.scalelibrary.ScaleManager;
import com.sunmi.scalelibrary.ScaleResult;

import java.io.IOException;

public class SunmiScale extends CommScale {

    private static final String TAG = "SunmiScale";
    private DataListener mDataListener;
    /**
     * Counts getResult calls so that only every tenth call is logged; count2 does the same for
     * getStatus.
     */
    private long count;
    private final Data data;
    private long count2;
    private final Context mContext;

    public SunmiScale(Context context) {
        data = new Data();
        model = "Sunmi Scale";
        // The application context is kept and passed to ScaleManager.getInstance on each call.
        mContext = context.getApplicationContext();
    }

    @Override
    protected void open() throws IOException {
        final ScaleManager scaleManager = ScaleManager.getInstance(mContext);
        scaleManager.connectService(new ScaleManager.ScaleServiceConnection() {
            @Override
            public void onServiceConnected() {
                try {
                    // A RemoteException here is only logged, which leaves the service connected
                    // with no data callback.
                    initDataReceive(scaleManager);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnect() {
            }
        });
    }

    @Override
    protected void close() {
        ScaleManager.getInstance(mContext).onDestroy();
    }

    @Override
    public void setDataListener(DataListener dataListener) {
        this.mDataListener = dataListener;
    }

    @Override
    public boolean removePeel() {
        Log.i(TAG, "removePeel");
        try {
            ScaleManager.getInstance(mContext).tare();
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean manualPeel(int peel) {
        return super.manualPeel(peel);
    }

    @Override
    public boolean turnZero() {
        Log.i(TAG, "turnZero");
        try {
            ScaleManager.getInstance(mContext).zero();
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void initDataReceive(ScaleManager scaleManager) throws RemoteException {
        scaleManager.getData(new ScaleResult() {
            @Override
            public void getResult(int net, int tare, boolean isStable) {
                // Logs on calls 0, 10, 20 and so on.
                if (count % 10 == 0) {
                    Log.i(TAG, "getResult: net: " + net + ", tare: " + tare + ", isStable: " + isStable);
                }
                count++;
                if (mDataListener != null) {
                    // Integers are divided by 1000. For example, net 1250 gives weight 1.25, and
                    // tare 0 gives 0.0 with subtraction false.
                    data.weight = net / 1000.0;
                    data.tareWeight = tare / 1000.0;
                    data.subtraction = tare > 0;
                    // Stable readings get 83 and unstable ones get 85, the same codes NeostraScale
                    // uses for statuses 53 and 55.
                    if (isStable) {
                        data.weightStatus = 83;
                    } else {
                        data.weightStatus = 85;
                    }
                    mDataListener.onScaleMessage(data, 1);
                }
            }

            @Override
            public void getStatus(boolean isLightWeight, boolean overload, boolean clearZeroErr, boolean otherErr) {
                if (count2 % 10 == 0) {
                    Log.w(TAG, "getStatus: " + "isLightWeight: " + isLightWeight + ", overload: " + overload + ", clearZeroErr: " + clearZeroErr);
                }
                count2++;
                if (mDataListener != null) {
                    // Weight is cleared on every status call, even when nothing is sent.
                    data.weight = 0;
                    // Errors win: a zero error or other error sends -1; otherwise overload sends
                    // 70. A light-weight flag alone sends nothing.
                    if (clearZeroErr || otherErr) {
                        data.weightStatus = -1;
                        mDataListener.onScaleMessage(data, 1);
                    } else if (overload) {
                        data.weightStatus = 70;
                        mDataListener.onScaleMessage(data, 1);
                    }
                }
            }

            @Override
            public void getPrice(int net, int tare, int unit, String priceText, String unitText, boolean isStable, boolean isLightWeight) {
                // Price results are only logged and are not passed to the listener.
                Log.d(TAG, "getPrice: " + "net: " + net + ", tare: " + tare + ", unit: " + unit + ", isStable: " + isStable + ", isLightWeight: " + isLightWeight);
            }
        });
    }

}
