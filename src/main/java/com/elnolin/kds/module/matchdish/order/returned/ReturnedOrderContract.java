/*
 * Pairs a view and a presenter for returned orders: the presenter loads the list or reprints one
 * entry, and the view shows either the list or an empty state.
 */
package com.elnolin.kds.module.matchdish.order.returned;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.util.List;

public interface ReturnedOrderContract {

    interface View extends BaseView {

        void refreshOrder(List<OrderDishDO> order);

        void emptyOrder();
    }

    interface Presenter extends BasePresenter {

        void getReturnedOrder();

        void reprint(OrderDishDO orderDishDO);
    }
}
