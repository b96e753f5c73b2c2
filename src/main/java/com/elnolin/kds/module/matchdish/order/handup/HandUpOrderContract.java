/*
 * Connects the hand-up order screen with its presenter. The presenter loads suspended orders or
 * matches one, then reports the filtered list back through the view callback.
 */
package com.elnolin.kds.module.matchdish.order.handup;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.util.List;

public interface HandUpOrderContract {

    interface View extends BaseView{

        void getHandUpOrderListSuccess(List<OrderDishDO> data);
    }


    interface Presenter extends BasePresenter {

        void getHandUpOrder();

        void allMatch(OrderDishDO data, boolean isForceMatch);
    }

}
