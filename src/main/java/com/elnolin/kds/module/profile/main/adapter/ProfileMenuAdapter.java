/*
 * Binds each menu entry to one row of the profile menu: its selected state, icon, title and an
 * optional right-hand value. The fragment changes selection on the list items and then asks for a
 * redraw, so this method turns that flag into row state.
 */
package com.elnolin.kds.module.profile.main.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.common.MenuItemEntity;
import com.elnolin.kds.module.profile.R;

import java.util.List;

public class ProfileMenuAdapter extends CommonAdapter<MenuItemEntity> {

    public ProfileMenuAdapter(Context context, int layoutId, List<MenuItemEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MenuItemEntity item, int position) {
        // Setting the flag on the container lets its drawable show which entry was tapped last.
        RelativeLayout rl_container = holder.getView(R.id.rl_container);
        rl_container.setSelected(item.isSelected());
        holder.setImageResource(R.id.iv_icon, item.getIconRes());
        holder.setText(R.id.tv_title, item.getTitle());

        // The value text is written only when it is non-empty, for example the workshop entry's
        // shop name.
        if (EmptyUtils.isNotEmpty(item.getValue())) {
            holder.setText(R.id.tv_content, item.getValue());
        }
    }
}
