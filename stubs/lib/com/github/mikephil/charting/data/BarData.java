// Stand-in for MPAndroidChart (not served): the data sets of a bar chart, their bar width and value labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private ValueFormatter mValueFormatter = ValueFormatter.DEFAULT;
    private float mBarWidth = 0.85f;
    private float mYMax;

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    public List<IBarDataSet> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }
    public IBarDataSet getDataSetByIndex(int index) { return mDataSets.get(index); }
    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
    /** Bar width in x-axis units. */
    public float getBarWidth() { return mBarWidth; }
    public void setBarWidth(float width) { mBarWidth = width; }
    public float getYMax() { return mYMax; }

    /** Recomputes the largest bar value after the sets' values changed. */
    public void notifyDataChanged() {
        // Starts at zero, so all-negative bars give 0 here, whereas MPAndroidChart tracks the true
        // maximum even below zero.
        mYMax = 0f;
        for (IBarDataSet set : mDataSets) {
            for (BarEntry e : set.getValues()) {
                mYMax = Math.max(mYMax, e.getY());
            }
        }
    }
}
