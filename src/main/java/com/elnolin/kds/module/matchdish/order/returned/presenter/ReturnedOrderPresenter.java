/*
 * Loads returned orders from the order cash service on a background executor and passes them to
 * the attached view. A non-empty list goes to refreshOrder, and a null or empty one goes to
 * emptyOrder. Reprinting is handed straight to the same service.
 */
package com.elnolin.kds.module.matchdish.order.returned.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.module.matchdish.order.returned.ReturnedOrderContract;

import java.util.List;

import javax.inject.Inject;

public class ReturnedOrderPresenter extends AbstractBasePresenter<ReturnedOrderContract.View> implements ReturnedOrderContract.Presenter {

    private IOrderCashService mOrderCashService;

    @Inject
    public ReturnedOrderPresenter() {
        mOrderCashService = KdsServiceManager.getOrderCashService();
    }

    @Override
    public void reprint(OrderDishDO orderDishDO) {
        mOrderCashService.reprintRetreat(orderDishDO);
    }

    @Override
    public void getReturnedOrder() {
        // The service call runs off the caller's thread, so the view callbacks arrive on an
        // executor thread and the view must switch to the UI thread itself.
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<OrderDishDO> order = mOrderCashService.getReturnedOrder();
                // The view may have been detached while the query ran, and the results are then
                // dropped.
                if (getView() == null) {
                    return;
                }
                if (EmptyUtils.isNotEmpty(order)) {
                    getView().refreshOrder(order);
                } else {
                    getView().emptyOrder();
                }
            }
        });
    }
}
