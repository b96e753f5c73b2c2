/*
 * Connects the Electronic scale reader to CommScale. open builds one Electronic bound to a
 * callback; each weight and status reading is parsed into a single reused Data object and passed
 * to the listener. The Electronic instance is static and guarded by the class lock, so all
 * NeostraScale objects share one connection, and opening any of them closes the previous one. Tare
 * and zero go to that shared instance and return false while none is open.
 */
package com.ralsalor.embed.device.model.neostra;

import android.util.Log;

import com.ralsalor.embed.device.commscale.CommScale;
import com.neostra.electronic.Electronic;
import com.neostra.electronic.ElectronicCallback;

import java.io.IOException;

public class NeostraScale extends CommScale {

    private static Electronic electronic;
    private final ElectronicCallback callback;
    /**
     * The same object is reused for every reading, so a listener must copy any values it keeps.
     */
    private final Data data;
    private DataListener mDataListener;

    public NeostraScale() {
        data = new Data();
        model = "YiMin Scale";
        callback = new ElectronicCallback() {
            @Override
            public void electronicStatus(String weight, String status) {
                if (mDataListener != null) {
                    try {
                        // If the weight does not parse, data keeps its previous weight, but the
                        // status is still updated and sent.
                        data.weight = Double.parseDouble(weight);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Status strings 46, 53 and 55 map to codes 70, 83 and 85. Any other string,
                    // including null, gives 0.
                    if ("46".equals(status)) {
                        data.weightStatus = 70;
                    } else if ("53".equals(status)) {
                        data.weightStatus = 83;
                    } else if ("55".equals(status)) {
                        data.weightStatus = 85;
                    } else {
                        data.weightStatus = 0;
                    }
                    mDataListener.onScaleMessage(data, 1);
                }
            }
        };
    }

    @Override
    protected void open() throws IOException {
        synchronized (NeostraScale.class) {
            if (callback != null) {
                if (electronic != null) {
                    // An existing reader is closed first, so reopening replaces the reader instead
                    // of adding a second one.
                    close();
                }
                electronic = new Electronic.Builder()
                        .setDevicePath(Electronic.getDevicePath())
                        .setReceiveCallback(callback)
                        .builder();
            } else {
                Log.w("DeviceCommScale", "Failed to open CommScale[NeostraScale] for the callback[neostra.electronic.ElectronicCallback] is null. ");
            }
        }
    }

    @Override
    protected void close() {
        synchronized (NeostraScale.class) {
            if (electronic != null) {
                electronic.closeElectronic();
                electronic = null;
            }
        }
    }

    @Override
    public boolean removePeel() {
        // The static field is copied to a local, so the null check and the call use the same
        // reference even if close clears the field meanwhile.
        Electronic electronic = NeostraScale.electronic;
        if (electronic != null) {
            electronic.removePeel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean turnZero() {
        Electronic electronic = NeostraScale.electronic;
        if (electronic != null) {
            electronic.turnZero();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setDataListener(DataListener dataListener) {
        mDataListener = dataListener;
    }

}
