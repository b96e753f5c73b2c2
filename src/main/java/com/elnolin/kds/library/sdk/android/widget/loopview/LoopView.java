package com.elnolin.kds.library.sdk.android.widget.loopview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker over a list of strings. The initial position may be set before the items.
 */
public class LoopView extends NumberPicker {

    private List<String> items = new ArrayList<>();
    private int initPosition;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, this.items.size() - 1));
        if (!this.items.isEmpty()) {
            setDisplayedValues(this.items.toArray(new String[0]));
        }
        setValue(Math.min(initPosition, getMaxValue()));
    }

    public void setInitPosition(int position) {
        initPosition = Math.max(0, position);
        setValue(Math.min(initPosition, getMaxValue()));
    }

    /** Selects the item equal to value, if it is in the list. */
    public void setInitItem(String value) {
        int index = items.indexOf(value);
        if (index >= 0) {
            setInitPosition(index);
        }
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
        }
    }

    public void setNotLoop() {
        setWrapSelectorWheel(false);
    }

    public int getSelectedItem() {
        return getValue();
    }
}
