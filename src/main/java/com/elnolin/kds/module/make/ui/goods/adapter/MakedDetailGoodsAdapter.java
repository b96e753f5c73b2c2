/*
 * Shows the detail items of a finished dish in a RecyclerView and picks each row's layout from the
 * item's kind. getItemViewType returns the item's kind, onCreateViewHolder uses that value to
 * build either a normal holder or a set-meal holder, and onBindViewHolder hands the item and its
 * position to the holder's setData.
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
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.MakedGoodsViewHolder;
import com.elnolin.kds.module.make.ui.goods.adapter.viewholder.TaocanViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

public class MakedDetailGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDish, BaseRecyclerViewHolder<GoodsDish>> {

    public MakedDetailGoodsAdapter(GoodsDish dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<GoodsDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder<GoodsDish> viewHolder;
        // Kind 1 gets the normal layout, and its height is fixed here. Every other kind gets the
        // set-meal detail layout at its inflated size.
        if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_make_dish_goods_normal, parent, false);
            ViewGroup.LayoutParams p = view.getLayoutParams();
            int height = DisplayUtil.getScreenWidth(parent.getContext())- DisplayUtil.dp2px(parent.getContext(), 85);
            // The row height is a fifth of the screen width less 85 dp. For example, a 1280 px
            // wide screen at 1 px per dp gives (1280 - 85) * 6 / 30 = 239 px, and integer division
            // drops the fraction.
            p.height = height * 6 / 30;
            view.setLayoutParams(p);
            viewHolder = new MakedGoodsViewHolder(view, this, false, false);
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder__make_dish_goods_taocan_detail, parent, false);
            viewHolder = new TaocanViewHolder(view, this);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<GoodsDish> holder, int position) {
        holder.setData(getData().get(position), position);

    }

    @Override
    public int getItemViewType(int position) {
        // The kind doubles as the view type, so this value reaches onCreateViewHolder as viewType.
        return getData().get(position).getKind();
    }

}
