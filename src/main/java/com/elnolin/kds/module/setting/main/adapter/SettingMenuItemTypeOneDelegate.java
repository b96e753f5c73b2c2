/*
 * An item delegate that claims menu items whose value is exactly the string "1". It inflates
 * setting_menu_item_type_one and fills in only the title.
 */
package com.elnolin.kds.module.setting.main.adapter;

import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.base.ItemViewDelegate;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.MenuItemEntity;
import com.elnolin.kds.module.setting.R;

public class SettingMenuItemTypeOneDelegate implements ItemViewDelegate<MenuItemEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.setting_menu_item_type_one;
    }

    @Override
    public boolean isForViewType(MenuItemEntity item, int position) {
        // Comparing from the literal side means a null value fails the match instead of throwing.
        // This delegate does not claim items with any other value.
        return "1".equals(item.getValue());
    }

    @Override
    public void convert(ViewHolder holder, MenuItemEntity item, int position) {
        TextView tvName = holder.getView(R.id.tv_setting_menu_item_name);

        //name
        tvName.setText(item.getTitle());
    }
}
