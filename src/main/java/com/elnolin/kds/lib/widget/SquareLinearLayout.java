/*
 * Layout that is always as tall as it is wide. onMeasure takes the width from the parent's
 * constraint, then measures the children with that width as an exact size in both directions.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 以宽度为边长的正方形布局
 */
public class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with minimum 0 takes the spec's size for AT_MOST and EXACTLY, or 0 for
        // UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int hight = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, hight);
        // Example: a width of 300 px gives an EXACTLY 300 spec. Passing it for both axes measures
        // the children in a 300×300 square and overrides the height set above.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, widthSpec);
    }

}
