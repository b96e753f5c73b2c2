package com.elnolin.kds.module.headchef.utils

import androidx.recyclerview.widget.RecyclerView

class ViewUtils {
    companion object {
        /**
         * True when the list shows its last row: visible extent plus offset reach the whole range
         * (also when the content is shorter than the view). A null view gives false.
         */
        fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
            if (recyclerView == null) {
                return false
            }
            return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                    recyclerView.computeVerticalScrollRange()
        }
    }
}
