/*
 * Declares the matched-order screen's two sides: the presenter pages through matched orders,
 * unmatches and reprints them, and the view receives each loaded page or an unmatch result.
 */
package com.elnolin.kds.module.matchdish.order.matched;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.util.List;

public interface MatchedOrderContract {


    interface Presenter extends BasePresenter {

        void getMatchedOrder(int page, int pageSize);

        void allUnMatch(OrderDishDO orderDishDO);

        void reprint(OrderDishDO orderDishDO);
    }

    interface View extends BaseView {

        /**
         * page is the same page number the presenter was asked for, so the view can tell a reload
         * of page 0 from an appended page.
         */
        void getMatchedOrderListSuccess(List<OrderDishDO> orderDishDOList, int page);


        void allUnMatchSuc(OrderDishDO orderDishDO);
    }

}
