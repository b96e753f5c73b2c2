/*
 * Binds KdsSeatVo items to check-box rows. Each row shows the seat name and an icon chosen from
 * the seat's select status. A tap on the row container reports the seat and the wanted new state
 * to SelectSeatListener. The adapter changes no data itself, so the listener must update the
 * status and refresh the list before the icon changes.
 */
package com.elnolin.kds.module.setting.editstall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.KdsSeatVo;
import com.elnolin.kds.module.setting.R;

public class AreaSeatDetailAdapter extends CommonAdapter<KdsSeatVo> {
    private SelectSeatListener listener;

    public AreaSeatDetailAdapter(final Context context, int layoutId, SelectSeatListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsSeatVo data, int position) {
        FrameLayout flCheckShow = holder.getView(R.id.fl_check_menu_container);
        holder.setText(R.id.tv_menu_name, data.getName());
        ImageView cbShow = holder.getView(R.id.cb_goods_detail);
        int selectStatus = data.getSelectStatus();
        // 3: not selectable, 2: selected, otherwise unselected
        if (selectStatus == 3) {
            cbShow.setEnabled(false);
            cbShow.setBackgroundResource(R.drawable.ic_not_select);
        } else {
            if (selectStatus == 2) {
                cbShow.setBackgroundResource(R.drawable.ic_select);
            } else {
                cbShow.setBackgroundResource(R.drawable.ic_unselected);
            }
        }

        flCheckShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectStatus = data.getSelectStatus();
                // isChecked is true for any status except 2. A selected seat (2) asks to be
                // cleared and an unselected one (1) asks to be selected. The status is read again
                // at click time, not captured during binding.
                listener.select(data, selectStatus != 2);
            }
        });
    }

    public interface SelectSeatListener {
        void select(KdsSeatVo detail, boolean isChecked);
    }
}
