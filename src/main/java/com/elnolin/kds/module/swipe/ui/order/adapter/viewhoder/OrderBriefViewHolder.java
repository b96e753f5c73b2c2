/*
 * Binds the compact summary row for one order and passes taps and keyboard selection on to other
 * screens over RxBus, sending the row's current layout position as the payload. setData shows the
 * table number when there is one and otherwise falls back to the order code, along with the first
 * dish's mark time and the instance count.
 */
package com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.OnKeyBoardInputSelected;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.ResourceUtils;

import java.util.List;

/**
 * 订单的简要信息
 * <p>
 */
public class OrderBriefViewHolder extends BaseRecyclerViewHolder<OrderDish> implements OnKeyBoardInputSelected {

    private TextView tvOrderCode; //订单号
    private TextView tvOrderPreparedTime; //订单上一次出品时间
    private TextView tvOrderDishCount; //菜品数量
    private LinearLayout llRoot;

    public OrderBriefViewHolder(View itemView) {
        super(itemView);
        tvOrderCode = (TextView) itemView.findViewById(R.id.tvOrderCode);
        tvOrderPreparedTime = (TextView) itemView.findViewById(R.id.tvOrderPreparedTime);
        tvOrderDishCount = (TextView) itemView.findViewById(R.id.tvOrderDishCount);
        llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than saved in setData, so the posted
                // value matches the row as it is laid out now.
                RxBus.get().post("SwipedOrderFragment", getLayoutPosition());
            }
        });
    }

    @Override
    public void setData(@NonNull OrderDish data, int position) {
        String tableNum = OrderUtils.getOrderTableNum(data);
        // Example: with an empty table number and code 12 the label reads NO.12.
        tvOrderCode.setText(EmptyUtils.isNotEmpty(tableNum) ? OrderUtils.getOrderTableNum(data) : "NO." + data.getCode());
        List<GoodsDish> goodsDishes = data.getChild();
        if (EmptyUtils.isNotEmpty(goodsDishes)) {
            // Only the first child's mark time is shown; when there are no children this text is
            // left as it was.
            tvOrderPreparedTime.setText(ResourceUtils.getString(R.string.swipe_blip_time,
                    data.getChild().get(0).getStringMarkTime()));
        }
        tvOrderDishCount.setText(data.getInstanceNum() + "项");
    }

    @Override
    public void onSelected(boolean isSelected) {
        // Deselection posts nothing; only a selection sends the reset event with this row's
        // position.
        if (isSelected) {
            RxBus.get().post("BlipedDishFragment_reset", getLayoutPosition());
        }
    }
}
