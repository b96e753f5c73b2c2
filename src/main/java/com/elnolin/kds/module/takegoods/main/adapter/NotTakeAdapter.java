/*
 * Binds each string of a list into the pick-list item layout, setting the item's width from the
 * configured pick count scaled to the screen width. Text is drawn at a fixed size in the colour
 * last passed to setColor.
 */
package com.elnolin.kds.module.takegoods.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;

import comm.example.strugglefu.moduletakegoods.R;

import java.util.List;

public class NotTakeAdapter extends CommonAdapter<String> {

    /**
     * Text colour applied on every bind; it stays 0, which Android treats as transparent, until
     * setColor is called.
     */
    private int color;

    public NotTakeAdapter(Context context, List<String> datas) {
        super(context, R.layout.take_item_pick_list_view, datas);

    }

    @Override
    protected void convert(ViewHolder holder, String bean, int position) {
        TextView tvNumber = holder.getView(R.id.tv_number);
        LinearLayout llContainer = holder.getView(R.id.ll_item_pick_container);
        int baseWidth;
        // A pick count of 1 uses the wider 386 base width; any other value uses 306.
        if (KdsServiceManager.getConfigService().getPickNum() == 1) {
            baseWidth = 386;
        } else {
            baseWidth = 306;
        }
        // scale the width designed for a 1920px wide screen
        int widht = ScreenUtils.getScreenWidth() * baseWidth / 1920;
        // Falls back to the unscaled base when the computed width is zero or less; for comparison,
        // a 1080px screen with base 306 gives 1080*306/1920 = 172.
        if (widht <= 0) {
            widht = baseWidth;
        }
        llContainer.setLayoutParams(new LinearLayout.LayoutParams(widht, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvNumber.setText(bean);
        tvNumber.setTextSize(60);
        tvNumber.setTextColor(color);
    }

    public void setColor(int color) {
        this.color = color;
    }
}
