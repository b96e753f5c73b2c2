/*
 * Compound view that inflates a layout holding one name TextView into this FrameLayout and styles
 * it from the MainSettingCommonItem XML attributes; setName changes the text afterwards.
 */
package com.elnolin.kds.module.main.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnolin.kds.module.main.R;
import com.elnolin.library.comm.utils.DisplayUtil;

/**
 * Describe：配菜方案中常使用的item
 */
public class SettingCommonItem extends FrameLayout {

    private TextView textView;

    public SettingCommonItem(@NonNull Context context) {
        // The shorter constructors pass null attributes and style 0, so all setup runs once, in
        // the three-argument constructor.
        this(context, null, 0);
    }

    public SettingCommonItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingCommonItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(context, R.layout.main_view_blip_dish_setting_common_item, this);
        textView = (TextView) view.findViewById(R.id.tv_item_name);
        // Defaults of 0 and a null name mean "attribute not set", so the checks below keep the
        // layout's own colour, size and text. As a result, a colour of 0 (fully transparent)
        // cannot be set from XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainSettingCommonItem, defStyleAttr, 0);
        int textColor = typedArray.getColor(R.styleable.MainSettingCommonItem_main_textColor, 0);
        float textSize = typedArray.getDimension(R.styleable.MainSettingCommonItem_main_textSize, 0);
        String itemName = typedArray.getString(R.styleable.MainSettingCommonItem_main_itemName);
        typedArray.recycle();
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        if (textSize > 0) {
            // getDimension already returns pixels, so the unit must be PX; the default sp unit
            // would scale the size a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (itemName != null) {
            textView.setText(itemName);
        }
    }

    public void setName(String name) {
        textView.setText(name);
    }
}
