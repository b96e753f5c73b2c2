/*
 * Binds one plan row in the port list, showing its name and posting the plan on RxBus under
 * "PORT_DETAIL_TAG" when the name is tapped.
 */
package com.elnolin.kds.module.main.setting.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;

/**
 * Describe：配菜方案中的port列表
 */
public class PortListViewHolder extends BaseRecyclerViewHolder<KdsPlanVo> {

    private TextView tvName;

    public PortListViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_port_name);
    }

    @Override
    public void setData(@NonNull final KdsPlanVo data, int position) {
        tvName.setText(data.getName());
        // Set on each bind, so a recycled holder posts the plan it now shows, not the one it held
        // before.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行跳转
                RxBus.get().post("PORT_DETAIL_TAG", data);
            }
        });
    }
}
