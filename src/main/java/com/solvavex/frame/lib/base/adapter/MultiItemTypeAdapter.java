/*
 * Delegate-only adapter: its constructor adds no delegate, so callers must add at least one with
 * addItemViewDelegate before the RecyclerView lays out. Otherwise getItemViewType throws for the
 * first row.
 */
package com.solvavex.frame.lib.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.base.ViewHolder;

import java.util.List;

/**
 * An adapter bound only by the item view delegates added to it. Its OnItemClickListener is the
 * row click callback of every CommonAdapter.
 */
public class MultiItemTypeAdapter<T> extends CommonAdapter<T> {

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        // Rows are bound by their delegates.
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        /**
         * Returning true consumes the long click; false leaves it unhandled.
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
