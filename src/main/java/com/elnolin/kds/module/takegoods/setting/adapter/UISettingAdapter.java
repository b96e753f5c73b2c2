/*
 * Renders each string as a row of the take_item_pick_list_view layout. The first row is always
 * drawn in the red color resource and later rows in color_2. Size, width and color have defaults
 * that the setters replace. Each bind reads these fields, so a change shows on rows bound
 * afterwards.
 */
package com.elnolin.kds.module.takegoods.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;

import comm.example.strugglefu.moduletakegoods.R;

import java.util.List;

public class UISettingAdapter extends CommonAdapter<String> {
    private int size = 24;
    /**
     * Used directly as the row width in pixels, with no scaling to the screen.
     */
    private int width = 230;
    private int firstColor;
    private int color_2 = Color.BLACK;

    public void setSize(int size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;

    }

    public void setColor(int color) {
        this.color_2 = color;
    }

    public UISettingAdapter(Context context, List<String> datas) {
        super(context, R.layout.take_item_pick_list_view, datas);
        // Read once here, so this adapter never changes the first row's color.
        firstColor= context.getResources().getColor(R.color.red);
    }

    @Override
    protected void convert(ViewHolder holder, String string, int position) {
        TextView tvName = holder.getView(R.id.tv_number);
        LinearLayout ll_item_pick_container = holder.getView(R.id.ll_item_pick_container);
        ll_item_pick_container.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        tvName.setTextSize(size);
        tvName.setText(string);
        // Position 0 gets the fixed highlight color, so setColor only affects positions 1 and up.
        if (position == 0) {
            tvName.setTextColor(firstColor);
        } else {
            tvName.setTextColor(color_2);
        }
    }
}
