/*
 * Renders the dishes of one order in a RecyclerView, with a row layout chosen per dish.
 * getItemViewType passes each dish's kind through as the view type. onCreateViewHolder turns type
 * 1 into a normal-dish holder and any other type into a set-meal holder. onBindViewHolder then
 * hands the dish and its position to whichever holder was built.
 */
package com.elnolin.kds.module.swipe.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder.NormalDishViewHolder;
import com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder.TaocanDishViewHolder;

import java.util.List;

public class OrderDetailAdapter extends BaseRecyclerViewAdapter<GoodsDish,BaseRecyclerViewHolder<GoodsDish>> {

    public OrderDetailAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder<GoodsDish> holder;

        // view type is the dish kind: 1 is a normal dish, anything else a set meal
        if (1==viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_normal_dish, parent, false);
            holder = new NormalDishViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_tancan, parent, false);
            // The set-meal holder also gets the adapter's own context rather than the parent
            // view's.
            holder = new TaocanDishViewHolder(view,getContext());
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools holders by view type, so a kind-1 row is only ever bound to a
        // normal-dish holder. Kinds such as 2 and 3 both get set-meal holders, but each kind keeps
        // a separate pool.
        return getData().get(position).getKind();
    }
}
