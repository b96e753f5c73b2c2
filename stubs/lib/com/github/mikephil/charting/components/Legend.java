// Stand-in for MPAndroidChart (not served): the legend, drawn as a colour box and label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
