/*
 * Binds a list of KdsAreaSeatVo items to RecyclerView rows. Each row is inflated from
 * main_item_add_area_view and wrapped in an AddAreaViewHolder, and on bind the holder receives the
 * item at that position together with the position itself.
 */
package com.elnolin.kds.module.main.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsAreaSeatVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.viewholder.AddAreaViewHolder;

import java.util.List;

public class AddAreaAdapter extends BaseRecyclerViewAdapter<KdsAreaSeatVo,AddAreaViewHolder> {
    public AddAreaAdapter(List<KdsAreaSeatVo> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public AddAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.main_item_add_area_view, parent, false);
        return new AddAreaViewHolder(root);
    }

    @Override
    public void onBindViewHolder(AddAreaViewHolder holder, int position) {
        // Marking the holder non-recyclable stops RecyclerView from reusing this row's view for
        // another position, so each bound row keeps its own holder.
        holder.setIsRecyclable(false);
        holder.setData(getData().get(position),position);
    }
}
