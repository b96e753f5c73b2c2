package com.elnolin.kds.module.main.setting.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsSeatVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.adapter.AreaDetailAdapter;

/**
 * Describe：具体的座位
 */
public class AreaDetailViewHolder extends BaseRecyclerViewHolder<KdsSeatVo> {

    private CheckBox checkBox;
    private AreaDetailAdapter.SelectSeatListener listener;

    public AreaDetailViewHolder(View itemView, AreaDetailAdapter.SelectSeatListener listener) {
        super(itemView);
        this.listener = listener;
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_area_detail);
    }


    /**
     * Labels the box with the seat name and checks it when the listener holds the seat as chosen.
     * Every toggle is passed to the listener together with this seat.
     */
    @Override
    public void setData(@NonNull final KdsSeatVo data, int position) {
        checkBox.setText(data.getName());
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(listener.isSelected(data));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.select(data, isChecked);
            }
        });
    }
}
