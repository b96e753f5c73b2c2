// Stand-in for MPAndroidChart (not served): turns an axis or bar value into its label.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    public static final ValueFormatter DEFAULT = new ValueFormatter() { };

    public String getFormattedValue(float value) {
        // Rounds to one decimal, where MPAndroidChart's default gives String.valueOf(value).
        return new DecimalFormat("0.#").format(value);
    }
}
