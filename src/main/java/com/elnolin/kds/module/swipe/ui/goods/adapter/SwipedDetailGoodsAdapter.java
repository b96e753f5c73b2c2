package com.elnolin.kds.module.swipe.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder.SwipedGoodsViewholder;
import com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder.SwipedTaocanGoodsViewholder;

/**
 * Builds each detail row from the dish's kind. getItemViewType returns getKind, and that value
 * comes back as viewType in onCreateViewHolder. Kind 1 gets the header layout with
 * SwipedGoodsViewholder, and every other kind gets the set-meal layout with
 * SwipedTaocanGoodsViewholder. Both holders receive this adapter.
 */
public class SwipedDetailGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {

    public SwipedDetailGoodsAdapter(GoodsDish dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder<GoodsDish> vh;
        // Only kind 1 takes the header branch. Kinds such as 0 or 2 all fall through to the
        // set-meal layout, so a new kind needs a new branch here to look different.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_goods_detail_header, parent, false);
            vh = new SwipedGoodsViewholder(view, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_goods_taocan, parent, false);
            vh = new SwipedTaocanGoodsViewholder(view, this);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        // Binding is left entirely to the holder, which gets the dish and its position.
        holder.setData(getData().get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getKind();
    }
}
