/*
 * Shows one menu kind with its chosen count, and opens its menu list through an event. Tapping the
 * count posts a PlanMenuListEvent carrying this row's kind on the default EventBus. Kinds whose id
 * is "0" have the count label hidden but still laid out.
 */
package com.elnolin.kds.module.main.personsetting.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.personsetting.event.PlanMenuListEvent;

import org.greenrobot.eventbus.EventBus;

public class SelectPlanDetailViewHolder extends BaseRecyclerViewHolder<KdsKindMenuVo> {
    private TextView tvKindName;
    private TextView tvMenuList;
    public SelectPlanDetailViewHolder(View itemView) {
        super(itemView);
        tvKindName = itemView.findViewById(R.id.tv_kind_name);
        tvMenuList = itemView.findViewById(R.id.tv_show_menu_list);
    }

    @Override
    public void setData(@NonNull final KdsKindMenuVo data, final int position) {
        tvKindName.setText(data.getName());
        // INVISIBLE keeps the label's space, so rows line up with the visible ones.
        if (data.getKindMenuId().equals("0")){
            tvMenuList.setVisibility(View.INVISIBLE);
        }
        // A chosen count of 3 shows as "3项".
        tvMenuList.setText(String.format("%d项",data.getChosenCount()));
        tvMenuList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PlanMenuListEvent(data));
            }
        });

    }
}
