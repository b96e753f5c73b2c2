/*
 * Holds one menu row and shows the entry's name in its text view.
 */
package com.elnolin.kds.module.main.personsetting.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsMenuVo;
import com.elnolin.kds.module.main.R;

public class MenuViewHolder extends BaseRecyclerViewHolder<KdsMenuVo> {
    private TextView textView;
    public MenuViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once here instead of on each bind.
        textView = itemView.findViewById(R.id.tv_menu_name);
    }

    @Override
    public void setData(@NonNull KdsMenuVo data, int position) {
        textView.setText(data.getName());
    }
}
