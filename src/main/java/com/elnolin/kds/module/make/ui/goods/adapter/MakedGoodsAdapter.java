/*
 * Lists finished dishes in brief form in a RecyclerView and highlights the row at the base
 * adapter's selected position. Every row uses one layout and a GoodsBriefViewHolder. Binding sets
 * the item data first and then chooses the background color.
 */
package com.elnolin.kds.module.make.ui.goods.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.GoodsBriefViewHolder;
import com.elnolin.library.comm.utils.ContextUtils;

import java.util.List;

public class MakedGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {


    public MakedGoodsAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_makedish_goods_brief, parent, false);
        return new GoodsBriefViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);
        // The cast holds only because onCreateViewHolder builds nothing but GoodsBriefViewHolder.
        // A new view type would need a check here.
        GoodsBriefViewHolder goodsBriefViewHolder = (GoodsBriefViewHolder) holder;
        // The background is set on both branches, so a recycled row that was highlighted for an
        // earlier position goes back to the plain color when it is rebound elsewhere.
        if (getSelectedPosition() == position) {
            goodsBriefViewHolder.llRoot.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.make_order_brief_list_selected_bg));
        } else {
            goodsBriefViewHolder.llRoot.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.make_order_brief_list_bg));
        }

    }
}
