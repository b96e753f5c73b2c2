/*
 * Shows dishes as fixed-width cells, all built from one layout and bound by
 * SwipedDetailGoodsViewHolder. Each cell's width is worked out when its holder is created and is
 * not changed on bind.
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
import com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder.SwipedDetailGoodsViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

import java.util.List;

public class SwipedDetailListGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {

    public SwipedDetailListGoodsAdapter(List<GoodsDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_goods_single_detail, parent, false);
        // Inflating with the parent and attachToRoot false gives the view layout params, so p is
        // not null here.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // three items share the screen width left after 161dp
        p.width = (DisplayUtil.getScreenWidth(parent.getContext()) - DisplayUtil.dp2px(parent.getContext(), 161.0F)) / 3;
        // Worked example: a 1280px screen at density 1 gives 161px, so the width is (1280 - 161) /
        // 3 = 373px. Integer division drops the remainder, so the three cells can fall a pixel or
        // two short of the full span.
        view.setLayoutParams(p);
        return new SwipedDetailGoodsViewHolder(getContext(), view, this);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);
    }
}
