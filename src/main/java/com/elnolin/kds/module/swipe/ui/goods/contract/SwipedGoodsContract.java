/*
 * MVP contract for the swiped-dish list: the presenter loads one page on request and hands the
 * view the dishes, a has-more flag and the page number.
 */
package com.elnolin.kds.module.swipe.ui.goods.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;

import java.util.List;

public interface SwipedGoodsContract {

    interface View extends BaseView {
        void refreshDishList(List<GoodsDish> data, boolean hasNextPage, int pos);
    }

    interface Presenter extends BasePresenter{
        void requestBlipDishList(int pageNo,int everyPageSize);
    }
}
