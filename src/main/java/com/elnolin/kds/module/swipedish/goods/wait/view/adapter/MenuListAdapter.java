/*
 * Binds menu category rows by name and colours the row at the selected index with the
 * selected-button colour, leaving every other row white.
 */
package com.elnolin.kds.module.swipedish.goods.wait.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.swipe.KindMenuEntity;
import com.elnolin.kds.module.swipedish.R;

import java.util.List;

public class MenuListAdapter extends CommonAdapter<KindMenuEntity> {

    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another index.
     */
    private int selectPosition;

    public MenuListAdapter(Context context, int layoutId, List<KindMenuEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final KindMenuEntity kindmenu, int position) {
        TextView tvMenuName = holder.getView(R.id.tv_menu_name);
        tvMenuName.setText(kindmenu.getName());

        if (selectPosition == position) {
            tvMenuName.setTextColor(ContextCompat.getColor(mContext, R.color.btn_selected_bg_color));
        } else {
            tvMenuName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }

    }

    /**
     * Only stores the index; colours change when rows are next bound, so callers need to refresh
     * the list after calling this.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
