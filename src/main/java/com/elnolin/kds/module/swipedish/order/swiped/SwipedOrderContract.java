/*
 * Pairs the presenter and view of the swiped-order screen: the presenter loads paged orders,
 * cancels cupboard boxes, unswipes and prints, and the view gets the results back through the
 * list, refresh and revert callbacks.
 */
package com.elnolin.kds.module.swipedish.order.swiped;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.util.List;

/**
 * @Description: 已刷单
 */

public interface SwipedOrderContract {

    interface Presenter extends BasePresenter {
        void getSwipedOrderList(int pageNo, int pageSize);

        void cancelCupboardBox(OrderDishDO orderDish);

        /**
         * Takes an explicit list of marked goods, where the one-argument overload takes only the
         * order.
         */
        void cancelCupboardBox(OrderDishDO orderDish, List<GoodsDishDO> markedGoods);

        void doUnSwipe();

        void print();
    }

    interface View extends BaseView {

        void getSwipedOrderListSuccess(List<OrderDishDO> orderDishList, int pageNo);

        void refreshOrder(OrderDishDO orderDishDO);

        void revertSuccess(OrderDishDO orderDishDO);

        /**
         * Lets the presenter ask the view which order is shown now.
         */
        OrderDishDO getCurShowItem();
    }
}
