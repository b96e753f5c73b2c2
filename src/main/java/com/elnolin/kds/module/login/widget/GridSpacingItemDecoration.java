/*
 * Adds spacing around the items of a grid RecyclerView so that every column ends up the same
 * width. When includeEdge is true there is spacing at the outer edges and along the top row.
 * Otherwise spacing appears only between cells.
 */
package com.elnolin.kds.module.login.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    //  列数
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position_item = parent.getChildAdapterPosition(view);
        int column = position_item % spanCount;

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right insets of 30/10,
            // 20/20 and 10/30. Each column uses 40 in total.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position_item < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same numbers, the insets are 0/20, 10/10 and 20/0. The gaps between columns
            // are 20 each.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position_item >= spanCount) {
                outRect.top = spacing;
            }
        }

        //为了10和11处多一个空格
        if (column == 9) {
            // This only applies when spanCount is greater than 10. Together with the next branch
            // it widens the gap between those two columns by 10 pixels.
            outRect.right += 5;
        }
        if (column == 10) {
            outRect.left += 5;
        }
    }
}
