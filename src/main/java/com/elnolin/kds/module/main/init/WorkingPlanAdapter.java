/*
 * Shows a list of KdsPlanVo working plans, with one WorkingPlanViewHolder per item inflated from
 * the working-plan row layout.
 */
package com.elnolin.kds.module.main.init;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;

import java.util.List;

public class WorkingPlanAdapter extends BaseRecyclerViewAdapter<KdsPlanVo, WorkingPlanViewHolder> {
    public WorkingPlanAdapter(List<KdsPlanVo> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public WorkingPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_item_working_plan_view, parent, false);
        return new WorkingPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkingPlanViewHolder holder, int position) {
        // Marking the holder non-recyclable keeps RecyclerView from putting it in its pool for
        // reuse by another item.
        holder.setIsRecyclable(false);
        holder.setData(getData().get(position), position);
    }
}
