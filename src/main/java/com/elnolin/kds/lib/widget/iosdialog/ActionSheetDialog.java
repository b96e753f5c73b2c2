/*
 * Collects a title and items through chained setters; show then builds the whole view from them,
 * fresh on each call, in a Dialog anchored to the bottom of the screen at full width. Each item
 * row closes the dialog before calling its own listener with its 1-based number, while the cancel
 * row only closes it. Items stay in the list after show, so a second show repeats them unless
 * cleanSheetItem is called first.
 */
package com.elnolin.kds.lib.widget.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Action sheet sliding from the bottom: an optional title, a list of actions and a cancel row.
 * Actions are numbered from 1 in the order they were added; tapping one closes the sheet and
 * reports its number.
 */
public class ActionSheetDialog {

    /**
     * Text colors for action rows; the cancel row always uses Blue.
     */
    public enum SheetItemColor {
        Blue(Color.rgb(0x03, 0x7B, 0xFF)), Red(Color.rgb(0xFD, 0x4A, 0x2E));

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * One queued action; color is never null because addSheetItem replaces null with Blue.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context mContext;
    private final Dialog mDialog;
    private final List<SheetItem> mItems = new ArrayList<>();
    private String mTitle;

    public ActionSheetDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        // Must run before show sets the content, since a window feature can only be requested
        // before content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog cleanSheetItem() {
        mItems.clear();
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        mItems.add(new SheetItem(name, color == null ? SheetItemColor.Blue : color, listener));
        return this;
    }

    public void show() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The title row is gray and gets no click listener.
        if (mTitle != null) {
            TextView title = row(mTitle, Color.GRAY);
            root.addView(title);
        }
        for (int i = 0; i < mItems.size(); i++) {
            final SheetItem item = mItems.get(i);
            // Numbers start at 1, so the second item added reports 2.
            final int which = i + 1;
            TextView row = row(item.name, item.color.color);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs first, so the sheet is already closed when the listener runs,
                    // even if the listener throws or opens another dialog.
                    mDialog.dismiss();
                    // An item added with a null listener only closes the sheet.
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            root.addView(row);
        }
        TextView cancel = row(mContext.getString(android.R.string.cancel), SheetItemColor.Blue.color);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        root.addView(cancel);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // Bottom gravity with match-parent width and wrap-content height turns the dialog into a
        // full-width strip sized by its rows.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(mContext);
        // 14 dp converted to pixels for the current screen and applied on all sides; the text size
        // is given in sp, so it follows the user's font scale.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }
}
