/*
 * Shows OrderDish items as fixed-width cards with one layout. The fragment uses it for the two-row
 * display. Each holder gets the context, its view and this adapter, and binding hands it the item
 * and position.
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
import com.elnolin.kds.module.make.ui.order.adapter.viewholder.WaitMakeupOrderViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

import java.util.List;

/**
 * Description：普通订单列表适配器<br>
 */

public class OrderListAdapter extends BaseRecyclerViewAdapter<OrderDish, BaseRecyclerViewHolder<OrderDish>> {

    public OrderListAdapter(List<OrderDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<OrderDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_make_dish_order, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Takes 166dp off the screen width and splits the rest in three. On a 1920px screen at
        // density 1.5, 166dp is 249px, so the card is (1920 - 249) / 3 = 557px after integer
        // division.
        params.width = (DisplayUtil.getScreenWidth(parent.getContext()) - DisplayUtil.dp2px
                (parent.getContext(), 166)) / 3;
        view.setLayoutParams(params);
        return new WaitMakeupOrderViewHolder(getContext(), view, this);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<OrderDish> holder, int position) {
        holder.setData(getData().get(position), position);
    }
}
