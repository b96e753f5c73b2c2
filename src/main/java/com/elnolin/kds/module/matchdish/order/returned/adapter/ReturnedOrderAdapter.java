/*
 * Binds each returned OrderDishDO into a list row that shows its code, its retreat count and the
 * time it was loaded. It also marks the row at the adapter's selected position as selected, so the
 * list can highlight the order shown in the detail panel.
 */
package com.elnolin.kds.module.matchdish.order.returned.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.module.matchdish.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ReturnedOrderAdapter extends BaseAdapter<OrderDishDO> {

    public ReturnedOrderAdapter(Context context, int layoutId, List<OrderDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderDishDO orderDish, int position) {
        holder.setText(R.id.tv_goods_name, OrderUtils.getCode(orderDish));
        holder.setText(R.id.tv_matched_time, String.format(mContext.getString(R.string.match_order_count), orderDish.getRetreatSubsCount()));
        // Formats the load time in milliseconds as 24-hour hours and minutes, e.g. 14:05, using
        // the device's default locale.
        String orderTime = TimeUtils.millis2String(orderDish.getOrderLoadTime(), new SimpleDateFormat("HH:mm", Locale.getDefault()));
        TextView tvOrderTime = (TextView) holder.getView(R.id.tv_order_time);
        tvOrderTime.setVisibility(View.VISIBLE);
        tvOrderTime.setText(String.format(mContext.getString(R.string.match_place_dish_time), orderTime));

        View convertView = holder.getConvertView();
        // Selection is applied again on every bind because a recycled row would otherwise keep the
        // selected state of the row it last showed.
        convertView.setSelected(position == getSelectedPosition());
    }
}
