/*
 * Carries the dish just confirmed as swiped, posted sticky from the merge detail holder.
 */
package com.elnolin.kds.module.swipe.ui.goods.event;

import com.elnolin.kds.library.sdk.bean.GoodsDish;

public class SwpieMergeGoodsEvent {
    public SwpieMergeGoodsEvent(GoodsDish data) {
        this.data = data;
    }

    public GoodsDish data;
}
