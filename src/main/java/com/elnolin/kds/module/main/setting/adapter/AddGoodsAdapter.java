/*
 * Binds KdsKindMenuVo items to rows inflated from main_item_add_menu_view. Each row is wrapped in
 * an AddGoodsViewHolder, which is given this adapter at creation and the item and position on
 * bind.
 */
package com.elnolin.kds.module.main.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.viewholder.AddGoodsViewHolder;

import java.util.List;

public class AddGoodsAdapter extends BaseRecyclerViewAdapter<KdsKindMenuVo,AddGoodsViewHolder> {
    public AddGoodsAdapter(List<KdsKindMenuVo> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public AddGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent view's context, while the sibling adapters use the adapter's
        // stored context.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_add_menu_view,parent,false);
        return new AddGoodsViewHolder(root,this);
    }

    @Override
    public void onBindViewHolder(AddGoodsViewHolder holder, int position) {
        // A non-recyclable holder keeps each row's view tied to a single position instead of being
        // reused.
        holder.setIsRecyclable(false);
        holder.setData(getData().get(position),position);
    }
}
