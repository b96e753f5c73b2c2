/*
 * Pairs the returned-order screen's presenter, which loads the list and reprints, with its view,
 * which receives the list and reports the order shown.
 */
package com.elnolin.kds.module.swipedish.order.returned;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.util.List;

public interface SwipeReturnedOrderContract {

    interface Presenter extends BasePresenter {

        void getReturnedOrderList();

        void print();
    }

    interface View extends BaseView {

        void getReturnedOrderListSuccess(List<OrderDishDO> data);

        OrderDishDO getCurShowItem();
    }
}
