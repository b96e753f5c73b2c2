/*
 * Binds each suspended order to a list row showing its code, its count from getSubsCount(3) and
 * its load time as hours and minutes. It marks the row as selected when its position equals the
 * adapter's selected position.
 */
package com.elnolin.kds.module.matchdish.order.handup.adapter;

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

public class HandUpOrderAdapter extends BaseAdapter<OrderDishDO> {

    public HandUpOrderAdapter(Context context, int layoutId, List<OrderDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderDishDO data, int position) {
        holder.setText(R.id.tv_goods_name, OrderUtils.getCode(data));
        holder.setText(R.id.tv_matched_time, String.format(mContext.getString(R.string.match_order_count), data.getSubsCount(3)));

        // A new HH:mm formatter in the default locale is built for each row, so a load time of
        // 14:05 shows as "14:05" inside the place-dish-time string.
        String orderTime = TimeUtils.millis2String(data.getOrderLoadTime(), new SimpleDateFormat("HH:mm", Locale.getDefault()));
        TextView timeView = holder.getView(R.id.tv_order_time);
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(String.format(mContext.getString(R.string.match_place_dish_time), orderTime));
        // Selection is set on every bind because a recycled row view keeps the selected flag from
        // the last row it showed.
        holder.getConvertView().setSelected(position == getSelectedPosition());
    }
}
