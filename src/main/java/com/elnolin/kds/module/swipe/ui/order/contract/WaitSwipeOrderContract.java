/*
 * Pairs the view and presenter for the waiting list. Paging works as in the swiped contract, and a
 * notice cycle is added in which the presenter decides when the view's playMessage prompt fires.
 */
package com.elnolin.kds.module.swipe.ui.order.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.bean.OrderDish;

import java.util.List;

public interface WaitSwipeOrderContract {

    interface View extends BaseView {
        void refreshOrderList(List<OrderDish> orderDishList, boolean hasNextPage, int page);

        void playMessage();
    }

    interface Presenter extends BasePresenter {
        void requestWaitBlipOrderList(int currentPage, int pageSize);

        void doInitDataChangeNotice();

        void doPlayDataChangeNotice(List data);
    }

}
