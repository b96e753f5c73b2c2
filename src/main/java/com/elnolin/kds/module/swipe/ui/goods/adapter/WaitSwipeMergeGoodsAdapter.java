/*
 * Lists menu dishes to be merged, with one row type built from a single layout and bound by
 * MergeGoodsViewHolder. Unlike the detail adapters, the holder gets no reference to this adapter,
 * so it cannot refresh the list itself.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.MenuDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder.MergeGoodsViewHolder;

import java.util.List;

public class WaitSwipeMergeGoodsAdapter extends BaseRecyclerViewAdapter<MenuDish, BaseRecyclerViewHolder<MenuDish>> {


    public WaitSwipeMergeGoodsAdapter(List<MenuDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<MenuDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_merge_goods, parent, false);
        return new MergeGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<MenuDish> holder, int position) {
        // Binding is fully delegated to the holder, and this adapter sets no selection state.
        holder.setData(getData().get(position), position);
    }

}
