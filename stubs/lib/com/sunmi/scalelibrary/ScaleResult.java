package com.sunmi.scalelibrary;

/**
 * Stand-in for the Sunmi scale readings callback.
 */
public abstract class ScaleResult {

    public abstract void getResult(int net, int tare, boolean isStable);

    public abstract void getStatus(boolean isLightWeight, boolean overload, boolean clearZeroErr, boolean otherErr);

    public abstract void getPrice(int net, int tare, int unit, String priceText, String unitText, boolean isStable, boolean isLightWeight);
}
