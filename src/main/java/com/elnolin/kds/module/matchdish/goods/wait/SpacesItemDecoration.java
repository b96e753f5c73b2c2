/*
 * Adds spacing around each RecyclerView item, either one value for all four sides or separate
 * pairs of values.
 */
package com.elnolin.kds.module.matchdish.goods.wait;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Neighbouring items each get their own offset, so the gap between them is twice the value: a
 * space of 4 leaves 8 between two items.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private Integer space;
    private Integer horizontalSpace;
    private Integer veticalSpace;

    /**
     * Only this constructor sets space, so a non-null space marks the one-value form.
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    /**
     * This form leaves space null, which selects the paired branch in getItemOffsets.
     */
    public SpacesItemDecoration(int horizontalSpace, int veticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.veticalSpace = veticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (null != space) {
            outRect.top = space;
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        } else {
            // horizontalSpace fills top and bottom, and veticalSpace fills left and right, so (4,
            // 8) gives top = bottom = 4 and left = right = 8.
            outRect.top = horizontalSpace;
            outRect.bottom = horizontalSpace;
            outRect.left = veticalSpace;
            outRect.right = veticalSpace;
        }
    }


}
