/*
 * Lists OrderDish summaries as brief rows and highlights the row whose position equals the base
 * adapter's selected position. Every holder is an OrderBriefViewHolder, so the cast in
 * onBindViewHolder holds.
 */
package com.elnolin.kds.module.make.ui.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.order.adapter.viewholder.OrderBriefViewHolder;
import com.elnolin.library.comm.utils.ContextUtils;

import java.util.List;

/**
 * Description：订单列表摘要信息<br>
 */

public class SimpleOrderListAdapter extends BaseRecyclerViewAdapter<OrderDish, BaseRecyclerViewHolder<OrderDish>> {

    public SimpleOrderListAdapter(List<OrderDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<OrderDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_makeup_dish_order_brief, parent, false);
        return new OrderBriefViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<OrderDish> holder, int position) {
        holder.setData(getData().get(position), position);
        OrderBriefViewHolder goodsBriefViewHolder = (OrderBriefViewHolder) holder;
        // Both branches set a colour because holders are reused. A row that was once selected
        // would keep its highlight if only the selected case painted it. A change of selection
        // shows only after the affected rows are bound again.
        if (getSelectedPosition() == position) {
            goodsBriefViewHolder.llRoot.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.make_order_brief_list_selected_bg));
        } else {
            goodsBriefViewHolder.llRoot.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.make_order_brief_list_bg));
        }
    }
}
