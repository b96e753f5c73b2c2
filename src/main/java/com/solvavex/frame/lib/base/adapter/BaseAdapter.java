/*
 * Adapter base that adds item removal and a tracked selected position on top of CommonAdapter.
 */
package com.solvavex.frame.lib.base.adapter;

import android.content.Context;

import java.util.List;

public abstract class BaseAdapter<T> extends CommonAdapter<T> {
    private int selectedPosition;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public BaseAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public void removeDataFromAdapter(T item) {
        // indexOf uses equals to find the first matching item.
        int index = getDatas().indexOf(item);
        notifyItemRemoved(index);
        getDatas().remove(item);
    }

    public void removeDataFromAdapter(int index) {
        notifyItemRemoved(index);
        getDatas().remove(index);
    }

    public void setSelectItem(int position) {
        // Repaints only the old and new rows: moving from 2 to 5 refreshes 2 and 5, while
        // reselecting 5 does nothing. The position starts at 0.
        if (position != this.selectedPosition) {
            int lastSelectedPosition = selectedPosition;
            setSelectedPosition(position);
            notifyItemChanged(lastSelectedPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Sets the value without notifying; setSelectItem adds the row refreshes.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
