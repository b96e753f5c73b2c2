package com.elnolin.kds.library.sdk.android.widget.xrecyclerview;

/**
 * Listener for manual control over item movement or dismissal by swipe.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been dismissed by a swipe.
     *
     * @param position The position within the adapter's data of the item
     *                 that has been dismissed.
     */
    void onItemDismiss(int position);

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and <strong>not</strong> at the end of a "drop" event.<br/>
     * <br/>
     * Implementations should call RecyclerView.Adapter#notifyItemMoved(int, int) after adjusting
     * the underlying data to reflect this move.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition The position that the item is being moved to.
     */
    void onItemMove(int fromPosition, int toPosition);
}
