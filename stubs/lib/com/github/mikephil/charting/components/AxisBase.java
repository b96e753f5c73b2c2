// Stand-in for MPAndroidChart (not served): range, label step and label format of a chart axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private float mGranularity = 1f;
    private float mAxisMinimum;
    private float mAxisMaximum;
    private boolean mDrawGridLines = true;

    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
    public float getGranularity() { return mGranularity; }
    public void setGranularity(float granularity) { mGranularity = granularity; }
    /**
     * The minimum and maximum stay 0 until set, where MPAndroidChart derives them from the data.
     */
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public String format(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value) : ValueFormatter.DEFAULT.getFormattedValue(value);
    }
}
