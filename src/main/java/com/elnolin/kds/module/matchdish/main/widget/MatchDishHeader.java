/*
 * Header widget that inflates a layout into itself. Callers can set the dish name, its text size
 * and horizontal padding, and reach the count view directly.
 */
package com.elnolin.kds.module.matchdish.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.util.SizeUtils;
import com.elnolin.kds.lib.widget.DishUnitView;
import com.elnolin.kds.module.matchdish.R;

public class MatchDishHeader extends FrameLayout {

    private TextView tvDishName;
    private DishUnitView uvCount;
    private View mRootView;

    public MatchDishHeader(Context context) {
        this(context, null);
    }

    public MatchDishHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchDishHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflate = LayoutInflater.from(context);
        // With a non-null root, the inflater attaches the layout to this view and returns this
        // view, so the lookups below search the inflated children.
        View header = inflate.inflate(R.layout.match_dish_header_view, this);
        tvDishName = header.findViewById(R.id.tv_dish_name);
        uvCount = header.findViewById(R.id.uv_count);
        mRootView = header.findViewById(R.id.ll_root);
    }

    public void setDishName(String name) {
        tvDishName.setText(name);
    }

    public void setNameSize(float size) {
        tvDishName.setTextSize(size);
    }

    public DishUnitView getUvCount() {
        return uvCount;
    }

    /**
     * Pads only the inner root, left and right, after converting dp to px; e.g. 8 applies dp2px(8)
     * on both sides and resets vertical padding to 0.
     */
    public void setPadding(int padding) {
        mRootView.setPadding(SizeUtils.dp2px(padding), 0, SizeUtils.dp2px(padding), 0);
    }
}
