/*
 * Binds each seat row to a name label and a three-state check icon, and forwards taps on the row
 * container to SelectSeatListener. The adapter changes no data itself. The listener gets the seat
 * and the desired new state, and must update the seat and refresh the list.
 */
package com.elnolin.kds.module.phone.system.editplan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.KdsSeatVo;
import com.elnolin.kds.module.phone.R;

/**
 * @desc ：手机版-桌位详情列表adapter
 */
public class PhoneAreaSeatDetailAdapter extends CommonAdapter<KdsSeatVo> {

    private SelectSeatListener listener;

    public PhoneAreaSeatDetailAdapter(Context context, int layoutId, SelectSeatListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsSeatVo data, int position) {
        // The container, not the icon, carries the click listener set below.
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
                // isSelect is true for any status other than 2, so a selected seat requests
                // deselection and every other status, 1 or 3 alike, requests selection.
                listener.select(data, data.getSelectStatus() != 2);
            }
        });
    }

    public interface SelectSeatListener {
        void select(KdsSeatVo seat, boolean isSelect);
    }
}
