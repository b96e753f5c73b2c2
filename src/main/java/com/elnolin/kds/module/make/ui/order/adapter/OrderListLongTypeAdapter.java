/*
 * Shows OrderDish items with the long card layout, which the fragment uses for the single-row
 * display. Holders get the view and this adapter, and binding passes the item and position to
 * setData.
 */
package com.elnolin.kds.module.make.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.order.adapter.viewholder.WaitMakeUpLongTypeOrderViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

import java.util.List;

/**
 * Description：长形订单列表适配器<br>
 */

public class OrderListLongTypeAdapter extends BaseRecyclerViewAdapter<OrderDish, BaseRecyclerViewHolder<OrderDish>> {


    public OrderListLongTypeAdapter(List<OrderDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<OrderDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_make_dish_order_long, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Uses the same sizing as OrderListAdapter: screen width minus 166dp, divided by three. On
        // a 1280px screen at density 1 this gives (1280 - 166) / 3 = 371px, with the remainder
        // dropped.
        params.width = (DisplayUtil.getScreenWidth(parent.getContext()) - DisplayUtil.dp2px
                (parent.getContext(), 166)) / 3;
        view.setLayoutParams(params);
        return new WaitMakeUpLongTypeOrderViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<OrderDish> holder, int position) {
        holder.setData(getData().get(position), position);
    }
}
