// Stand-in for MPAndroidChart (not served): what the chart reads from a bar data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getValues();
    String getLabel();
    int getColor();
    int getValueTextColor();
    float getValueTextSize();
}
