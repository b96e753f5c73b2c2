/*
 * Binds each KdsPlanEntity in the list passed to the constructor to one row of the given layout,
 * showing only its name in the tv_port_name text view.
 */
package com.elnolin.kds.module.setting.matchstall.adapter;

import android.content.Context;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class SettingMatchStallAdapter extends CommonAdapter<KdsPlanEntity> {
    private MultiItemTypeAdapter.OnItemClickListener mItemClickListener;


    public SettingMatchStallAdapter(Context context, int layoutId, List<KdsPlanEntity> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Called once per bound row; position is not used because the text depends only on the item.
     */
    @Override
    protected void convert(ViewHolder holder, KdsPlanEntity item, int position) {
        holder.setText(R.id.tv_port_name, item.getName());
    }
}
