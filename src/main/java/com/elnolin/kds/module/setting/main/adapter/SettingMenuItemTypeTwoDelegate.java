/*
 * Despite its name, this is a plain CommonAdapter over MenuItemEntity rather than an item
 * delegate. It passes the context, layout and list straight to its base.
 */
package com.elnolin.kds.module.setting.main.adapter;

import android.content.Context;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.MenuItemEntity;

import java.util.List;

public class SettingMenuItemTypeTwoDelegate extends CommonAdapter<MenuItemEntity> {

    public SettingMenuItemTypeTwoDelegate(Context context, int layoutId, List<MenuItemEntity> list) {
        super(context, layoutId, list);
    }

    /**
     * Binds nothing, so each row shows only what the inflated layout itself contains.
     */
    @Override
    public void convert(ViewHolder holder, MenuItemEntity item, int position) {

    }
}
