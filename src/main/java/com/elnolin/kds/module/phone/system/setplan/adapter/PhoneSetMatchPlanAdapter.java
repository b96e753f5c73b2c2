/*
 * RecyclerView adapter that shows each KdsPlanEntity as one row by writing its name into
 * tv_port_name. CommonAdapter supplies the layout inflation, the data list and click dispatch.
 */
package com.elnolin.kds.module.phone.system.setplan.adapter;

import android.content.Context;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.phone.R;

import java.util.List;

public class PhoneSetMatchPlanAdapter extends CommonAdapter<KdsPlanEntity> {

    private MultiItemTypeAdapter.OnItemClickListener mItemClickListener;


    public PhoneSetMatchPlanAdapter(Context context, int layoutId, List<KdsPlanEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, KdsPlanEntity kdsPlanEntity, int position) {
        // Only the plan name is shown, so the row position goes unused.
        holder.setText(R.id.tv_port_name, kdsPlanEntity.getName());
    }

}
