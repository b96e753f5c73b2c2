// Stand-in for MPAndroidChart (not served): a labelled series of bars in one colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> mValues;
    private String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 17f;

    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    @Override public List<BarEntry> getValues() { return mValues; }
    public void setValues(List<BarEntry> values) { mValues = values; }
    @Override public String getLabel() { return mLabel; }
    public void setLabel(String label) { mLabel = label; }
    @Override public int getColor() { return mColor; }
    public void setColor(int color) { mColor = color; }
    @Override public int getValueTextColor() { return mValueTextColor; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    /**
     * Returns the size as set, in dp; MPAndroidChart's data set converts it to pixels when it is
     * set.
     */
    @Override public float getValueTextSize() { return mValueTextSize; }
    /** Text size in dp. */
    public void setValueTextSize(float size) { mValueTextSize = size; }
}
