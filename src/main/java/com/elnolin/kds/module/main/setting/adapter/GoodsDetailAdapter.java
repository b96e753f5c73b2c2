/*
 * Shows KdsMenuVo items in rows built from main_item_goods_detail_view. The SelectGoodsListener
 * supplied at construction goes to every GoodsDetailViewHolder, so selection changes for menu
 * items are reported back to the adapter's owner.
 */
package com.elnolin.kds.module.main.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsMenuVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.viewholder.GoodsDetailViewHolder;

import java.util.List;

public class GoodsDetailAdapter extends BaseRecyclerViewAdapter<KdsMenuVo, GoodsDetailViewHolder> {
    private SelectGoodsListener listener;
    public GoodsDetailAdapter(List<KdsMenuVo> dataSource, Context context,SelectGoodsListener listener) {
        super(dataSource, context);
        this.listener = listener;
    }

    @Override
    public GoodsDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.main_item_goods_detail_view,parent,false);
        return new GoodsDetailViewHolder(root,listener);
    }

    @Override
    public void onBindViewHolder(GoodsDetailViewHolder holder, int position) {
        // Holders are kept out of the recycle pool, so a row's view stays bound to one item.
        holder.setIsRecyclable(false);
        holder.setData(getData().get(position),position);
    }

    /**
     * Implemented by the owner. It only receives changes as a menu item plus its new selected
     * state, and unlike the seat listener it has no query method.
     */
    public interface SelectGoodsListener{
        void select(KdsMenuVo kdsKodeKindMenu,boolean isSelected);
    }
}
