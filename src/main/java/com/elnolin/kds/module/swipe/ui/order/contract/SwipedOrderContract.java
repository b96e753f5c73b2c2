/*
 * Pairs the view and presenter for the paged swiped list: requestBlipDishList fetches one page,
 * and the answer comes back through refreshOrderList with the items, a next-page flag and the
 * requested page.
 */
package com.elnolin.kds.module.swipe.ui.order.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.bean.OrderDish;

import java.util.List;

public class SwipedOrderContract {

    public interface View extends BaseView {
        /**
         * page echoes the page number that was asked for; hasNextPage tells whether another page
         * can be loaded.
         */
        void refreshOrderList(List<OrderDish> orderDishList, boolean hasNextPage, int page);
    }

    public interface Presenter extends BasePresenter {
        void requestBlipDishList(int currentPage, int pageSize);
    }
}
