/*
 * Adapts SunmiScale to the Scale interface. Each reading is copied into the Data held by a single
 * PostRunnable, which is posted to the main looper so the OnScaleMessageListener runs on the main
 * thread. initTransaction ignores its port and opens the scale, which starts the service
 * connection. Tare and zero are passed through. getTransferRate returns -1 and parseReceiveData
 * returns null for any input.
 */
package com.ralsalor.embed.device.model.sunmi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralsalor.embed.device.commscale.CommScale;
import com.ralsalor.mobile.commscale.Data;
import com.ralsalor.mobile.commscale.OnScaleMessageListener;
import com.ralsalor.mobile.commscale.scale.Scale;
import com.ralsalor.usbtoserial.ISerialPort;

import java.io.IOException;

public class SunmiScaleAdapter extends Scale {

    private OnScaleMessageListener mListener;
    private final PostRunnable runnable = new PostRunnable();
    private final Handler handler;
    private final SunmiScale sunmiScale;

    /**
     * The listener may be null here, as SunmiScaleFactoryAdapter passes it; nothing is delivered
     * until setOnScaleMessageListener supplies one.
     */
    public SunmiScaleAdapter(Context context, OnScaleMessageListener onScaleMessageListener) {
        handler = new Handler(Looper.getMainLooper());
        mListener = onScaleMessageListener;
        sunmiScale = new SunmiScale(context);
        sunmiScale.setDataListener(new CommScale.DataListener() {
            @Override
            public void onScaleMessage(CommScale.Data data, int i) {
                // Skips posting when no listener is set. run checks again because the listener can
                // change before the runnable executes.
                if (mListener != null) {
                    runnable.data.weight = data.weight;
                    runnable.data.weightStatus = data.weightStatus;
                    runnable.data.subtraction = data.subtraction;
                    handler.post(runnable);
                }
            }
        });
    }

    public void initTransaction(ISerialPort iSerialPort) throws IOException {
        sunmiScale.open();
    }

    public void setOnScaleMessageListener(OnScaleMessageListener onScaleMessageListener) {
        this.mListener = onScaleMessageListener;
    }

    public boolean turnZero() {
        return sunmiScale.turnZero();
    }

    public boolean removePeel() {
        return sunmiScale.removePeel();
    }

    public long getTransferRate() {
        return -1;
    }

    public Data parseReceiveData(byte[] bytes, int i) {
        return null;
    }

    private class PostRunnable implements Runnable {
        /**
         * A single Data is shared by all posts. If readings arrive faster than the main thread
         * runs, only the latest values are delivered, possibly repeated.
         */
        final Data data = new Data();

        PostRunnable() {
            // The unit is never overwritten, so it is always reported as kg.
            data.unit = "kg";
        }

        @Override
        public void run() {
            if (mListener != null) {
                mListener.onScaleMessage(data, 1);
            }
        }
    }

}
