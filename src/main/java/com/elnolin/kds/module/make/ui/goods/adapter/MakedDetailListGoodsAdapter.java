/*
 * Lays out finished dish items in a RecyclerView using one holder type. Each cell's width is set
 * to a third of the width left after 161 dp is taken from the screen width, and onBindViewHolder
 * passes each item and its position to the holder's setData.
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
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.MakedDetailListGoodsViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

import java.util.List;

public class MakedDetailListGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {

    public MakedDetailListGoodsAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_make_dish_goods_single_detail, parent, false);
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // For example, a 1280 px wide screen at 1 px per dp gives (1280 - 161) / 3 = 373 px per
        // cell, so three cells fit side by side. Integer division drops any remainder.
        p.width = (DisplayUtil.getScreenWidth(parent.getContext())- DisplayUtil.dp2px(parent.getContext(), 161))/3;
        view.setLayoutParams(p);
        return new MakedDetailListGoodsViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);
    }
}
