/*
 * Loads returned orders on a background executor and hands them to the view, and reprints the
 * order that the view currently shows through the printer service.
 */
package com.elnolin.kds.module.swipedish.order.returned.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.module.swipedish.order.returned.SwipeReturnedOrderContract;

import java.util.List;

import javax.inject.Inject;

public class SwipeReturnedOrderPresenter extends AbstractBasePresenter<SwipeReturnedOrderContract.View> implements SwipeReturnedOrderContract.Presenter {

    private IOrderCashService mOrderCashService;

    @Inject
    public SwipeReturnedOrderPresenter() {
        // The service is looked up once at construction and reused for every load.
        mOrderCashService = KdsServiceManager.getOrderCashService();
    }

    @Override
    public void getReturnedOrderList() {
        // The query runs on the executor's worker thread, so the view callback is called on that
        // thread too and the view must move to the UI thread itself.
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<OrderDishDO> data = mOrderCashService.getRetreatOrderList();
                getView().getReturnedOrderListSuccess(data);
            }
        });
    }

    @Override
    public void print() {
        OrderDishDO item = getView().getCurShowItem();
        // Nothing is printed when the view shows no order; the second argument is passed as null.
        if (EmptyUtils.isNotEmpty(item)) {
            KdsServiceManager.getPrinterService().rePrintRetreatInstance(item, null);
        }
    }
}
