/*
 * Presents header views followed by the inner adapter's rows. Positions below the header count are
 * headers, with types of 100000 plus their index. Every later position is shifted down by the
 * header count and handed to the inner adapter for its type, holder and binding. Clicks reported
 * through an inner CommonAdapter carry this wrapper's positions, which include the headers.
 */
package com.solvavex.frame.lib.base.adapter.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above the rows of another adapter. Positions here count the headers; the
 * inner adapter binds with its own positions.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner adapters must keep their view types below this, or those rows would be taken for
     * headers.
     */
    private static final int TYPE_HEADER_BASE = 100000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        // With two headers, position 5 is inner position 3.
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE) {
            // Type 100001 maps back to the header at index 1.
            View header = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
            return new ViewHolder(header);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaderViews.size()) {
            // Header views are shown as they are; nothing binds them.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount();
    }
}
