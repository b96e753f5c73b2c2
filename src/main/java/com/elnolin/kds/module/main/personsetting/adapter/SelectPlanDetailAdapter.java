/*
 * Lists menu kinds for a plan's detail view, one inflated row per kind, bound by position.
 */
package com.elnolin.kds.module.main.personsetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.module.main.R;

import java.util.List;

public class SelectPlanDetailAdapter extends BaseRecyclerViewAdapter<KdsKindMenuVo,SelectPlanDetailViewHolder> {
    public SelectPlanDetailAdapter(List<KdsKindMenuVo> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public SelectPlanDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_item_select_plan_kind_view,parent,false);
        return new SelectPlanDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectPlanDetailViewHolder holder, int position) {
        // Holders stay out of the recycle pool, so state such as the hidden count label is not
        // carried to other rows.
        holder.setIsRecyclable(false);
        holder.setData(getData().get(position),position);
    }
}
