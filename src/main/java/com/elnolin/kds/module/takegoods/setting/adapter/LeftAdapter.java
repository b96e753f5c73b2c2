/*
 * Renders each string as a row of the take_item_pick_list_view layout, with a fixed text size of
 * 36 and a color set by setColor. The row width comes from setWidth, scaled to the real screen
 * width on every bind. Both setters only change fields, so each one affects rows bound after it is
 * called.
 */
package com.elnolin.kds.module.takegoods.setting.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.ScreenUtils;

import comm.example.strugglefu.moduletakegoods.R;

import java.util.List;

public class LeftAdapter extends CommonAdapter<String> {
    private int color;
    /**
     * Zero until setWidth is called, which makes convert fall back to 240.
     */
    private int leftWidth;//左侧宽度，按 1920 宽屏设计

    public LeftAdapter(Context context, List<String> datas) {
        super(context, R.layout.take_item_pick_list_view, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String string, int position) {
        TextView tvName = holder.getView(R.id.tv_number);
        tvName.setTextSize(36);
        tvName.setTextColor(color);
        tvName.setText(string);
        LinearLayout ll_item_pick_container = holder.getView(R.id.ll_item_pick_container);
        // scale the design width to the actual screen width
        int width = leftWidth * ScreenUtils.getScreenWidth() / 1920;
        // A width of zero or less, such as when setWidth was never called, falls back to 240.
        if (width <= 0) {
            width = 240;
        }
        ll_item_pick_container.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(int width) {
        this.leftWidth = width;
    }
}
