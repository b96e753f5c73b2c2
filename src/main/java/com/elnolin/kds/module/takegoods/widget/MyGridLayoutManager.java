/*
 * Hands every layout pass to GridLayoutManager. If that pass throws IndexOutOfBoundsException, it
 * prints the stack trace and returns normally, so the rest of that pass is skipped and the
 * exception never reaches RecyclerView.
 */
package com.elnolin.kds.module.takegoods.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager for the pickup number grids, whose data is replaced by pushes at any time:
 * the "Inconsistency detected" IndexOutOfBoundsException of a layout pass is logged instead of
 * crashing.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the layout pass still
        // propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
