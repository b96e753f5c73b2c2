/*
 * Shows KdsSeatVo seats in rows built from main_item_area_detail_view. The SelectSeatListener
 * given to the constructor is passed to every AreaDetailViewHolder the adapter creates, so the
 * screen that owns the adapter is the single place that records and reports seat selection.
 */
package com.elnolin.kds.module.main.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsSeatVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.viewholder.AreaDetailViewHolder;

import java.util.List;

public class AreaDetailAdapter extends BaseRecyclerViewAdapter<KdsSeatVo, AreaDetailViewHolder> {
    private SelectSeatListener listener;
    public AreaDetailAdapter(List<KdsSeatVo> dataSource, Context context,SelectSeatListener listener) {
        super(dataSource, context);
        this.listener = listener;
    }

    @Override
    public AreaDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.main_item_area_detail_view,parent,false);
        return new AreaDetailViewHolder(root,listener);
    }

    @Override
    public void onBindViewHolder(AreaDetailViewHolder holder, int position) {
        // Holders are kept out of the recycle pool, so a row's view is never rebound to another
        // seat.
        holder.setIsRecyclable(false);
        holder.setData(getData().get(position),position);
    }

    /**
     * Implemented by the adapter's owner: select receives a seat with its new selected state, and
     * isSelected returns the owner's current state for a seat.
     */
    public interface SelectSeatListener{
        void select(KdsSeatVo kdsSeatVo,boolean isSelected);

        boolean isSelected(KdsSeatVo kdsSeatVo);
    }
}
