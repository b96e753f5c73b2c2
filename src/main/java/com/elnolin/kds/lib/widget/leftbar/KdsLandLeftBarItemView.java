/*
 * Builds its views in code: a vertical icon-over-label column filling the width, and a badge
 * TextView laid over the top-end corner of the frame. setIconAndText fills the column, setNumText
 * shows or hides the badge, and setEnableds passes the enabled state to the frame and to both the
 * icon and the label, so their own drawables and colors can react.
 */
package com.elnolin.kds.lib.widget.leftbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of the landscape left menu: an icon, a label and an optional count badge. An item
 * that is not enabled (the page being shown) ignores taps; its icon and label draw in the
 * disabled state of their selectors.
 */
public class KdsLandLeftBarItemView extends FrameLayout {

    private final ImageView ivIcon;
    private final TextView tvText;
    private final TextView tvNum;
    private String mText = "";

    public KdsLandLeftBarItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp times density: at density 2 the padding is 16 px, the icon 64 px square and
        // the badge corners 20 px.
        int pad = (int) (8 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        ivIcon = new ImageView(context);
        int iconSize = (int) (32 * density);
        content.addView(ivIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        tvText = new TextView(context);
        tvText.setGravity(Gravity.CENTER);
        tvText.setTextColor(Color.WHITE);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.addView(tvText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvNum = new TextView(context);
        tvNum.setTextColor(Color.WHITE);
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Half the padding, on the sides only, so the badge is a short pill around its number.
        tvNum.setPadding(pad / 2, 0, pad / 2, 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(10 * density);
        tvNum.setBackground(badge);
        // Hidden until setNumText gets a non-empty text.
        tvNum.setVisibility(GONE);
        addView(tvNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setIconAndText(int iconRes, String text) {
        ivIcon.setImageResource(iconRes);
        // A null text becomes empty, so getText never returns null.
        mText = text == null ? "" : text;
        tvText.setText(mText);
    }

    public String getText() {
        return mText;
    }

    /**
     * false marks the item as the current page: it cannot be tapped again.
     */
    public void setEnableds(boolean enabled) {
        // A disabled frame does not call its click listener, which is how the current page ignores
        // taps.
        setEnabled(enabled);
        ivIcon.setEnabled(enabled);
        tvText.setEnabled(enabled);
    }

    /**
     * An empty text hides the badge.
     */
    public void setNumText(String num) {
        tvNum.setText(num);
        tvNum.setVisibility(TextUtils.isEmpty(num) ? GONE : VISIBLE);
    }
}
