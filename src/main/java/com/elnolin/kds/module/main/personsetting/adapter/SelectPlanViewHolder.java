/*
 * Shows a plan row with a checkbox and a tappable label that opens the plan's detail view. The
 * checked state comes from the adapter's listener, keyed by plan id. Checkbox changes are reported
 * back to it. Tapping the label posts a PlanDetailEvent with the plan id on the default EventBus.
 */
package com.elnolin.kds.module.main.personsetting.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.personsetting.event.PlanDetailEvent;

import org.greenrobot.eventbus.EventBus;

public class SelectPlanViewHolder extends BaseRecyclerViewHolder<KdsPlanVo> {
    private CheckBox cbPlan;
    private TextView tvShowDetail;
    private SelectPlanAdapter.SelectPlanListener listener;
    public SelectPlanViewHolder(View itemView, SelectPlanAdapter.SelectPlanListener listener) {
        super(itemView);
        this.listener = listener;
        cbPlan = itemView.findViewById(R.id.cb_plan);
        tvShowDetail = itemView.findViewById(R.id.tv_show_plan_detail);
    }

    @Override
    public void setData(@NonNull final KdsPlanVo data, final int position) {
        // A plan named "A" with 5 menus shows "A(5项)".
        tvShowDetail.setText(String.format("%s(%d项)",data.getName(),data.getMenuCount()));
        // The check state is applied before the new listener is attached below, so restoring it
        // does not report a change through this binding's listener.
        if (listener.isContain(data.getKdsPlanId())){
            cbPlan.setChecked(true);
        } else {
            cbPlan.setChecked(false);
        }
        //查看详情page
        tvShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PlanDetailEvent(data.getKdsPlanId()));
            }
        });
        //选择按钮
        cbPlan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 // Reports the new state keyed by plan id, so the shared selection follows the
                 // checkbox.
                 listener.selectStatus(data.getKdsPlanId(),isChecked);
            }
        });
    }
}
