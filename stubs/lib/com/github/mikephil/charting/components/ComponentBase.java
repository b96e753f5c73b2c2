// Stand-in for MPAndroidChart (not served): the parts of a chart component the head-chef summary sets.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    private boolean mEnabled = true;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;
    private float mXOffset = 5f;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public float getTextSize() { return mTextSize; }
    /** Text size in dp. */
    public void setTextSize(float size) { mTextSize = size; }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
    public float getXOffset() { return mXOffset; }
    /**
     * Stores the offset as given, whereas MPAndroidChart converts it from dp to pixels.
     */
    public void setXOffset(float xOffset) { mXOffset = xOffset; }
}
