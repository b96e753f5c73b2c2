/*
 * Goods header that shows a dish name plus an optional set-meal tag and combo label. setData is
 * the usual entry: it writes the name, then setSetMeal sets visibility from the dish type and the
 * combo instance name. Child views are bound once in the constructor, and most setters do nothing
 * when their child view is missing from the layout.
 */
package com.elnolin.kds.module.matchdish.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.matchdish.R;

public class MatchGoodsHeaderView extends LinearLayout {

    private TextView tvNormalDishName;
    private TextView tvSetMealDishName;
    private TextView tvSetMealDishTag;
    private TextView tvSetMealLabelTitle, tvSetMealLabelTag;

    private LinearLayout llSetMealDishTag;
    private LinearLayout llSetMealLabel;
    private LinearLayout llMatchGoodsbg;

    private View mView;

    public MatchGoodsHeaderView(Context context) {
        this(context, null);
    }

    public MatchGoodsHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchGoodsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.match_view_goods_header, this);
        // Inflating with a root returns that root, so this check passes whenever inflation
        // succeeds.
        if (mView != null) {
            tvNormalDishName = mView.findViewById(R.id.tv_normal_dish_name);
            tvSetMealDishName = mView.findViewById(R.id.tv_set_meal_dish_name);
            llSetMealDishTag = mView.findViewById(R.id.ll_set_meal_tag);
            tvSetMealDishTag = mView.findViewById(R.id.tv_set_meal_tag);
            llSetMealLabel = mView.findViewById(R.id.ll_set_meal_label);
            llMatchGoodsbg = mView.findViewById(R.id.match_goods_bg);
            tvSetMealLabelTitle = mView.findViewById(R.id.tv_set_meal_label_title);
            tvSetMealLabelTag = mView.findViewById(R.id.tv_set_meal_label_tag);

        }
    }

    public void setData(GoodsDishDO item) {
        // The name step and the set-meal step touch different views, so their order does not
        // change the result.
        setNormalDishName(item.getName());
        setSetMeal(item.getType(), item.getComboInstanceName());
    }

    //套餐
    private void setSetMeal(int setMeal, String comboInstanceName) {
        // type 3 is a set meal
        showSetMealTag(setMeal == 3);
        // Example: type 3 with an empty combo instance name shows the set-meal name and tag but
        // hides the label; any other type with a non-empty combo name hides the tag but shows the
        // label with that name.
        if (EmptyUtils.isEmpty(comboInstanceName)) {//套餐子单品
            showSetMealLabel(false);
        } else {//套餐
            showSetMealLabel(true);
            setSetMealLabel(comboInstanceName);
        }
    }

    /**
     * A null Boolean throws on unboxing; GONE collapses the label row so it takes no space.
     */
    public void showSetMealLabel(Boolean isVisible) {
        if (llSetMealLabel != null)
            llSetMealLabel.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void showSetMealTag(Boolean isVisible) {
        // Nothing changes unless both views are bound, and the two always get the same visibility.
        if (tvSetMealDishName != null && llSetMealDishTag != null) {
            tvSetMealDishName.setVisibility(isVisible ? VISIBLE : GONE);
            llSetMealDishTag.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }


    public void setNormalDishName(String name) {
        if (tvNormalDishName != null)
            tvNormalDishName.setText(EmptyUtils.isEmpty(name) ? "" : name);
    }

    public void setSetMealName(String name) {
        if (tvSetMealDishName != null)
            tvSetMealDishName.setText(EmptyUtils.isEmpty(name) ? "" : name);
    }

    public void setSetMealLabel(String name) {
        if (tvSetMealLabelTitle != null)
            tvSetMealLabelTitle.setText(EmptyUtils.isEmpty(name) ? "" : name);
    }

    /**
     * title_size goes to the dish name, set_meal_size to the combo label title, and tag_size to
     * both tag texts; nothing changes unless all the checked views are bound.
     */
    public void setTextSize(float title_size, float tag_size, float set_meal_size) {
        if (tvNormalDishName != null && tvSetMealLabelTitle != null && llSetMealDishTag != null && tvSetMealLabelTag != null) {
            tvNormalDishName.setTextSize(title_size);
            tvSetMealLabelTitle.setTextSize(set_meal_size);
            tvSetMealDishTag.setTextSize(tag_size);
            tvSetMealLabelTag.setTextSize(tag_size);
        }
    }

    public void setMatchGoodsBg(int resId) {
        llMatchGoodsbg.setBackgroundResource(resId);
    }

    public void setTitleColor(int color) {
        // color is a resource id resolved through the context's resources, not a raw ARGB value.
        tvNormalDishName.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * 设置名称单行显示
     */
    public void setDishNameSingleLine() {
        // Only the dish name and the combo label title are limited to one line; the other texts
        // are untouched.
        if (tvNormalDishName != null && tvSetMealLabelTitle != null) {
            tvNormalDishName.setSingleLine();
            tvSetMealLabelTitle.setSingleLine();
        }
    }
}
