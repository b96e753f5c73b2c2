/*
 * Lists menu kinds by name, drawing the row at selectPosition in the selected color and every
 * other row gray.
 */
package com.elnolin.kds.module.setting.cleangoods.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.swipe.KindMenuEntity;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class MenuListAdapter extends CommonAdapter<KindMenuEntity> {

    /**
     * Starts at 0, so the first row is highlighted until the caller sets another position.
     */
    private int selectPosition;

    public MenuListAdapter(Context context, int layoutId, List<KindMenuEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final KindMenuEntity bean, int position) {
        final TextView tvMenuName = (TextView) holder.getView(R.id.tv_menu_name);
        tvMenuName.setText(bean.getName());
        tvMenuName.setTextColor(ContextCompat.getColor(mContext,selectPosition == position ? R.color.btn_selected_bg_color : R.color.gray));

    }

    /**
     * Only stores the index; rows change color after the caller refreshes the list so they are
     * bound again.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
