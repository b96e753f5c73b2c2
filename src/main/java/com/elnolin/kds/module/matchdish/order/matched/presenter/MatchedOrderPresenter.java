/*
 * Loads matched orders page by page and handles unmatch and reprint for the view, delegating data
 * work to the order cash service. Loading runs on the query executor and unmatching on the handle
 * executor. Both report back through the view's callbacks from those worker threads, while reprint
 * runs on the caller's thread. A per-order lock stops a second unmatch of the same order from
 * starting while one is still running.
 */
package com.elnolin.kds.module.matchdish.order.matched.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.OrderOptLock;
import com.elnolin.kds.module.matchdish.order.matched.MatchedOrderContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MatchedOrderPresenter extends AbstractBasePresenter<MatchedOrderContract.View> implements MatchedOrderContract.Presenter {


    private IOrderCashService mOrderCashService;
    /**
     * Holds the ids of orders whose unmatch is in progress. An id is locked before the task is
     * queued and released in that task's finally block.
     */
    private OrderOptLock orderOptLock = new OrderOptLock();

    @Inject
    public MatchedOrderPresenter() {
        mOrderCashService = KdsServiceManager.getOrderCashService();
    }


    @Override
    public void getMatchedOrder(int page, int pageSize) {

        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<OrderDishDO> findOrderList = mOrderCashService.getMatchedOrder(2, page, pageSize);

                //重新判断子项，没有子项的订单重置处理标记并保存
                List<OrderDishDO> list = new ArrayList<>();
                // Orders with getSubsCount(2) of zero or less get hasHandled reset to 0, are
                // saved, and are left out of the page. A page can therefore hold fewer than
                // pageSize rows: 25 fetched with 3 empty leaves 22.
                for (OrderDishDO orderDishDO : findOrderList) {
                    if (orderDishDO.getSubsCount(2) <= 0) {
                        orderDishDO.getData().setHasHandled(0);
                        orderDishDO.save();
                    } else {
                        list.add(orderDishDO);
                    }
                }
                getView().getMatchedOrderListSuccess(list, page);
            }
        });
    }

    @Override
    public void allUnMatch(final OrderDishDO orderDishDO) {

        if (orderDishDO != null) {
            // A repeat request for an order already being unmatched returns without queuing any
            // work.
            if (orderOptLock.isLocked(orderDishDO.getOrderId())) {
                return;
            }
            orderOptLock.lock(orderDishDO.getOrderId());

        }
        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    mOrderCashService.unMatch(orderDishDO);
                    getView().allUnMatchSuc(orderDishDO);
                } finally {
                    // Releasing in finally means an exception from unMatch does not leave the
                    // order locked, although allUnMatchSuc is then skipped.
                    orderOptLock.unLock(orderDishDO.getOrderId());
                }
            }
        });
    }


    @Override
    public void reprint(OrderDishDO orderDishDO) {
        // Runs on the calling thread, unlike the other two actions.
        mOrderCashService.reprint(orderDishDO);
    }
}
