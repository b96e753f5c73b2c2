/*
 * Shows the detail of a merged waiting dish in a RecyclerView. It builds a header-style holder for
 * kind 1 and a set-meal holder for any other kind. Besides the list data held by the base adapter,
 * it stores one GoodsDish through setGoodsDish and getGoodsDish, and each holder is given this
 * adapter. Binding passes each item and its position to the holder's setData.
 */
package com.elnolin.kds.module.make.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.WaitMakeDetailMergeGoodsViewHolder;
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.WaitMakeTaocanDetailMergeGoodsViewHolder;

import java.util.List;

public class WaitMakeDetailMergeGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {
    /**
     * Returns the dish last stored by setGoodsDish, or null if none has been set.
     */
    public GoodsDish getGoodsDish() {
        return goodsDish;
    }

    public void setGoodsDish(GoodsDish goodsDish) {
        this.goodsDish = goodsDish;
    }

    /**
     * Kept apart from the list data. Within this class it is only read by the getter and written
     * by the setter.
     */
    private GoodsDish goodsDish;

    public WaitMakeDetailMergeGoodsAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder<GoodsDish> viewHolder;
        // kind 1 is a normal dish, anything else is a set meal
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.make_viewholder_make_dish_goods_detail_header, parent, false);
            viewHolder = new WaitMakeDetailMergeGoodsViewHolder(view, this);
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_make_dish_goods_taocan, parent, false);
            // Unlike the header holder, the set-meal holder also receives the base adapter's
            // context.
            viewHolder = new WaitMakeTaocanDetailMergeGoodsViewHolder(view, getContext(), this);
        }



        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // The kind of the item at this position becomes the view type that onCreateViewHolder
        // tests.
        return getData().get(position).getKind();
    }
}
