/*
 * Shows one merged menu dish with its name and count. A tap on the row posts the bound MenuDish on
 * RxBus under "merge_dish_clicked".
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.library.sdk.bean.MenuDish;
import com.elnolin.kds.module.swipe.R;

public class MergeGoodsViewHolder extends BaseRecyclerViewHolder<MenuDish> {

    private TextView tvDishName;
    private View srlRoot;
    private AccountUnitView auCountUnit;

    public MergeGoodsViewHolder(View itemView) {
        super(itemView);
        tvDishName = (TextView) itemView.findViewById(R.id.tvDishName);
        srlRoot = itemView.findViewById(R.id.srlRoot);
        auCountUnit = (AccountUnitView) itemView.findViewById(R.id.auCountUnit);
    }

    @Override
    public void setData(@NonNull final MenuDish data, int position) {
        tvDishName.setText(SafeGetParamsUtils.getString(data.getMenuName()));
        auCountUnit.setCount(data.getNum());
        // The listener is replaced on every bind. The captured final data is therefore the dish
        // now shown, never one from an earlier binding of this recycled view.
        srlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post("merge_dish_clicked", data);
            }
        });
    }

}
