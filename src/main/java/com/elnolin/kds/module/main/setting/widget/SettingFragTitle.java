/*
 * Compound view that inflates a title layout into this FrameLayout and styles its single TextView
 * from the MainSettingFragTitle attributes; setTitle replaces the text later.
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
 * Describe：seatFragment中设置title
 */
public class SettingFragTitle extends FrameLayout {

    private TextView title;

    public SettingFragTitle(@NonNull Context context) {
        // Both short constructors pass null attributes and style 0 to the three-argument
        // constructor, so init runs exactly once per instance.
        this(context, null, 0);
    }

    public SettingFragTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingFragTitle(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(context, R.layout.main_view_blip_dish_setting_frag_title, this);
        title = (TextView) view.findViewById(R.id.tv_title_name_settingFrag);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainSettingFragTitle, defStyleAttr, 0);
        int textColor = typedArray.getColor(R.styleable.MainSettingFragTitle_main_titleColor, 0);
        float textSize = typedArray.getDimension(R.styleable.MainSettingFragTitle_main_titleSize, 0);
        String titleName = typedArray.getString(R.styleable.MainSettingFragTitle_main_title);
        // The values are read out before recycling, since the TypedArray must not be used after
        // recycle.
        typedArray.recycle();
        // 0 and null stand for an absent attribute, so the layout's colour, size or text is kept,
        // and a transparent title colour cannot be requested.
        if (textColor != 0) {
            title.setTextColor(textColor);
        }
        if (textSize > 0) {
            // Pixels from getDimension are applied as PX so the size is not converted a second
            // time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (titleName != null) {
            title.setText(titleName);
        }
    }

    public void setTitle(String name) {
        title.setText(name);
    }
}
