/*
 * Builds its whole layout in code: a white column with rounded corners, holding an optional title,
 * an optional message and a row or stack of buttons. The constructor creates every view. addButton
 * wires each button to dismiss the dialog and then report its fixed position. text and dp supply
 * styled TextViews and pixel sizes. Alert puts cancel first and sits the buttons side by side when
 * there are at most two. ActionSheet stacks the buttons with cancel last and docks a full-width
 * window at the bottom.
 */
package com.solvavex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a title, a message and buttons: the cancel button (position -1), then the
 * destructive buttons (red) and the other buttons, numbered from 0 in that order. Alert shows a
 * box in the middle of the screen, ActionSheet a list of buttons at the bottom. Any button closes
 * the dialog, then tells the listener its position.
 */
public class MPAlertDialog extends Dialog {

    public enum Style {
        ActionSheet, Alert
    }

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_BUTTON = Color.parseColor("#0A7AFF");
    private static final int COLOR_DESTRUCTIVE = Color.parseColor("#E0393E");

    /**
     * May be null; a click then only dismisses the dialog.
     */
    private final OnItemClickListener mListener;

    public MPAlertDialog(Context context, String title, String msg, String cancel, String[] destructive,
                         String[] others, Style style, OnItemClickListener listener) {
        super(context);
        mListener = listener;
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // At density 2, the 16 dp side padding is 32 px and the 8 dp bottom padding is 16 px.
        int pad = dp(16);
        root.setPadding(pad, pad, pad, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        // A null or empty title or message adds no view, so a dialog with buttons only is
        // possible.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(context, title, 18, COLOR_TEXT);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = text(context, msg, 16, COLOR_TEXT);
            tvMsg.setPadding(0, dp(8), 0, dp(8));
            root.addView(tvMsg);
        }

        int destructiveCount = destructive == null ? 0 : destructive.length;
        int otherCount = others == null ? 0 : others.length;
        // A non-null cancel counts as one button even when it is empty. This total alone picks the
        // Alert row direction: cancel plus one other gives 2 (side by side), and adding a
        // destructive button gives 3 (stacked).
        int buttonCount = destructiveCount + otherCount + (cancel == null ? 0 : 1);
        LinearLayout buttons = new LinearLayout(context);
        // The orientation must be set before any button is added, because addButton reads it to
        // choose each button's width and weight.
        buttons.setOrientation(style == Style.Alert && buttonCount <= 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (style == Style.Alert && cancel != null) {
            addButton(buttons, cancel, COLOR_BUTTON, -1);
        }
        for (int i = 0; i < destructiveCount; i++) {
            // Destructive buttons take positions 0 to destructiveCount - 1.
            addButton(buttons, destructive[i], COLOR_DESTRUCTIVE, i);
        }
        for (int i = 0; i < otherCount; i++) {
            // Other buttons continue after them: with two destructive buttons, others[0] is
            // position 2.
            addButton(buttons, others[i], COLOR_BUTTON, destructiveCount + i);
        }
        if (style == Style.ActionSheet && cancel != null) {
            addButton(buttons, cancel, COLOR_BUTTON, -1);
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets root's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // The width is four fifths of the screen, capped at 420 dp. For example, a 1280 px
                // screen at density 2 gives min(1024, 840) = 840 px.
                window.setLayout(Math.min(screenWidth * 4 / 5, dp(420)), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private void addButton(LinearLayout parent, String label, int color, final int position) {
        TextView button = text(getContext(), label, 16, color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does so after this one has been asked to close.
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(MPAlertDialog.this, position);
                }
            }
        });
        // In a horizontal row each button gets width 0 and weight 1, so they share the row
        // equally. In a vertical stack each button gets the full width and no weight.
        boolean horizontal = parent.getOrientation() == LinearLayout.HORIZONTAL;
        parent.addView(button, new LinearLayout.LayoutParams(horizontal ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, horizontal ? 1 : 0));
    }

    private static TextView text(Context context, String value, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    private int dp(int value) {
        // Same rounding as SizeUtils.dp2px, but using the density of the dialog's context.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
