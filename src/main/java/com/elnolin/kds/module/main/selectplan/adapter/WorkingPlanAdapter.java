/*
 * Binds each plan entity to a row holding a plan name and a checkbox, and writes each checkbox
 * change back into that entity's work status, so the entities themselves carry the selection.
 */
package com.elnolin.kds.module.main.selectplan.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.main.R;

import java.util.List;

public class WorkingPlanAdapter extends CommonAdapter<KdsPlanEntity> {

    private TextView tvPlan;
    private CheckBox cbStatus;


    public WorkingPlanAdapter(Context context, int layoutId, List<KdsPlanEntity> items) {
        super(context, layoutId, items);

    }


    @Override
    protected void convert(ViewHolder holder, final KdsPlanEntity kdsPlanEntity, int position) {

        tvPlan = holder.getView(R.id.tv_plan_name);
        cbStatus = holder.getView(R.id.cb_working_plan);

        // Detach the previously bound item's listener so rebinding does not change that item's status
        cbStatus.setOnCheckedChangeListener(null);

        // Status 0 shows the box unchecked with the bare name. Status 2 shows it checked with the
        // main_other_user_select string appended. Any other value, such as 1, shows it checked
        // with the bare name.
        int workStatus = kdsPlanEntity.getWorkStatus();

        switch (workStatus) {
            case 0: {
                cbStatus.setChecked(false);
                tvPlan.setText(kdsPlanEntity.getName());
            }
            break;
            default: {
                cbStatus.setChecked(true);
                tvPlan.setText(kdsPlanEntity.getName());
            }
            break;
            case 2: {
                cbStatus.setChecked(true);
                tvPlan.setText(kdsPlanEntity.getName() + Utils.getContext().getString(R.string.main_other_user_select));
            }
            break;
        }

        // Only 1 and 0 are ever written back, so a status-2 plan that is unchecked and then
        // rechecked becomes 1 and loses its suffix on the next bind; e.g. unchecking a status-2
        // plan stores 0.
        cbStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    kdsPlanEntity.setWorkStatus(1);
                } else {
                    kdsPlanEntity.setWorkStatus(0);
                }
            }
        });

    }
}
