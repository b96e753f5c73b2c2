/*
 * Binds each MenuItemEntity to a row of the supplied layout. The container's selected state
 * follows the item, and the icon, title and value fill the row. Rows are built through the
 * CommonAdapter base from the context, layout id and list given to the constructor.
 */
package com.elnolin.kds.module.setting.main.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.common.MenuItemEntity;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class SettingMenuAdapter extends CommonAdapter<MenuItemEntity> {

    public SettingMenuAdapter(Context context, int layoutId, List<MenuItemEntity> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, MenuItemEntity item, int position) {
        RelativeLayout rlContainer = holder.getView(R.id.rl_container);
        // Selection lives on the item, so the highlighted row changes by updating the entities and
        // rebinding.
        rlContainer.setSelected(item.isSelected());

        holder.setImageResource(R.id.iv_icon, item.getIconRes());
        holder.setText(R.id.tv_title, item.getTitle());
        // Content text is set only for a non-empty value; otherwise tv_content is cleared.
        if (EmptyUtils.isNotEmpty(item.getValue())) {
            holder.setText(R.id.tv_content, item.getValue());
        } else {
            // Clearing matters because view holders are reused. Without it, a row for an item with
            // no value could still show the previous item's value.
            holder.setText(R.id.tv_content, "");
        }
    }
}
