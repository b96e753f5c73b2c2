/*
 * Binds each pick code string into the pick-list item layout, choosing text size from the
 * configured pick mode and item width from the pick count. After each bind it hands the string and
 * its TextView to an optional listener so the caller can keep a reference to the shown view.
 */
package com.elnolin.kds.module.takegoods.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;

import comm.example.strugglefu.moduletakegoods.R;

import java.util.List;

public class PickListAdapter extends CommonAdapter<String> {

    /**
     * Screen density read once in the constructor, used to turn the dp widths below into pixels.
     */
    private float density;

    private PickeListener listener;

    private int color;

    public PickListAdapter(Context context, List<String> datas, PickeListener listener) {
        super(context, R.layout.take_item_pick_list_view, datas);
        this.listener = listener;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void convert(ViewHolder holder, String bean, int position) {
        TextView tvNumber = holder.getView(R.id.tv_number);
        LinearLayout llContainer = holder.getView(R.id.ll_item_pick_container);
        int mode = KdsServiceManager.getConfigService().getPickMode();
        int num = KdsServiceManager.getConfigService().getPickNum();
        LinearLayout.LayoutParams layoutParams;
        // Mode 1 uses text size 60 and 178dp items; any other mode uses 80 and 254dp; a pick count
        // of 1 fills the parent in both cases. At density 2.0, 178dp becomes floor(356.0) = 356px.
        if (mode == 1) {
            if (num == 1) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams = new LinearLayout.LayoutParams((int) Math.floor(178 * density), ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tvNumber.setTextSize(60);
        } else {
            tvNumber.setTextSize(80);
            if (num == 1) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams = new LinearLayout.LayoutParams((int) Math.floor(254 * density), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        llContainer.setLayoutParams(layoutParams);
        tvNumber.setText(bean);
        tvNumber.setTextColor(color);
        // Invoked on each bind only when a listener was given; a null listener skips it.
        if (null != listener) {
            listener.setCach(bean, tvNumber);
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public interface PickeListener {
        void setCach(String bean, TextView tv);
    }
}
