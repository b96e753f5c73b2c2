/*
 * Base class for a communication scale device. start() opens the device, and if open throws it
 * only prints the stack trace, so callers get no failure signal. Zeroing and tare return false
 * unless a subclass overrides them. Readings reach callers through a DataListener as a Data
 * snapshot.
 */
package com.ralsalor.embed.device.commscale;

import com.ralsalor.embed.device.Device;

import java.io.IOException;

public abstract class CommScale extends Device {

    protected static final String TAG = "DeviceCommScale";

    protected String model;   // 称的型号

    public void start() {
        try {
            this.open();
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    public abstract void setDataListener(DataListener listener);

    /** 置零 */
    public boolean turnZero(){
        return false;
    }

    /** 去皮 */
    public boolean manualPeel(int weight){
        return false;
    }

    /** 清皮 */
    public boolean removePeel(){
        return false;
    }

    public String getModel() {
        return model;
    }

    public interface DataListener {
        void onScaleMessage(Data scale, int errno);
    }

    public static final class Data {

        public boolean subtraction;
        public int weightStatus;
        public String unit;
        public double weight;
        public double tareWeight;

    }
}
