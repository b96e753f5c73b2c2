/*
 * Lists plans with a checkbox each, and keeps the checked state in an external listener rather
 * than in the plan objects. The adapter passes its listener to each holder it creates. On bind,
 * the holder asks isContain whether a plan is selected, and reports checkbox changes through
 * selectStatus.
 */
package com.elnolin.kds.module.main.personsetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;

import java.util.List;

public class SelectPlanAdapter extends BaseRecyclerViewAdapter<KdsPlanVo, SelectPlanViewHolder> {
    /**
     * Implemented by the owner of the selection: selectStatus records a change by plan id, and
     * isContain is queried on each bind to restore the checkbox.
     */
    public interface SelectPlanListener{
        void selectStatus(long kdsPlanId,boolean isSelected);
        boolean isContain(long kdsPlanId);
    }

    private SelectPlanListener listener;

    public SelectPlanAdapter(List<KdsPlanVo> dataSource, Context context,SelectPlanListener listener) {
        super(dataSource, context);
        this.listener = listener;
    }

    @Override
    public SelectPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_item_select_plan_view,parent,false);

        // The same listener instance is shared by every holder, so all rows read and write one
        // selection.
        return new SelectPlanViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(SelectPlanViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        holder.setData(getData().get(position),position);
    }


}
