/*
 * Lists dishes in brief, one layout per row bound by GoodsBriefViewHolder. On each bind it also
 * marks the row at the base adapter's selected position as selected.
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
import com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder.GoodsBriefViewHolder;

import java.util.List;

public class SwipedGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {

    public SwipedGoodsAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_goods_brief, parent, false);
        return new GoodsBriefViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);
        // The selected state is set, or cleared, on every bind, so a recycled view does not keep a
        // highlight from the row it showed before.
        holder.getItemView().setSelected(getSelectedPosition() == position);
    }
}
