/*
 * Runs hand-up order work off the UI thread: loading goes to the query executor and matching goes
 * to the handle executor. Both paths end in getHandUpOrderSync, which filters the orders and
 * pushes them to the view. A per-order lock stops a second match request for the same order from
 * being queued while one is running.
 */
package com.elnolin.kds.module.matchdish.order.handup.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.OrderOptLock;
import com.elnolin.kds.module.matchdish.order.handup.HandUpOrderContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HandUpOrderPresenter extends AbstractBasePresenter<HandUpOrderContract.View> implements HandUpOrderContract.Presenter {

    private IOrderCashService mOrderCashService;

    /**
     * Holds the ids of orders with a match in progress; allMatch locks an id on the caller's
     * thread and the worker releases it in its finally block.
     */
    private OrderOptLock orderOptLock = new OrderOptLock();

    @Inject
    public HandUpOrderPresenter() {
        mOrderCashService = KdsServiceManager.getOrderCashService();
    }

    @Override
    public void getHandUpOrder() {
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                getHandUpOrderSync();
            }
        });
    }

    @Override
    public void allMatch(final OrderDishDO orderDishDO, final boolean isForceMatch) {
        if (orderDishDO != null) {
            // A repeated tap on an order that is already being matched is dropped rather than
            // queued a second time.
            if (orderOptLock.isLocked(orderDishDO.getOrderId())) {
                return;
            }
            orderOptLock.lock(orderDishDO.getOrderId());
        }
        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isForceMatch) {
                        mOrderCashService.doForceMatch(orderDishDO);
                    } else {
                        mOrderCashService.doSuspend2Match(orderDishDO);
                    }
                    // Reloads after the match so the view drops orders that no longer have
                    // suspended dishes.
                    getHandUpOrderSync();
                } finally {
                    orderOptLock.unLock(orderDishDO.getOrderId());
                }
            }
        });
    }

    private void getHandUpOrderSync() {
        // Runs on whichever executor thread called it, so the view callback arrives off the UI
        // thread and the view has to post its work to the UI itself.
        List<OrderDishDO> handUpOrder = mOrderCashService.getHandUpOrder(3);
        List<OrderDishDO> data = new ArrayList<>();
        // Orders without suspended dishes get their suspend flag cleared and are left out
        for (OrderDishDO orderDishDO : handUpOrder) {
            if (orderDishDO.getSubsCount(3) <= 0) {
                orderDishDO.getData().setHasSuspend(0);
                orderDishDO.save();
            } else {
                data.add(orderDishDO);
            }
        }
        getView().getHandUpOrderListSuccess(data);
    }
   
}
