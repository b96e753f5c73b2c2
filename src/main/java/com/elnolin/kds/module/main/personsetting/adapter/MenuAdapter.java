/*
 * Lists menu entries by inflating one item layout per row. Each holder is filled from the data at
 * its adapter position.
 */
package com.elnolin.kds.module.main.personsetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsMenuVo;
import com.elnolin.kds.module.main.R;

import java.util.List;

public class MenuAdapter extends BaseRecyclerViewAdapter<KdsMenuVo,MenuViewHolder>{

    public MenuAdapter(List<KdsMenuVo> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_item_menu_view,parent,false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // Marking the holder non-recyclable keeps it out of the recycle pool, so whatever setData
        // sets stays with this row.
        holder.setIsRecyclable(false);
        holder.setData(getData().get(position),position);
    }
}
