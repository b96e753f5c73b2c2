/*
 * Binds each matched OrderDishDO to a list row, showing its code, its load time and whether the
 * row is selected. The row's count comes from getSubsCount(2), which runs on the query executor.
 * The result is then written back on the UI thread of the hosting Activity.
 */
package com.elnolin.kds.module.matchdish.order.matched.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.module.matchdish.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MatchedOrderAdapter extends BaseAdapter<OrderDishDO> {

    public MatchedOrderAdapter(Context context, int layoutId, List<OrderDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final OrderDishDO orderDishDO, int position) {

        holder.setText(R.id.tv_goods_name, OrderUtils.getCode(orderDishDO));
        // A new formatter is built on each bind, and the pattern keeps only hours and minutes, so
        // a load time of 14:05:30 shows as 14:05.
        String orderTime = TimeUtils.millis2String(orderDishDO.getOrderLoadTime(), new SimpleDateFormat("HH:mm", Locale.getDefault()));
        TextView tv_order_time = holder.getView(R.id.tv_order_time);
        // Visibility is set on every bind, so a reused row always shows the time.
        tv_order_time.setVisibility(View.VISIBLE);
        tv_order_time.setText(String.format(mContext.getString(R.string.match_place_dish_time), orderTime));
        // A row is marked selected only when its position equals the adapter's stored selected
        // position.
        holder.getConvertView().setSelected(position == getSelectedPosition());

        // The count is computed off the UI thread and the text is set back on it. mContext must be
        // an Activity, or the cast throws.
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                final int count = orderDishDO.getSubsCount(2);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure while setting the count text is reported to Monitor instead of
                        // propagating out of the UI-thread runnable.
                        try {
                            holder.setText(R.id.tv_matched_time, String.format(mContext.getString(R.string.match_order_count), count));
                        } catch (Exception e) {
                            Monitor.postCatchException(e);
                        }
                    }
                });
            }
        });
    }
}
