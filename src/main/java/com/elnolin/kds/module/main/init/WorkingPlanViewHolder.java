/*
 * Shows one working plan as a name and a checkbox, and writes checkbox changes straight back into
 * the plan's work status.
 */
package com.elnolin.kds.module.main.init;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;

public class WorkingPlanViewHolder extends BaseRecyclerViewHolder<KdsPlanVo> {
    private CheckBox  cbStatus;
    private TextView  tvPlan;

    public WorkingPlanViewHolder(View itemView) {
        super(itemView);
        tvPlan = (TextView) itemView.findViewById(R.id.tv_plan_name);
        cbStatus = (CheckBox) itemView.findViewById(R.id.cb_working_plan);
    }

    @Override
    public void setData(@NonNull final KdsPlanVo data, int position) {
        // Status 0 shows unchecked; any other value shows checked, and status 2 also appends a
        // note to the name. Example: an item with status 2 shows checked with the note. Unchecking
        // it sets 0 and checking it again sets 1, so the 2 is not restored.
        int status = data.getWorkStatus();
        //设置选中状态
        if (status == 0) {
            cbStatus.setChecked(false);
            tvPlan.setText(data.getName());
        } else {
            cbStatus.setChecked(true);
            if (status == 2) {
                tvPlan.setText(data.getName() + " (已被其他用户勾选)");
            } else {
                tvPlan.setText(data.getName());
            }
        }
        //设置点击事件
        cbStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    data.setWorkStatus(1);
                } else {
                    data.setWorkStatus(0);
                }
            }
        });
    }
}
