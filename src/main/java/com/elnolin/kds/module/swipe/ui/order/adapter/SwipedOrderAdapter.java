/*
 * Lists orders as brief rows in a RecyclerView, all with one layout and holder, and marks the row
 * at the base adapter's selected position.
 */
package com.elnolin.kds.module.swipe.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder.OrderBriefViewHolder;

import java.util.List;

public class SwipedOrderAdapter extends BaseRecyclerViewAdapter<OrderDish, BaseRecyclerViewHolder<OrderDish>> {


    public SwipedOrderAdapter(List<OrderDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<OrderDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_order_brief, parent, false);
        return new OrderBriefViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<OrderDish> holder, int position) {
        holder.setData(getData().get(position), position);
        // Selected state is set on every bind, true or false, so a recycled view never keeps the
        // highlight of the row it showed before. A change of selection shows only on rows that are
        // bound again.
        holder.getItemView().setSelected(getSelectedPosition()==position);
    }
}
