/*
 * Renders one order summary row with a table number or order code, a time line and the dish count.
 * A click posts the row's layout position on the RxBus tag "HungOrderFragment". The time line is
 * the handled time of the first dish, or of that dish's first child, when either has cook status
 * COOK_HANDLED. Otherwise it falls back to the order time.
 */
package com.elnolin.kds.module.make.ui.order.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.module.make.R;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.ResourceUtils;

public class OrderBriefViewHolder extends BaseRecyclerViewHolder<OrderDish> {
    private TextView tvOrderCode;
    private TextView tvOrderPreparedTime;
    public LinearLayout llRoot;
    private TextView tvOrderDishCount;

    public OrderBriefViewHolder(View itemView) {
        super(itemView);
        tvOrderCode = (TextView) itemView.findViewById(R.id.tvOrderCode);
        tvOrderPreparedTime = (TextView) itemView.findViewById(R.id.tvOrderPreparedTime);
        tvOrderDishCount = (TextView) itemView.findViewById(R.id.tvOrderDishCount);
        llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
        // getLayoutPosition() is read at click time rather than captured at bind, so the posted
        // index matches where the row is laid out now, even after items move.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.get().post("HungOrderFragment", getLayoutPosition());
            }
        });
    }

    @Override
    public void setData(OrderDish data, int position) {
        String tableNum = OrderUtils.getOrderTableNum(data);
        // A non-empty table number from getOrderTableNum is shown; otherwise the label is "NO."
        // followed by the order code, so code 15 gives "NO.15".
        tvOrderCode.setText(EmptyUtils.isNotEmpty(tableNum) ? OrderUtils.getOrderTableNum(data) : "NO." + data.getCode());
        // When the order has no dishes, tvOrderPreparedTime is not written on this bind.
        if (EmptyUtils.isNotEmpty(data.getChild())) {
            GoodsDish goodsDish = data.getChild().get(0);
            // cook status 2: prepared
            if (goodsDish.getCookStatus() == Instance.COOK_HANDLED) {
                tvOrderPreparedTime.setText(ResourceUtils.getString(R.string.finish_time, goodsDish.getStringHundTime()));
            } else {
                // Only the first child of the first dish is checked, and a null or empty child
                // list falls through to the order time.
                if (goodsDish.getChilds() != null && goodsDish.getChilds().size() > 0) {
                    if (goodsDish.getChilds().get(0).getCookStatus() == Instance.COOK_HANDLED) {
                        tvOrderPreparedTime.setText(ResourceUtils.getString(R.string.finish_time, goodsDish.getChilds().get(0).getStringHundTime()));
                    } else {
                        tvOrderPreparedTime.setText(ResourceUtils.getString(R.string.order_time_, data.getStringOrderTime()));
                    }
                } else {
                    tvOrderPreparedTime.setText(ResourceUtils.getString(R.string.order_time_, data.getStringOrderTime()));
                }
            }
        }
        // The count is getInstanceNum() followed by the unit 项, so 3 gives "3项".
        tvOrderDishCount.setText(data.getInstanceNum() + "项");
    }
}
