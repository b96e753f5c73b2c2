/*
 * Base view holder that keeps its item view and an optional back-reference to its adapter, and
 * reaches the adapter's context through that reference. Subclasses supply setData from ItemView.
 */
package com.elnolin.kds.library.sdk.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder implements ItemView<T> {

    private BaseRecyclerViewAdapter adapter;
    private View itemView;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public BaseRecyclerViewHolder(View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
    }

    public void setAdapter(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public View getItemView() {
        return this.itemView;
    }

    /**
     * Requires an adapter from the two-argument constructor or from setAdapter. With none set,
     * this throws NullPointerException.
     */
    public Context getContext() {
        return adapter.getContext();
    }

}
