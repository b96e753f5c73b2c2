/*
 * Shows waiting dishes in a RecyclerView where every row uses one layout sized to a third of the
 * usable screen height. The item's kind, returned as the view type, picks the holder: kind 1 gets
 * a normal dish holder and any other kind gets a set-meal holder, both built with the same flags.
 * Binding hands each item and its position to setData.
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
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.GoodsViewHolder;
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.WaitMakeTaocanGoodsViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

import java.util.List;

public class WaitMakeGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {

    public WaitMakeGoodsAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_wait_make_goods_normal, parent, false);
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // The usable height is the screen height less four 16 dp margins, and it is divided by
        // three. For example, a 720 px tall screen at 1 px per dp gives (720 - 64) / 3 = 218 px
        // per row, with integer division dropping the remainder.
        int height = (DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dp2px(getContext(),16)*4);
        p.height = height/3;
        view.setLayoutParams(p);
        BaseRecyclerViewHolder<GoodsDish> viewHolder;
        // kind 1 is a normal dish, anything else is a set meal
        if (viewType == 1) {
            // Both holder types wrap the same sized view, so a set-meal row gets the same fixed
            // height as a normal one.
            viewHolder = new GoodsViewHolder(view, this, false, true);
        } else {
            viewHolder = new WaitMakeTaocanGoodsViewHolder(view, this, false, true);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);

    }

    @Override
    public int getItemViewType(int position) {
        // The item's kind serves as the view type, so the kind decides which holder
        // onCreateViewHolder builds.
        return getData().get(position).getKind();
    }
}
