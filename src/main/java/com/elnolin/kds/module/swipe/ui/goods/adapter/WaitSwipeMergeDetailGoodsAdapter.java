/*
 * Builds the detail rows of dishes waiting to be merged, choosing a layout from each dish's kind.
 * getItemViewType returns getKind, and onCreateViewHolder gets it back as viewType. Kind 1 uses
 * the header layout with WaitSwipeWaitSwipeMergeDetailGoodsViewHolder, and all other kinds use the
 * set-meal layout with WaitSwipeMergeDetailTaocanGoodsViewHolder. Each holder is handed this
 * adapter.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder.WaitSwipeMergeDetailTaocanGoodsViewHolder;
import com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder.WaitSwipeWaitSwipeMergeDetailGoodsViewHolder;

import java.util.List;

public class WaitSwipeMergeDetailGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {

    public WaitSwipeMergeDetailGoodsAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder<GoodsDish> vh;
        // Only kind 1 is a header. Any other value, including unknown kinds, is shown as a set
        // meal.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_goods_detail_header, parent, false);
            vh = new WaitSwipeWaitSwipeMergeDetailGoodsViewHolder(view, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_goods_taocan, parent, false);
            vh = new WaitSwipeMergeDetailTaocanGoodsViewHolder(view, this);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        // The holder does all the binding from the dish and its position.
        holder.setData(getData().get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getKind();
    }
}
