/*
 * Shows merged waiting dishes in a RecyclerView. Every row uses the normal dish layout with a
 * height derived from the screen width, and the item's kind picks a normal or a set-meal holder.
 * Binding passes each item and its position to the holder's setData.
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
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.WaitMakeMergeGoodsViewHolder;
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.WaitMakeTaocanMergeGoodsViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

import java.util.List;

public class WaitMakeMergeGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {

    public WaitMakeMergeGoodsAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_make_dish_goods_normal, parent, false);
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // The usable width is the screen width less 70 dp and three 16 dp gaps, and the row height
        // is 68/375 of it. Multiplying before dividing avoids losing the fraction early. For
        // example, a 1280 px wide screen at 1 px per dp gives (1280 - 70 - 48) * 68 / 375 = 210
        // px.
        int height = (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(),35*2)- DisplayUtil.dp2px(getContext(),16)*3);
        p.height = height*68/375;
        view.setLayoutParams(p);
        BaseRecyclerViewHolder<GoodsDish> viewHolder;
        // kind 1 is a normal dish, anything else is a set meal
        if (viewType == 1) {
            // Both holder types get the same sized view and are built with both flags true,
            // whereas the other waiting list passes false and true.
            viewHolder = new WaitMakeMergeGoodsViewHolder(view, this,true,true);
        } else {
            viewHolder = new WaitMakeTaocanMergeGoodsViewHolder(view, this,true,true);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the kind as the view type means a kind other than 1 always gets the set-meal
        // holder.
        return getData().get(position).getKind();
    }
}
