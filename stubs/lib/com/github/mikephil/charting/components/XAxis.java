// Stand-in for MPAndroidChart (not served): the horizontal axis, labels below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /**
     * Starts at BOTTOM here, while MPAndroidChart's XAxis starts at TOP.
     */
    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private boolean mCenterAxisLabels;

    public XAxisPosition getPosition() { return mPosition; }
    public void setPosition(XAxisPosition position) { mPosition = position; }
    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels; }
    /** Labels sit in the middle between two steps (under a group of bars) instead of on a step. */
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
}
