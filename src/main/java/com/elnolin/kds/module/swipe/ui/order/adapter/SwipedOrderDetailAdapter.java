/*
 * Shows single-order details as cards, each a third of the screen width left after a 161 dp
 * margin, and passes a shared display mode to every card when it is bound. setMode only stores the
 * value, so cards already on screen keep their old mode until they are bound again.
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
import com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder.SingleOrderDetailViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

import java.util.List;

public class SwipedOrderDetailAdapter extends BaseRecyclerViewAdapter<OrderDish, BaseRecyclerViewHolder<OrderDish>> {


    /**
     * Mode handed to every holder until setMode replaces it.
     */
    private int mode=2;

    public SwipedOrderDetailAdapter(List<OrderDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<OrderDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_single_order_detail, parent, false);
        ViewGroup.LayoutParams p = view.getLayoutParams();
        int screenWidth = DisplayUtil.getScreenWidth(parent.getContext());
        // three columns share the screen width left after the fixed margin
        p.width = (screenWidth- DisplayUtil.dp2px(parent.getContext(), 161.0F))/3;

        // Example: a 1280 px wide screen at density 1.0 gives (1280 - 161) / 3 = 373 px per card,
        // with the remainder dropped by integer division.
        view.setLayoutParams(p);
        return new SingleOrderDetailViewHolder(getContext(), view, this);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<OrderDish> holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds SingleOrderDetailViewHolder.
        // The mode is applied after the data.
        holder.setData(getData().get(position), position);
        ((SingleOrderDetailViewHolder)holder).setMode(mode);
    }

    public void setMode(int mode){
        this.mode=mode;
    }
}
