/*
 * Order contract exposed as an ARouter IProvider, over OrderDishDO and per-screen
 * ScreenOrderDishDO. It looks up and lists orders by plan and make mode, counts and lists an
 * order's sub-dishes, and moves orders through swipe, match, force-match and hang-up actions. It
 * also pages waiting orders, builds or updates orders from InstanceSplitUserTable rows, and
 * reprints. The screen variants take a String screen ID alongside the screen order.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.PageResult;
import com.elnolin.kds.lib.entity.common.ScreenOrderDishDO;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.util.List;

public interface IOrderCashService extends IProvider {
    OrderDishDO getOrder(String orderId);

    List<OrderDishDO> getReturnedOrder();

    List<OrderDishDO> getHandUpOrder(int plan);

    /**
     * finishOffset and finishMax page through matched orders for an int plan.
     */
    List<OrderDishDO> getMatchedOrder(int plan, int finishOffset, int finishMax);

    /**
     * Sub-dish counts and lists for a whole order depend on comboPriceMode, while the screen
     * variants take only the ScreenOrderDishDO.
     */
    int getOrderSubsCount(OrderDishDO orderDishDO, int comboPriceMode);

    int getScreenOrderSubsCount(ScreenOrderDishDO screenOrderDishDO);

    List<GoodsDishDO> getOrderSubsByMarkTime(OrderDishDO orderDishDO, int comboPriceMode);

    List<GoodsDishDO> getOrderSubs(OrderDishDO orderDishDO, int comboPriceMode);

    List<GoodsDishDO> getScreenOrderSubs(ScreenOrderDishDO screenOrderDishDO);

    List<OrderDishDO> getOrderList(int plan, int makeMode, int recall, boolean filterRecallFlag);

    List<OrderDishDO> getRetreatOrderList();


    void doUnSwiped(OrderDishDO orderDishDO);

    /**
     * Returns a KdsHandleResult, unlike doUnSwiped and the match actions; callMsg is a boolean
     * that one doMatch overload also accepts.
     */
    KdsHandleResult doOrderSwiped(OrderDishDO orderDishDO, boolean callMsg);

    void doSuspend2Match(OrderDishDO orderDishDO);

    void doForceMatch(OrderDishDO orderDishDO);

    /**
     * There are two doMatch overloads: this one takes callMsg, and the next takes only the order.
     */
    void doMatch(OrderDishDO orderDishDO, boolean callMsg);

    void doMatch(OrderDishDO orderDishDO);

    void handUp(OrderDishDO orderDishDO);

    void unMatch(OrderDishDO orderDishDO);

    List<ScreenOrderDishDO> getWaitMatchScreenOrder(String screenId);

    void doScreenMatchOrder(String screenId, ScreenOrderDishDO screenOrderDishDO);

    void doScreenForceMatchOrder(String screenId, ScreenOrderDishDO screenOrderDishDO);

    void doScreenHangUpOrder(String screenId, ScreenOrderDishDO screenOrderDishDO);

    void removeOrderCache(String screenId, ScreenOrderDishDO screenOrderDishDO);

    void initOrder();

    /**
     * Takes the same InstanceSplitUserTable rows that IDataSyncService.confirmSplitInstance
     * receives.
     */
    void createOrUpdateOrder(List<InstanceSplitUserTable> localInstanceSplitList);

    /**
     * Pages are requested by item offset and page size and come back wrapped in PageResult; with
     * pageSize 20, itemOffsets 0, 20 and 40 request consecutive pages.
     */
    PageResult<OrderDishDO> getWaitSwipeOrderList(int itemOffset, int pageSize);

    PageResult<OrderDishDO> getWaitMatchOrderList(int itemOffset, int pageSize);

        /* -------------------打印方法-bottom------------------- */

    /**
     * 补打
     *
     * @param ah
     */
    void reprint(AbstractInstanceHandler ah);

    /**
     * Takes the same handler type as reprint, matching the reprintRetreat method of the dish
     * services.
     */
    void reprintRetreat(AbstractInstanceHandler ah);

    void clear();
}
