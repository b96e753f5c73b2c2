/*
 * Shows a quantity with its unit, and optionally a second quantity and unit after a slash, in four
 * text views inflated from one layout. The constructor sizes the texts in pixels from XML
 * attributes. setData fills the texts and decides whether the secondary pair appears. The other
 * setters restyle the same inflated views: font size, colours, background and minimum size.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.util.NumberUtils;
import com.solvavex.frame.lib.widget.R;

/**
 * Description:菜品单位控件
 */

public class GoodsUnitView extends RelativeLayout {
    private static final String ATTRS = "http://schemas.android.com/apk/res-auto";

    RelativeLayout rlRootView;
    TextView tvCount;
    TextView tvUnit;
    TextView tvSubCount;
    TextView tvSubUnit;
    View mView;

    public GoodsUnitView(Context context) {
        this(context, null);
    }

    public GoodsUnitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsUnitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as parent attaches the layout directly, so mView is this view and
        // every later findViewById searches the inflated children.
        mView = LayoutInflater.from(context).inflate(R.layout.view_goods_unit, this);
        rlRootView = (RelativeLayout) mView.findViewById(R.id.rl_view_unit);
        tvCount = (TextView) mView.findViewById(R.id.tv_count);
        tvUnit = (TextView) mView.findViewById(R.id.tv_unit);
        tvSubCount = (TextView) mView.findViewById(R.id.tv_sub_count);
        tvSubUnit = (TextView) mView.findViewById(R.id.tv_sub_unit);

        // Read the text sizes from the layout's attributes; with no attributes, each size falls
        // back to the default below.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GoodsUnitView);

        //获取支持的属性，提供默认值（像素）
        int countTextSize = array.getDimensionPixelSize(R.styleable.GoodsUnitView_countTextSize, 28);
        // Defaults are raw pixels, not dp: for example, unitTextSize is 14 px on every screen
        // density unless the attribute is set.
        int unitTextSize = array.getDimensionPixelSize(R.styleable.GoodsUnitView_unitTextSize, 14);
        int subCountTextSize = array.getDimensionPixelSize(R.styleable.GoodsUnitView_subCountTextSize, 14);
        int subUnitTextSize = array.getDimensionPixelSize(R.styleable.GoodsUnitView_subUnitTextSize, 14);

        //配置属性
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize);
        tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
        tvSubCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, subCountTextSize);
        tvSubUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, subUnitTextSize);

        // The TypedArray is released only after all four sizes have been read and applied.
        array.recycle();
    }

    /**
     * A null data shows "0" and an empty unit shows nothing. The secondary pair shows only if
     * subData is positive, both units are non-empty and the units differ.
     */
    public void setData(Double data, String unit, Double subData, String subUnit) {
        if (tvCount == null) return;

        String countStr = "0";
        //设置数据
        if (data != null) {
            countStr = NumberUtils.format(data);
        }
        tvCount.setText(countStr);

        if (!TextUtils.isEmpty(unit)) {
            tvUnit.setText(unit);
        } else {
            tvUnit.setText("");
        }

        // 副数量大于0且单位不为空,且主辅单位不一致,同时显示副数量和副单位
        if (subData != null && subData > 0 && !TextUtils.isEmpty(unit) && !TextUtils.isEmpty(subUnit) && !unit.equals(subUnit)) {
            // Example: unit "kg", subData 4.0, subUnit "pcs" gives "kg/" followed by the formatted
            // 4.0 and "pcs". If unit and subUnit are both "kg", the else branch clears the
            // secondary texts and no slash is added.
            String countUnitStr = String.format("%s/", tvUnit.getText().toString());
            tvUnit.setText(countUnitStr);
            tvSubCount.setText(NumberUtils.format(subData));
            tvSubUnit.setText(subUnit);
        } else {
            // Clearing here matters when this view is reused: otherwise an earlier call's
            // secondary pair would stay visible.
            tvSubCount.setText("");
            tvSubUnit.setText("");
        }
    }

    /**
     * 设置字体大小
     *
     * @param countTextSize 数量字体大小
     * @param unitTextSize  单位字体大小
     */
    public void setTextFont(float countTextSize, float unitTextSize) {
        if (null == tvCount || null == tvUnit || null == tvSubCount || null == tvSubUnit) {
            return;
        }
        // The one-argument setTextSize takes scaled pixels (sp), unlike the pixel sizes the
        // constructor applies. The secondary count and unit reuse the main count and unit sizes.
        tvCount.setTextSize(countTextSize);
        tvUnit.setTextSize(unitTextSize);

        tvSubCount.setTextSize(countTextSize);
        tvSubUnit.setTextSize(unitTextSize);
    }

    /**
     * The minimum size goes on the inner root layout, not on this view.
     */
    public void setMinSize(int width, int height) {
        rlRootView.setMinimumWidth(width);
        rlRootView.setMinimumHeight(height);
    }

    /**
     * 设置文字颜色、背景
     *
     * @param textColor      文本颜色
     * @param backgroudResId 背景Id
     */
    public void setTextColorAndBackground(int textColor, int backgroudResId) {
        // Text colour and background are applied separately: the background is set even when a
        // text view is missing.
        if (null != tvCount && null != tvUnit && null != tvSubCount && null != tvSubUnit) {
            tvCount.setTextColor(textColor);
            tvUnit.setTextColor(textColor);

            tvSubCount.setTextColor(textColor);
            tvSubUnit.setTextColor(textColor);
        }

        if (null != rlRootView) {
            rlRootView.setBackgroundResource(backgroudResId);
        }
    }


    /**
     * Replaces only the main count text; the units and secondary texts keep their values.
     */
    public void setCountText(String text) {
        tvCount.setText(text);
    }
}
