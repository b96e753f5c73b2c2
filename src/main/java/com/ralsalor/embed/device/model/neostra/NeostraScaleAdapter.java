/*
 * Adapts NeostraScale to the Scale interface. It owns one NeostraScale and copies each reading
 * into the Data held by a single PostRunnable. That runnable is posted to the main looper, so the
 * OnScaleMessageListener runs on the main thread. initTransaction ignores its port and opens the
 * scale, and tare and zero are passed through. getTransferRate returns -1 and parseReceiveData
 * returns null for any input.
 */
package com.ralsalor.embed.device.model.neostra;

import android.os.Handler;
import android.os.Looper;

import com.ralsalor.embed.device.commscale.CommScale;
import com.ralsalor.mobile.commscale.Data;
import com.ralsalor.mobile.commscale.OnScaleMessageListener;
import com.ralsalor.mobile.commscale.scale.Scale;
import com.ralsalor.usbtoserial.ISerialPort;

import java.io.IOException;

public class NeostraScaleAdapter extends Scale {

    private OnScaleMessageListener mListener;
    /**
     * One runnable and one Data are reused for every reading. If several readings arrive before
     * the main thread runs, it delivers the latest values, possibly more than once.
     */
    private final PostRunnable runnable = new PostRunnable();
    private final Handler handler;
    private final NeostraScale neostraScale;

    public NeostraScaleAdapter(OnScaleMessageListener mListener) {
        handler = new Handler(Looper.getMainLooper());
        this.mListener = mListener;
        neostraScale = new NeostraScale();
        neostraScale.setDataListener(new CommScale.DataListener() {
            @Override
            public void onScaleMessage(CommScale.Data data, int type) {
                // This check stops posts when no listener is set. run checks again because the
                // listener can be replaced before the posted runnable executes.
                if (NeostraScaleAdapter.this.mListener != null) {
                    runnable.data.weight = data.weight;
                    runnable.data.weightStatus = data.weightStatus;
                    runnable.data.subtraction = data.subtraction;
                    handler.post(runnable);
                }
            }
        });
    }

    public void initTransaction(ISerialPort port) throws IOException {
        neostraScale.open();
    }

    public void setOnScaleMessageListener(OnScaleMessageListener listener) {
        this.mListener = listener;
    }

    public boolean turnZero() {
        return neostraScale.turnZero();
    }

    public boolean removePeel() {
        return neostraScale.removePeel();
    }

    public long getTransferRate() {
        return -1;
    }

    public Data parseReceiveData(byte[] bytes, int i) {
        return null;
    }

    private class PostRunnable implements Runnable {
        final Data data = new Data();

        PostRunnable() {
            // Only weight, weightStatus and subtraction are copied in, so the unit stays kg.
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
