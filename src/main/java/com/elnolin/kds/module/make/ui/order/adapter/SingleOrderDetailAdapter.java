/*
 * Shows each OrderDish as a single-order detail card about a third of the screen wide, and passes
 * a display mode to every holder. The mode starts at 2 and is changed with setMode.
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
import com.elnolin.kds.module.make.ui.order.adapter.viewholder.SingleOrderDetailViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

import java.util.List;

/**
 * Description：单份订单信息<br>
 */

public class SingleOrderDetailAdapter extends BaseRecyclerViewAdapter<OrderDish, BaseRecyclerViewHolder<OrderDish>> {

    private int mode = 2;

    public SingleOrderDetailAdapter(List<OrderDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<OrderDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_makeup_single_order_detail, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Takes 161dp off the screen width and splits the rest in three. On a 1920px screen at
        // density 1 this gives (1920 - 161) / 3 = 586px.
        params.width = (DisplayUtil.getScreenWidth(parent.getContext()) - DisplayUtil.dp2px
                (parent.getContext(), 161)) / 3;
        view.setLayoutParams(params);
        return new SingleOrderDetailViewHolder(getContext(), view, this);
    }

    /**
     * The mode is given to the holder before setData on every bind. The holder therefore has it
     * while filling its views, and reused holders pick up the current value.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<OrderDish> holder, int position) {
        ((SingleOrderDetailViewHolder) holder).setMode(mode);
        holder.setData(getData().get(position), position);
    }

    /**
     * Only rows bound after this call use the new mode. Rows already on screen keep the old one
     * until the adapter binds them again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
