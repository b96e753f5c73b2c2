/*
 * Fills one returned-order row: the table code, the order load time as HH:mm inside
 * swipe_order_time_format, and the retreated sub count inside swipe_count_format, all from the
 * bound OrderDishDO, then sets the row's selected state.
 */
package com.elnolin.kds.module.swipedish.order.returned.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.module.swipedish.R;

import java.util.List;

public class SwipeBriefReturnedOrderAdapter extends BaseAdapter<OrderDishDO> {

    public SwipeBriefReturnedOrderAdapter(Context context, int layoutId, List<OrderDishDO> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, final OrderDishDO data, final int position) {
        TextView tableNumberTxt = holder.getView(R.id.tv_table_number);
        TextView swipeOrderTimeTxt = holder.getView(R.id.tv_swiped_order_time);
        TextView orderCountText = holder.getView(R.id.tv_order_count);
        tableNumberTxt.setText(OrderUtils.getCode(data));
        // The load time is a millisecond value passed to TimeUtils.millis2String, so only hour and
        // minute reach the screen.
        swipeOrderTimeTxt.setText(String.format(mContext.getString(R.string
                        .swipe_order_time_format),
                TimeUtils.millis2String(data.getData().getOrderLoadTime(), TimeUtils.FORMAT_HH_MM)));
        orderCountText.setText(String.format(mContext.getString(R.string.swipe_count_format), data
                .getRetreatSubsCount()));
        // The selected state is set on every bind, so a reused row view takes the state of its new
        // position and not the one it showed before.
        holder.getConvertView().setSelected(position == getSelectedPosition());
    }
}
