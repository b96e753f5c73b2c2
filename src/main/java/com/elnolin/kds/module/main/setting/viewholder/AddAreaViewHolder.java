/*
 * Binds one area row in the add-area list. The checkbox shows the area's select status, and
 * tapping the name posts the area on RxBus under "SEAT_DETAIL_TAG" for whoever handles seat
 * details. Apart from its views, the holder keeps only the checkbox's original button drawable.
 */
package com.elnolin.kds.module.main.setting.viewholder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.CompoundButtonCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsAreaSeatVo;
import com.elnolin.kds.module.main.R;

/**
 * Describe：选择添加region
 */
public class AddAreaViewHolder extends BaseRecyclerViewHolder<KdsAreaSeatVo> {

    private TextView tvShow;
    private CheckBox cbSelect;
    private Drawable defaultButton;

    public AddAreaViewHolder(View itemView) {
        super(itemView);
        cbSelect = (CheckBox) itemView.findViewById(R.id.cb_area);
        tvShow = (TextView) itemView.findViewById(R.id.tv_show_area_list);
        // Kept so that a recycled holder that last showed ic_noselect can get its normal check box
        // look back.
        defaultButton = CompoundButtonCompat.getButtonDrawable(cbSelect);
    }

    @Override
    public void setData(@NonNull final KdsAreaSeatVo data, int position) {
        if (data != null) {
            int selectStatus = data.getSelectStatus();
            // 0: not selectable, 2: selected
            if (selectStatus == 0) {
                cbSelect.setButtonDrawable(R.drawable.ic_noselect);
                cbSelect.setEnabled(false);
                tvShow.setEnabled(false);
            } else {
                // Status 1, or any value other than 0 and 2, leaves the box enabled and unchecked.
                cbSelect.setButtonDrawable(defaultButton);
                cbSelect.setEnabled(true);
                tvShow.setEnabled(true);
                if (selectStatus == 2) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            }
            tvShow.setText(data.getName());
            // The listener is replaced on every bind, so it posts the area of the current row
            // rather than one from before recycling.
            tvShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转座位详情页面
                    RxBus.get().post("SEAT_DETAIL_TAG", data);
                }
            });
        }
    }
}
