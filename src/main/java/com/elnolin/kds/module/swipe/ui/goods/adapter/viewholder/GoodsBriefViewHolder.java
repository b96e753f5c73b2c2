/*
 * Shows a short row with the dish's instance name and served time, and reports a tap by posting
 * the row position on RxBus under the tag "SwipedGoodsFragment".
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.library.comm.utils.ResourceUtils;

public class GoodsBriefViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    private LinearLayout llRoot;
    private TextView tvOrderCode, tvOrderPreparedTime;

    public GoodsBriefViewHolder(View itemView) {
        super(itemView);
        tvOrderCode = (TextView) itemView.findViewById(R.id.tvOrderCode);
        tvOrderPreparedTime = (TextView) itemView.findViewById(R.id.tvOrderPreparedTime);
        llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
        // The listener is set once, here. getLayoutPosition is read at tap time, so the posted
        // position matches the row's current place after rebinding or moves.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post("SwipedGoodsFragment", getLayoutPosition());
            }
        });
    }

    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        tvOrderCode.setText(data.getInstanceName());
        // The marked time is placed into the served_time string resource.
        tvOrderPreparedTime.setText(ResourceUtils.getString(R.string.served_time, data.getStringMarkTime()));
    }

}
