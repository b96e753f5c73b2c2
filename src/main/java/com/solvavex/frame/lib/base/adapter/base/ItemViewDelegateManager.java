/*
 * Ordered list of delegates whose indices serve as view types; removing or reordering delegates
 * changes the types of existing rows.
 */
package com.solvavex.frame.lib.base.adapter.base;

import java.util.ArrayList;

/**
 * The item view delegates of an adapter. A view type is the index of the first delegate that
 * takes the item at its position.
 */
public class ItemViewDelegateManager<T> extends ArrayList<ItemViewDelegate<T>> {

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < size(); i++) {
            // With delegates [A, B] and only B accepting the item, the type is 1.
            if (get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }
}
