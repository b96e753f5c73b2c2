/*
 * Binds one dish row in the goods-detail list: the dish name, plus a checkbox drawn from the
 * dish's select status whose toggles are reported to the SelectGoodsListener along with the dish.
 */
package com.elnolin.kds.module.main.setting.viewholder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.CompoundButtonCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsMenuVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.adapter.GoodsDetailAdapter;

public class GoodsDetailViewHolder extends BaseRecyclerViewHolder<KdsMenuVo> {
    private CheckBox cbGoods;
    private TextView tvName;
    private GoodsDetailAdapter.SelectGoodsListener listener;
    private Drawable defaultButton;

    public GoodsDetailViewHolder(View itemView, GoodsDetailAdapter.SelectGoodsListener listener) {
        super(itemView);
        this.listener = listener;
        cbGoods = (CheckBox) itemView.findViewById(R.id.cb_goods_detail);
        // Captured before any bind, so that status-3 rows, which swap in ic_noselect, can be
        // restored when the holder is reused for a selectable dish.
        defaultButton = CompoundButtonCompat.getButtonDrawable(cbGoods);
        tvName = (TextView) itemView.findViewById(R.id.tv_menu_name);
    }

    @Override
    public void setData(@NonNull final KdsMenuVo data, int position) {
        tvName.setText(data.getName());
        int status = data.getSelectStatus();
        // Cleared before setChecked so that restoring the stored state during binding is not
        // reported to the listener as a user choice.
        cbGoods.setOnCheckedChangeListener(null);
        // 3: not selectable, 2: selected
        if (status == 3) {
            // Status 3 disables the box and leaves its checked state as it was; 2 checks it, and
            // any other value unchecks it.
            cbGoods.setEnabled(false);
            cbGoods.setButtonDrawable(R.drawable.ic_noselect);
        } else {
            cbGoods.setEnabled(true);
            cbGoods.setButtonDrawable(defaultButton);
            if (status == 2) {
                cbGoods.setChecked(true);
            } else {
                cbGoods.setChecked(false);
            }
        }
        cbGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.select(data, isChecked);
            }
        });
    }
}
