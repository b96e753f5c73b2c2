/*
 * Binds one finished dish as a short row with its name and finish time, and reports a tap on the
 * row by posting the row's position on the RxBus tag "MakedGoodsFragment".
 */
package com.elnolin.kds.module.make.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.make.R;
import com.elnolin.library.comm.utils.ResourceUtils;

public class GoodsBriefViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    public TextView tvOrderCode;
    public TextView tvOrderPreparedTime;
    public TextView tvOrderDishCount;
    public LinearLayout llRoot;

    public GoodsBriefViewHolder(View itemView) {
        super(itemView);
        tvOrderCode = itemView.findViewById(R.id.tvOrderCode);
        tvOrderPreparedTime = itemView.findViewById(R.id.tvOrderPreparedTime);
        tvOrderDishCount = itemView.findViewById(R.id.tvOrderDishCount);
        llRoot = itemView.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read when the tap happens, not at bind time, so the posted
                // index matches where the row sits now, even after the list has shifted.
                RxBus.get().post("MakedGoodsFragment",getLayoutPosition());
            }
        });
    }


    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        tvOrderCode.setText(data.getInstanceName());
        // Fills the finish_time resource with the dish's getStringHundTime text.
        tvOrderPreparedTime.setText(ResourceUtils.getString(R.string.finish_time, data.getStringHundTime()));
    }
}
