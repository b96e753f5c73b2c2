/*
 * Dialog built in code around a NumberPicker whose displayed labels are the strings of a list.
 * setData copies the list, resets the picker range and preselects a value. Pressing OK dismisses
 * the dialog and passes the list name, the value at the picker's index and that index to the
 * listener. The list is held in mData, so later changes to the caller's list do not show; call
 * setData before showing the dialog, and again to switch to another list.
 */
package com.elnolin.kds.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that lets the user pick one value from a list. setData names the list (valueName) and
 * preselects a value; confirming reports the name, the picked value and its index.
 */
public class DataPickerDialog extends Dialog {

    private final TextView tvTitle;
    private final NumberPicker picker;
    private final List<String> mData = new ArrayList<>();
    private String mValueName;
    private IOnItemSelect mListener;

    public DataPickerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(18);
        root.addView(tvTitle);

        picker = new NumberPicker(context);
        // Blocks the picker's inner edit field from taking focus, so values are chosen by
        // scrolling rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, the wheel stops at the first and last values instead of cycling.
        picker.setWrapSelectorWheel(false);
        root.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The picker keeps its value after dismiss, so reading it here is fine. The bounds
                // check skips the callback when the list is empty, where the picker shows a single
                // blank label at index 0.
                int index = picker.getValue();
                if (mListener != null && index >= 0 && index < mData.size()) {
                    mListener.onItemSelected(mValueName, mData.get(index), index);
                }
            }
        });
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the title view inside the layout and does not call super, so the window's
        // own title is not set.
        tvTitle.setText(title);
    }

    /**
     * @param valueName     handed back in onItemSelected, to tell lists apart
     * @param selectedValue the value shown first; the first value when it is not in the list
     */
    public void setData(List<String> data, String valueName, String selectedValue) {
        mValueName = valueName;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // the displayed values must be replaced only while the range fits both old and new lists
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets a maximum of 0 and one blank label, because NumberPicker
        // requires at least as many displayed values as its range holds. A list of 3 gives range
        // 0..2 and 3 labels.
        picker.setMaxValue(Math.max(mData.size() - 1, 0));
        picker.setDisplayedValues(mData.isEmpty() ? new String[]{""} : mData.toArray(new String[0]));
        int index = mData.indexOf(selectedValue);
        // Example: with data [a, b, c], selectedValue "b" selects index 1, while "z" or null
        // selects index 0.
        picker.setValue(index < 0 ? 0 : index);
    }

    public void setIOnItemSelect(IOnItemSelect listener) {
        mListener = listener;
    }

    public interface IOnItemSelect {
        void onItemSelected(String valueName, String value, int position);
    }
}
