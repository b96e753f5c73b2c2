/*
 * Drives the matched-dish screen by running service calls on background executors and handing
 * results to the view from inside each task. Paged goods and order queries use the query executor.
 * Manufactured-goods loading, unmatch and unmake use the handle executor. Unmatching a single dish
 * or unmaking one asks the view to refresh, while unmatching a whole order is guarded by a
 * per-order lock. The two search methods never call a service: they copy the view's current list
 * and filter it in memory.
 */
package com.elnolin.kds.module.matchdish.goods.matched.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IManuFDishService;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.OrderOptLock;
import com.elnolin.kds.module.matchdish.goods.matched.MatchedDishContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 已匹配菜品
 */
public class MatchedDishPresenter extends AbstractBasePresenter<MatchedDishContract.View>
        implements MatchedDishContract.Presenter {

    private IMatchDishService mMatchDishService;
    private IOrderCashService mOrderCashService;
    private IManuFDishService manuFDishService;
    /**
     * Holds the ids of orders with a whole-order unmatch in progress. allUnMatch locks an id on
     * the caller's thread and unlocks it in the task's finally block.
     */
    private OrderOptLock orderOptLock;

    @Inject
    public MatchedDishPresenter() {
        mMatchDishService = KdsServiceManager.getMatchDishService();
        manuFDishService = KdsServiceManager.getManuFDishService();
        mOrderCashService = KdsServiceManager.getOrderCashService();

        // In make mode the order cache is initialised once at construction; getMatchedOrder may
        // initialise it again before each query.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MAKE) {
            mOrderCashService.initOrder();
        }

        orderOptLock = new OrderOptLock();
    }

    @Override
    public void getMatchedGoods(final int page, final int size) {
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<GoodsDishDO> dataList = mMatchDishService.getMatchedGoods(page, size);

                // A null page produces no callback, but an empty list still reaches the view and
                // replaces that page.
                if (dataList != null) {
                    getView().refreshMatchedGoods(dataList, page);
                }
            }
        });
    }

    @Override
    public void reprint(GoodsDishDO goodsDishDO) {
        // Both reprint overloads call their service directly on the caller's thread, unlike the
        // other operations.
        mMatchDishService.reprint(goodsDishDO);
    }

    @Override
    public void reprint(OrderDishDO dataDO) {
        mOrderCashService.reprint(dataDO);
    }

    @Override
    public void unMatch(final GoodsDishDO goodsDishDO) {

        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                mMatchDishService.unMatch(goodsDishDO);
                getView().refreshData();
            }
        });
    }

    @Override
    public void getMakeGoods(final int page, final int size) {

        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Made goods use the same refreshMatchedGoods callback, so the view shows them in
                // the list where matched goods would appear.
                List<GoodsDishDO> dataList = manuFDishService.getManuFedGoods(page, size);

                if (dataList != null) {
                    getView().refreshMatchedGoods(dataList, page);
                }
            }
        });

    }

    @Override
    public void unMake(final GoodsDishDO goodsDishDO) {
        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                manuFDishService.unManuF(goodsDishDO);
                getView().refreshData();
            }
        });
    }

    @Override
    public void getMatchedOrder(final int page, final int pageSize) {
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                String userMode = KdsServiceManager.getConfigService().getOrderModeUser();
                // Unless the user order mode is "1", the order cache is initialised again before
                // every page query.
                if (!"1".equals(userMode))
                    mOrderCashService.initOrder();
                List<OrderDishDO> matchedOrders = mOrderCashService.getMatchedOrder(2, page, pageSize);
                List<OrderDishDO> orders = new ArrayList<OrderDishDO>();
                // Orders with no sub-items are left out of the result and saved back as unhandled.
                // For example, a page of 10 with 3 empty orders delivers 7, so the view can
                // receive fewer than pageSize.
                for (OrderDishDO order : matchedOrders) {
                    if (order.getSubsCount(2) > 0) {
                        orders.add(order);
                    } else {
                        // 没有子项的订单重置为未处理
                        order.getData().setHasHandled(0);
                        order.save();
                    }
                }

                // Unlike the goods queries, this callback runs even when the filtered list is
                // empty.
                getView().getMatchedOrderListSuccess(orders, page);
            }
        });
    }

    @Override
    public void allUnMatch(final OrderDishDO dataDO) {

        // A null order skips the lock but is still passed to unMatch.
        if (dataDO != null) {
            // The check and the lock both happen on the caller's thread. A second tap on the same
            // order before the first task finishes returns here with no feedback.
            if (orderOptLock.isLocked(dataDO.getOrderId())) {
                return;
            }

            orderOptLock.lock(dataDO.getOrderId());
        }

        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mOrderCashService.unMatch(dataDO);
                    getView().allUnMatchSuc();
                } finally {
                    if (dataDO != null) {
                        orderOptLock.unLock(dataDO.getOrderId());
                    }
                }
            }
        });
    }

    @Override
    public void getGoodsDishListBySearch(String searchContent) {
        // Filtering runs over a copy, so the view's own list is only read once here.
        List<GoodsDishDO> cloneList = new ArrayList<>(getView().getGoodsList());
        List<GoodsDishDO> goodsDishDOS = new ArrayList<>();

        // Empty search text produces no callback at all, so the view keeps showing whatever it
        // had.
        if (EmptyUtils.isNotEmpty(searchContent)) {
            for (GoodsDishDO dataSource : cloneList) {
                // Only the name spell is matched, as a case-insensitive substring: key "GB"
                // matches spell "gbjd". Items with an empty spell never match.
                String stringToSearch = dataSource.getNameSpell();

                if (EmptyUtils.isNotEmpty(stringToSearch)) {
                    String key = searchContent.toLowerCase();
                    stringToSearch = stringToSearch.toLowerCase();

                    if (stringToSearch.contains(key)) {
                        goodsDishDOS.add(dataSource);
                    }
                }
            }

            getView().searchGoodsListSuccess(goodsDishDOS);
        }
    }

    @Override
    public void getOrderListBySearch(String searchContent) {
        List<OrderDishDO> cloneList = new ArrayList<>(getView().getOrderList());
        List<OrderDishDO> searchOrders = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(searchContent)) {
            String key = searchContent.toLowerCase();
            for (OrderDishDO dataSource : cloneList) {

                // 1.首先搜索code
                String stringToSearch = "" + dataSource.getOrderCode();
                if (EmptyUtils.isNotEmpty(stringToSearch)) {
                    if (stringToSearch.toLowerCase().contains(key)) {
                        searchOrders.add(dataSource);
                        continue;
                    }
                }

                // 2.搜索id
                stringToSearch = "" + dataSource.getOrderId();
                if (EmptyUtils.isNotEmpty(stringToSearch)) {
                    if (stringToSearch.toLowerCase().contains(key)) {
                        searchOrders.add(dataSource);
                        continue;
                    }
                }

                //3. 搜索桌台
                stringToSearch = dataSource.getOrderSeatName();
                if (EmptyUtils.isNotEmpty(stringToSearch)) {
                    if (stringToSearch.toLowerCase().contains(key)) {
                        searchOrders.add(dataSource);
                        continue;
                    }
                }
            }

            getView().searchOrderListSuccess(searchOrders);
        }
    }
}
