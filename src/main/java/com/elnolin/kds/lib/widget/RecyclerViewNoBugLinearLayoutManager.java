/*
 * LinearLayoutManager whose layout pass catches an IndexOutOfBoundsException thrown by the
 * superclass, prints its stack trace and returns normally. It is otherwise unchanged and takes
 * only a Context.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout pass runs: the
 * "Inconsistency detected" IndexOutOfBoundsException of that pass is logged instead of crashing.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
