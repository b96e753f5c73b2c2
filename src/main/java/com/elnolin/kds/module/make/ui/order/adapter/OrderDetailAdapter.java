/*
 * Shows a list of GoodsDish as rows of two kinds. getItemViewType returns each dish's kind,
 * onCreateViewHolder inflates a layout for that kind, and onBindViewHolder passes the item and its
 * position to the holder's setData.
 */
package com.elnolin.kds.module.make.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.order.adapter.viewholder.NormalDishViewHolder;
import com.elnolin.kds.module.make.ui.order.adapter.viewholder.TaocanDishViewHolder;

import java.util.List;

/**
 * Description：订单详情菜品列表适配器<br>
 */

public class OrderDetailAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {

    public OrderDetailAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // Kind 1 gets the normal dish row. Every other kind, including 0 or unexpected values,
        // falls back to the TaocanDishViewHolder layout, which also receives this adapter.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_make_dish_normal_dish, parent, false);
            holder = new NormalDishViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_makeup_dish_tancan, parent, false);
            holder = new TaocanDishViewHolder(view, this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // The kind doubles as the view type, so RecyclerView only reuses holders between dishes of
        // the same kind.
        return getData().get(position).getKind();
    }
}
