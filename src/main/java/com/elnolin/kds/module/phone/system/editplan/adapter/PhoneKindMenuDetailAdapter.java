/*
 * Binds each goods row to its name and a three-state check icon, and reports taps on the row
 * container to SelectGoodsListener. The adapter leaves the KdsMenuVo untouched. The listener
 * receives the item and the wanted state, and is responsible for updating it and refreshing the
 * list.
 */
package com.elnolin.kds.module.phone.system.editplan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.module.phone.R;

/**
 * @desc ：手机版-商品详情列表adapter
 */
public class PhoneKindMenuDetailAdapter extends CommonAdapter<KdsMenuVo> {

    private SelectGoodsListener listener;

    public PhoneKindMenuDetailAdapter(Context context, int layoutId, SelectGoodsListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsMenuVo data, int position) {
        // Taps are taken on this container rather than on the icon.
        FrameLayout flCheckMenuContainer = holder.getView(R.id.fl_check_menu_container);
        holder.setText(R.id.tv_menu_name, data.getName());
        ImageView cbGoodsDetail = holder.getView(R.id.cb_goods_detail);
        // 3: not selectable, 2: selected, otherwise unselected
        int selectStatus = data.getSelectStatus();
        if (selectStatus == 3) {
            cbGoodsDetail.setEnabled(false);
            cbGoodsDetail.setBackgroundResource(R.drawable.ic_not_select);
        } else if (selectStatus == 2) {
            cbGoodsDetail.setBackgroundResource(R.drawable.icon_selected);
        } else {
            cbGoodsDetail.setBackgroundResource(R.drawable.ic_unselected);
        }


        flCheckMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 maps to false, which means deselect; 1, 3 or any other value maps to
                // true, so the listener must decide what a tap on a non-selectable item means.
                listener.select(data, data.getSelectStatus() != 2);
            }
        });
    }

    public interface SelectGoodsListener {
        void select(KdsMenuVo menu, boolean isSelect);
    }
}
