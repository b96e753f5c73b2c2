/*
 * Binds each DrawerVo to a drawer row, filling its title text and, when one is given, its icon.
 * The CommonAdapter base calls convert for each item position.
 */
package com.elnolin.kds.module.phone.main.adapter;

import android.content.Context;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.phone.DrawerVo;
import com.elnolin.kds.module.phone.R;

import java.util.List;

public class DrawerAdapter extends CommonAdapter<DrawerVo> {

    public DrawerAdapter(Context context, List<DrawerVo> mDatas) {
        this(context, R.layout.phone_drawer_item, mDatas);
    }

    public DrawerAdapter(Context context, int layoutId, List<DrawerVo> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, DrawerVo drawerVo, int position) {
        holder.setText(R.id.tv_title, drawerVo.getTitle());
        // Zero is never a valid Android resource id, so a zero icon means "no icon" and the image
        // view is not set.
        if (drawerVo.getIconResource() != 0){
            holder.setImageResource(R.id.iv_icon, drawerVo.getIconResource());
        }
    }
}
