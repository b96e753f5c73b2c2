/*
 * Shows a row of numbers split into equal-width cells, each separated by a 1 px divider.
 * setNumbers picks a font size from the number of values and then rebuilds all cells. Up to five
 * values use 18 sp; more values shrink the font in proportion.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.util.NumberUtils;
import com.solvavex.frame.lib.widget.R;

import java.math.BigDecimal;
import java.util.List;

public class SquareListTextView extends FrameLayout {
    /*匹配整个宽度的商品数量*/
    private static final float MATCH_NUMBER_COUNT = 5f;
    /**
     * Largest font size in sp, used when the list has at most MATCH_NUMBER_COUNT values.
     */
    private static final float MAX_FONT_SIZE_DP = 18f;
    private Context mContext;
    private LinearLayout mRootView;
    private float mFontSize = 18f;

    public SquareListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_square_list_textview, this);
        mRootView = (LinearLayout) view.findViewById(R.id.ll_root);
    }

    public SquareListTextView(Context context) {
        this(context, null);
    }

    public SquareListTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setNumbers(List<Double> counts) {
        // Reset on every call so a shorter list does not keep an earlier smaller size. A null or
        // empty list returns without touching the existing cells.
        mFontSize = 18f;
        if (counts != null && !counts.isEmpty()) {
            int countSize = counts.size();
            if (countSize > MATCH_NUMBER_COUNT) {
                // Example: 8 values give 5/8 × 18 = 11.25. Seven values give 12.857…, rounded
                // half-up to two decimals as 12.86.
                BigDecimal bg = new BigDecimal((MATCH_NUMBER_COUNT / countSize) * MAX_FONT_SIZE_DP);
                mFontSize = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            setViews(counts);
        }
    }

    private void setViews(List<Double> counts) {
        // All old cells and dividers are removed first, so repeated calls never pile up views.
        mRootView.removeAllViews();
        int index = 0;
        for (Double count : counts) {
            TextView textView = new TextView(getContext());
            // A null entry is shown as "0".
            textView.setText(count != null ? NumberUtils.format(count) : "0");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(mContext.getResources().getColor(android.R.color.holo_blue_light));
            // The one-argument setTextSize takes sp.
            textView.setTextSize(mFontSize);
            // Width 0 with weight 1 shares the width equally, for example 4 cells of 25% each.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mRootView.addView(textView);
            // 除最后一项外，每项后面加分隔线
            if (index++ < counts.size() - 1) {
                View view = new View(mContext);
                view.setBackgroundResource(android.R.color.holo_blue_light);
                view.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                mRootView.addView(view);
            }
        }
    }
}
