/*
 * Binds KdsPlanVo plans to rows inflated from main_item_port_view. Each row gets a
 * PortListViewHolder built from the view alone, with no listener or adapter reference, and the
 * holder then receives the plan and its position on bind.
 */
package com.elnolin.kds.module.main.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.viewholder.PortListViewHolder;

import java.util.List;

public class PortListAdapter extends BaseRecyclerViewAdapter<KdsPlanVo,PortListViewHolder> {
    public PortListAdapter(List<KdsPlanVo> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public PortListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.main_item_port_view,parent,false);
        return new PortListViewHolder(root);
    }

    @Override
    public void onBindViewHolder(PortListViewHolder holder, int position) {
        // Holders are marked non-recyclable, so each row keeps its own holder rather than sharing
        // one across positions.
        holder.setIsRecyclable(false);
        holder.setData(getData().get(position),position);
    }
}
