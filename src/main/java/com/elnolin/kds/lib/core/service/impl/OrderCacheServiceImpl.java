/*
 * Keeps a local greenDAO table of kitchen orders (OrderUserTable) built from dish instance rows
 * (InstanceSplitUserTable), and answers status-filtered, paged queries over it for the current
 * store, user and work mode. The order actions (match, force match, suspend, swipe and their
 * undos) run the order object's own handler, pass the result to the upload service, optionally
 * print it, and report failures to Monitor instead of throwing. When multi-screen and make mode
 * are both enabled, it also keeps an in-memory cache per screen of orders with waiting dishes,
 * routing each dish to screens by its plan id. init must run before any other call so the services
 * are set, and initOrder wipes the table and caches before rebuilding them. A screen action
 * removes the order from the acting screen and strips the same dishes from the other screens.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.service.ICacheService;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.core.util.SortUtils;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.PageResult;
import com.elnolin.kds.lib.entity.common.ScreenOrderDishDO;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.dao.OrderUserTableDao;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;
import com.elnolin.kds.lib.entity.db.kds.OrderUserTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Both service fields stay null until init runs, and almost every method dereferences one of them,
 * so init must come first.
 */
public class OrderCacheServiceImpl implements IOrderCashService {
    private ICacheService mCacheService;
    private IConfigService mConfigService;

    /**
     * Maps screen id to a map from order id to that screen's order. The outer map is concurrent,
     * but the inner HashMaps are only read or written from methods that hold this object's
     * monitor.
     */
    private ConcurrentHashMap<String, HashMap<String, ScreenOrderDishDO>> mMultiScreenOrderCache = new ConcurrentHashMap<>();
    /**
     * Maps plan id to every screen showing that plan; one plan may feed several screens. It is the
     * inverse of the config's screen-to-plans map.
     */
    private ConcurrentHashMap<Long, Set<String>> mPlanIdScreenMap = new ConcurrentHashMap<>();

    /**
     * Stays false until initOrder runs, so screen caching is off until then.
     */
    private boolean mIsMultiScreen = false;

    @Override
    public void init(Context context) {
        mCacheService = KdsServiceManager.getCacheService();
        mConfigService = KdsServiceManager.getConfigService();
    }

    @Override
    public void initOrder() {
        // Deletes every OrderUserTable row and empties both in-memory maps, so nothing from a
        // previous session survives the rebuild.
        clear();
        // Must be set before initOrderCache, because createOrUpdateOrder checks this flag, and the
        // plan-to-screen map must exist before dishes can be routed to screens.
        mIsMultiScreen = KdsServiceManager.getConfigService().isMultiScreen() && KdsServiceManager.getConfigService().isMakeMode();
        if (mIsMultiScreen) {
            initPlanIdScreenMap();
        }
        initOrderCache(mCacheService.getEntityId(), mCacheService.getUserId(), mConfigService.getModeType());
    }

    /**
     * Inverts the config map. For example, {s1: [10, 11], s2: [11]} becomes {10: [s1], 11: [s1,
     * s2]}. It only adds entries, so it relies on clear() having emptied the map first.
     */
    private void initPlanIdScreenMap() {
        Map<String, Set<Long>> screenPlanIdMap = KdsServiceManager.getConfigService().getScreenPlanIdMap();
        for (String screenId : screenPlanIdMap.keySet()) {
            Set<Long> planIds = screenPlanIdMap.get(screenId);
            for (Long planId : planIds) {
                if (mPlanIdScreenMap.containsKey(planId)) {
                    mPlanIdScreenMap.get(planId).add(screenId);
                } else {
                    Set<String> screenIds = new HashSet<>();
                    screenIds.add(screenId);
                    mPlanIdScreenMap.put(planId, screenIds);
                }
            }
        }
    }

    /**
     * 测试分屏
     */
    private HashMap<String, List<Long>> getScreenPlanIds() {
        HashMap<String, List<Long>> ids = new HashMap<>();
        int i = 0;
        while (i < 4) {
            List<Long> planIds = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                planIds.add(1234567890L);
            }
            ids.put("s" + (++i), planIds);
        }
        return ids;
    }

    @Override
    public void clear() {
        // Removes all rows of the order table, not only this user's rows. The rows are rebuilt
        // from instance rows by initOrderCache.
        clearOrderList();
        mMultiScreenOrderCache.clear();
        mPlanIdScreenMap.clear();
    }


    @Override
    public List<OrderDishDO> getOrderList(int orderStatusType, int pageIndex, int pageSize, boolean userRequired) {
        // Turns the page index into a row offset. For pageIndex 2 and pageSize 20, the query skips
        // 40 rows and returns at most 20.
        return getOrderList(mCacheService.getEntityId(), mCacheService.getUserId(), mConfigService.getModeType(), orderStatusType, pageIndex * pageSize, pageSize, userRequired);
    }

    @Override
    public PageResult<OrderDishDO> getWaitSwipeOrderList(int pageIndex, int pageSize) {
        // A pageSize of 0 makes the inner query skip offset and limit (offset is -1 * 0 = 0), so
        // the whole waiting (status 1) list is loaded and then paged in memory.
        return getPageResult(pageIndex, pageSize, getOrderList(1, -1, 0, true));
    }

    @Override
    public PageResult<OrderDishDO> getWaitMatchOrderList(int pageIndex, int pageSize) {
        // Loads the full, unpaged status-1 list for the current mode and pages it in memory. The
        // mode-specific filters for status 1 are chosen inside getOrderList.
        return getPageResult(pageIndex, pageSize, getOrderList(1, -1, 0, true));
    }

    @Override
    public void doMatch(OrderDishDO orderDish) {
        // The handler's result is always uploaded and printed, even on failure. A failure only
        // produces a Monitor report; nothing is thrown to the caller.
        KdsHandleResult result = orderDish.handle();
        handleResult(result);
        KdsServiceManager.getPrinterService().printInstance(orderDish, result);
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("整单配菜失败：" + result.toString()));
        }
    }

    @Override
    public void doMatch(OrderDishDO orderDish, boolean isPrint) {
        // Same flow as the one-argument overload, except that printing depends on isPrint.
        KdsHandleResult result = orderDish.handle();
        handleResult(result);
        if (isPrint) {
            KdsServiceManager.getPrinterService().printInstance(orderDish, result);
        }
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("整单配菜失败：" + result.toString()));
        }
    }

    @Override
    public void doSuspend2Match(OrderDishDO orderDish) {
        // Handles a suspended order through suspend2handle, then uploads, prints and reports
        // failure like a normal match.
        KdsHandleResult result = orderDish.suspend2handle();
        handleResult(result);
        KdsServiceManager.getPrinterService().printInstance(orderDish, result);
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("挂起订单配菜失败：" + result.toString()));
        }
    }

    @Override
    public void doForceMatch(OrderDishDO orderDish) {
        // Handles through forceHandle, then uploads, prints and reports failure like a normal
        // match.
        KdsHandleResult result = orderDish.forceHandle();
        handleResult(result);
        KdsServiceManager.getPrinterService().printInstance(orderDish, result);
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("整单强制配菜失败：" + result.toString()));
        }
    }

    @Override
    public void unMatch(OrderDishDO orderDish) {
        // Nothing is printed here. After the undo, the order's dishes that are back at cook status
        // 1 are re-added to the screen caches.
        KdsHandleResult result = orderDish.unHandle();
        handleResult(result);
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("整单恢复配菜失败：" + result.toString()));
        }
        screenUnMatch(orderDish);
    }

    @Override
    public void handUp(OrderDishDO orderDish) {
        // A suspend is only uploaded. It is neither printed nor reported to Monitor on failure.
        KdsHandleResult result = orderDish.suspend();
        handleResult(result);
    }


    @Override
    public List<OrderDishDO> getHandUpOrder(int type) {
        // A pageSize of 0 returns every matching order. The type value is passed straight through
        // as the query status (1, 2 or 3).
        return getOrderList(type, -1, 0, true);
    }

    @Override
    public List<OrderDishDO> getMatchedOrder(int type, int pageIndex, int pageSize) {
        // The page index and size go through the public getOrderList, which turns them into an
        // offset and a limit.
        return getOrderList(type, pageIndex, pageSize, true);
    }

    @Override
    public List<OrderDishDO> getReturnedOrder() {
        return getRetreatOrderList();
    }

    @Override
    public synchronized List<ScreenOrderDishDO> getWaitMatchScreenOrder(String screenId) {
        HashMap<String, ScreenOrderDishDO> screenOrders = mMultiScreenOrderCache.get(screenId);
        if (screenOrders != null) {
            List<ScreenOrderDishDO> screenOrderDishDOList = new ArrayList<>(screenOrders.values());
            Collections.sort(screenOrderDishDOList, SortUtils.sortByOrderLoadTime);
            return screenOrderDishDOList;
        }
        return new ArrayList<>();
    }

    @Override
    public void doScreenMatchOrder(String screenId, ScreenOrderDishDO screenOrder) {
        // The waiting dishes are read before screenHandle runs. This snapshot is what
        // handleScreenOrderSubs later removes from the other screens.
        List<GoodsDishDO> subList = screenOrder.getScreenWaitOrderSubs();
        KdsHandleResult handleResult = screenOrder.screenHandle();
        handleResult(handleResult);
        KdsServiceManager.getPrinterService().printInstance(screenOrder, handleResult);
        if (handleResult.isFail()) {
            Monitor.postCatchException(new Throwable("整单分屏配菜失败：" + handleResult.toString()));
        }
        // Runs after upload and print. The order leaves this screen's cache, and the snapshot's
        // dishes leave every other screen.
        handleScreenOrderSubs(screenId, screenOrder, subList);
    }

    @Override
    public void doScreenForceMatchOrder(String screenId, ScreenOrderDishDO screenOrder) {
        // Same sequence as doScreenMatchOrder, but handled through screenForceHandle.
        List<GoodsDishDO> subList = screenOrder.getScreenWaitOrderSubs();
        KdsHandleResult handleResult = screenOrder.screenForceHandle();
        handleResult(handleResult);
        KdsServiceManager.getPrinterService().printInstance(screenOrder, handleResult);
        if (handleResult.isFail()) {
            Monitor.postCatchException(new Throwable("整单分屏强制配菜失败：" + handleResult.toString()));
        }
        handleScreenOrderSubs(screenId, screenOrder, subList);
    }

    @Override
    public void doScreenHangUpOrder(String screenId, ScreenOrderDishDO screenOrder) {
        // A hang-up is uploaded and then synced across screens like a match, but it is not printed
        // or reported to Monitor.
        List<GoodsDishDO> subList = screenOrder.getScreenWaitOrderSubs();
        KdsHandleResult handleResult = screenOrder.screenHangUp();
        handleResult(handleResult);
        handleScreenOrderSubs(screenId, screenOrder, subList);
    }

    @Override
    public List<GoodsDishDO> getScreenOrderSubs(ScreenOrderDishDO screenOrderDish) {
        List<GoodsDishDO> subList = screenOrderDish.getScreenWaitOrderSubs();
        // Sorts the list returned by the order in place by instance time before returning it.
        Collections.sort(subList, SortUtils.sortByInstanceTime);
        return subList;
    }

    @Override
    public int getScreenOrderSubsCount(ScreenOrderDishDO orderDish) {
        return orderDish.getScreenWaitOrderSubsCount();
    }

    /**
     * Only in multi-screen mode. It re-reads the order's cook-status-1 rows and routes each one
     * back to its screens, using orderDish.getData() as the stored order row.
     */
    private synchronized void screenUnMatch(OrderDishDO orderDish) {
        if (mIsMultiScreen) {
            List<InstanceSplitUserTable> subList = getOrderWaitSubs(orderDish);
            if (EmptyUtils.isNotEmpty(subList)) {
                createWaitOrderScreenCache(orderDish.getData(), subList);
            }
        }
    }

    @Override
    public KdsHandleResult doOrderSwiped(OrderDishDO orderDish, boolean isPrint) {
        // Uploads the handle result, then passes the order's getSubs(2) list to the swipe dish
        // service. The result is returned so the caller can check it.
        KdsHandleResult result = orderDish.handle();
        handleResult(result);
        KdsServiceManager.getSwipeDishService().upOrderModeGoods(orderDish.getSubs(2));
        if (isPrint) {
            KdsServiceManager.getPrinterService().printInstance(orderDish, result);
        }
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("整单划菜失败：" + result.toString()));
        }
        return result;
    }

    @Override
    public void doUnSwiped(OrderDishDO orderDish) {
        // The undo is done for the current user, and then getSubs(1) is sent to the swipe dish
        // service.
        KdsHandleResult result = orderDish.swipeDataUnHandle(mCacheService.getUserId());
        handleResult(result);
        KdsServiceManager.getSwipeDishService().upOrderModeGoods(orderDish.getSubs(1));
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("整单恢复划菜失败：" + result.toString()));
        }
    }

    @Override
    public List<GoodsDishDO> getOrderSubs(OrderDishDO orderDish, final int isMatch) {
        QueryBuilder<InstanceSplitUserTable> queryBuilder = getOrderSubsQueryBuilder(orderDish, isMatch);
        // Applies the shared filters, orders by instance load time (oldest first) and converts
        // each row to a GoodsDishDO with the same isMatch value.
        queryBuilder.orderAsc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);
        List<InstanceSplitUserTable> list = queryBuilder.list();
        return GoodsDishDO.trans2GoodsDishs(list, isMatch);
    }

    @Override
    public List<GoodsDishDO> getOrderSubsByMarkTime(OrderDishDO orderDish, final int isMatch) {
        QueryBuilder<InstanceSplitUserTable> queryBuilder = getOrderSubsQueryBuilder(orderDish, isMatch);
        // Sorts by mark time first; instance load time breaks ties between equal mark times.
        queryBuilder.orderAsc(InstanceSplitUserTableDao.Properties.MarkTime);
        queryBuilder.orderAsc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);
        List<InstanceSplitUserTable> list = queryBuilder.list();
        return GoodsDishDO.trans2GoodsDishs(list, isMatch);
    }



    @Override
    public int getOrderSubsCount(OrderDishDO orderDish, int isMatch) {
        // Runs the full query and conversion just to count; no separate count query is issued.
        return getOrderSubs(orderDish, isMatch).size();
    }

    @Override
    public void reprint(AbstractInstanceHandler instance) {
        KdsServiceManager.getPrinterService().rePrintInstance(instance);
    }

    @Override
    public void reprintRetreat(AbstractInstanceHandler instance) {
        KdsServiceManager.getPrinterService().rePrintRetreatInstance(instance, null);
    }

    /**
     * 上报接收结果
     */
    private void handleResult(KdsHandleResult result) {
        // Every action routes its result here, including failed ones, so the upload service
        // receives all outcomes.
        KdsServiceManager.getUploadService().upload(result);
    }

    /**
     * 生成分页数据
     */
    private PageResult<OrderDishDO> getPageResult(int pageIndex, int pageSize, List<OrderDishDO> orderList) {
        // Pages an in-memory list. pageSize must be positive, since it is a divisor below.
        // Example: 45 orders, pageSize 20, pageIndex 2 gives minIndex 40, maxIndex min(60, 45) =
        // 45, five orders, totalPage 3 and hasNextPage false.
        PageResult<OrderDishDO> result = new PageResult<>();
        int totalCount = orderList.size();
        int minIndex = pageIndex * pageSize;
        int maxIndex = Math.min((pageIndex + 1) * pageSize, totalCount);
        // A page that starts at or after the end, such as pageIndex 3 in the example above
        // (minIndex 60 ≥ 45), yields an empty data list rather than an exception.
        if (minIndex > maxIndex || minIndex >= totalCount) {
            result.setData(new ArrayList<OrderDishDO>());
        } else {
            // subList is a view backed by orderList, not a copy.
            List<OrderDishDO> data = orderList.subList(minIndex, maxIndex);
            result.setData(data);
        }
        int totalPage = totalCount / pageSize;
        // Rounds up, so a partial last page counts: 45 / 20 = 2, remainder 5, giving 3 pages.
        totalPage = totalCount % pageSize > 0 ? totalPage + 1 : totalPage;
        boolean hasNextPage = pageIndex < totalPage - 1;
        result.setCurPage(pageIndex);
        result.setHasNextPage(hasNextPage);
        result.setTotalPage(totalPage);
        return result;
    }


    @Override
    public List<OrderDishDO> getRetreatOrderList() {
        return getRetreatOrderList(mCacheService.getEntityId(), mCacheService.getUserId(), mConfigService.getModeType());

    }

    private QueryBuilder<InstanceSplitUserTable> getOrderSubsQueryBuilder(OrderDishDO orderDish, int isMatch) {
        // Shared dish filters: same store, user, mode and order; instance status not 3 or 8; order
        // status not 3; and loaded within the last 86,400,000 ms (24 hours).
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(orderDish.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(orderDish.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(orderDish.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.OrderId.eq(orderDish.getOrderId()))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L));
        // For mode 1, isMatch selects cook statuses: 1 means {1, 4}, 2 means {2,
        // MATCH_HANDLED_FORCE, 4}, and any other value must equal the cook status exactly. Status
        // 4 falls in both the 1 and 2 sets.
        if (orderDish.getKdsType() == 1) {
            if (isMatch == 1) {
                builder.where(InstanceSplitUserTableDao.Properties.CookStatus.in(1, 4));
            } else if (isMatch == 2) {
                builder.where(InstanceSplitUserTableDao.Properties.CookStatus.in(2, InstanceStatus.MATCH_HANDLED_FORCE, 4));
            } else {
                builder.where(InstanceSplitUserTableDao.Properties.CookStatus.eq(isMatch));
            }
            builder.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB));
        } else {
            // In other modes, combine sub-dishes are excluded, and isMatch 1 selects mark status
            // 1, 3 or 4, while any other value selects mark status 2.
            builder.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL));
            if (isMatch == 1) {
                builder.where(InstanceSplitUserTableDao.Properties.MarkStatus.in(1, 3, 4));
                // A raw SQL clause built from the DAO's column names. A dish qualifies if its
                // precondition type is 1 with cook status 2, or 4 with make status 2, or if it is
                // 0. With this setting on, the two branches also require CookCount ≤ CookFinish
                // and MakeCount = MakeFinish.
                if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
                    builder.where( new WhereCondition.StringCondition( " ( ( "
                            + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2"
                            + " AND " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1"
                            + " AND " + InstanceSplitUserTableDao.Properties.CookCount.columnName + "<=" + InstanceSplitUserTableDao.Properties.CookFinish.columnName
                            + " ) or  ( "
                            + InstanceSplitUserTableDao.Properties.MakeStatus.columnName + " = 2"
                            + " AND " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 4"
                            + " AND " + InstanceSplitUserTableDao.Properties.MakeCount.columnName + "=" + InstanceSplitUserTableDao.Properties.MakeFinish.columnName
                            + " ) or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0" + " ) "));
                } else {
                    // Same three-way precondition clause as above, without the count checks.
                    builder.where( new WhereCondition.StringCondition( " ( ( "
                            + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2"
                            + " AND " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1"
                            + " ) or  ( "
                            + InstanceSplitUserTableDao.Properties.MakeStatus.columnName + " = 2"
                            + " AND " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 4"
                            + " ) or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0" + " ) "));
                }
            } else {
                builder.where(InstanceSplitUserTableDao.Properties.MarkStatus.eq(2));
            }
        }
        return builder;
    }

    /**
     * @param queryOrderStatus 1 待配菜，2 已配菜，3 挂起
     * @param offset           偏移值
     * @param pageSize         每页数量
     * @param hasUserRequirement 是否需要用户id限制
     */
    private List<OrderDishDO> getOrderList(String entityId, String userId, int kdsType, int queryOrderStatus, int offset, int pageSize, boolean hasUserRequirement) {
        // Read once per query; it decides whether hurried orders are sorted to the top of the
        // waiting list.
        final boolean isHurryTopSystem=KdsServiceManager.getConfigService().isHurryTopSystem();
        QueryBuilder<OrderUserTable> builder = DBManager.getInstance().getDaoSession().getOrderUserTableDao().queryBuilder();
        // Orders with status 3 are left out here; getRetreatOrderList is where they show up.
        builder.where(OrderUserTableDao.Properties.EntityId.eq(entityId))
                .where(OrderUserTableDao.Properties.KdsType.eq(kdsType))
                .where(OrderUserTableDao.Properties.OrderStatus.notIn(3));


        // When false, orders of every user in the store and mode are returned.
        if (hasUserRequirement) {
            builder.where(OrderUserTableDao.Properties.UserId.eq(userId));
        }
        // Mode 1 handles statuses 1, 2 and 3, while other modes handle only 1 and 2. A status
        // without a case adds no status filter and no sort, so only the base filters apply.
        if (kdsType == 1) {
            switch (queryOrderStatus) {
                case 1:
                    builder.where(OrderUserTableDao.Properties.HasNeedHandle.eq(1));
                    // Rows with a higher HurryFlag come first, ties are broken by ascending
                    // HurryTime, and then by OrderLoadTime.
                    if(isHurryTopSystem){
                        builder.orderDesc(OrderUserTableDao.Properties.HurryFlag);
                        builder.orderAsc(OrderUserTableDao.Properties.HurryTime);

                    }
                    builder.orderAsc(OrderUserTableDao.Properties.OrderLoadTime);
                    break;
                case 2:
                    builder.where(OrderUserTableDao.Properties.HasHandled.eq(1));
                    // Handled orders are listed with the most recent cook time first.
                    builder.orderDesc(OrderUserTableDao.Properties.CookTime);
                    break;
                case 3:
                    builder.where(OrderUserTableDao.Properties.HasSuspend.eq(1));
                    builder.orderAsc(OrderUserTableDao.Properties.OrderLoadTime);
                    break;
            }
        } else {
            switch (queryOrderStatus) {
                case 2:
                    builder.where(OrderUserTableDao.Properties.HasHandled.eq(1));
                    builder.orderDesc(OrderUserTableDao.Properties.MarkTime);
                    break;
                case 1:
                    builder.where(OrderUserTableDao.Properties.HasNeedHandle.eq(1));
                    if(isHurryTopSystem){
                        builder.orderDesc(OrderUserTableDao.Properties.HurryFlag);
                        builder.orderAsc(OrderUserTableDao.Properties.HurryTime);

                    }
                    builder.orderAsc(OrderUserTableDao.Properties.OrderLoadTime);
                    break;
            }
        }
        // A pageSize of 0 or less turns paging off, and the offset is then ignored.
        if (pageSize > 0) {
            builder.offset(offset).limit(pageSize);
        }
        List<OrderDishDO> list;
        List<OrderUserTable> tableList = builder.list();
        // Conversion runs only on a non-empty result; otherwise a new empty list is returned,
        // never null.
        if (EmptyUtils.isNotEmpty(tableList)) {
            list = OrderDishDO.trans2OrderDishDOList(tableList);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Returns this user's orders in the mode that either carry the retreat flag or have order
     * status 3. The whereOr pair is ANDed with the other conditions. Oldest load time comes first.
     */
    public List<OrderDishDO> getRetreatOrderList(String entityId, String userId, int kdsType) {

        QueryBuilder<OrderUserTable> builder = DBManager.getInstance().getDaoSession().getOrderUserTableDao().queryBuilder();
        builder.where(OrderUserTableDao.Properties.EntityId.eq(entityId))
                .where(OrderUserTableDao.Properties.UserId.eq(userId))
                .where(OrderUserTableDao.Properties.KdsType.eq(kdsType))
                .whereOr(OrderUserTableDao.Properties.HasRetreat.eq(1)
                        , OrderUserTableDao.Properties.OrderStatus.eq(3))
                .orderAsc(OrderUserTableDao.Properties.OrderLoadTime);
        List<OrderDishDO> list;
        List<OrderUserTable> tableList = builder.list();
        if (EmptyUtils.isNotEmpty(tableList)) {
            list = OrderDishDO.trans2OrderDishDOList(tableList);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Uses the same base filters as getOrderSubsQueryBuilder but keeps only cook status 1 and
     * applies no type filter. Its result feeds the screen re-routing in screenUnMatch.
     */
    public List<InstanceSplitUserTable> getOrderWaitSubs(OrderDishDO orderDishDO) {
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();

        return builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(orderDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(orderDishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(orderDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.OrderId.eq(orderDishDO.getOrderId()))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L))
                .build().list();
    }

    /**
     * 初始化订单缓存数据
     */
    private void initOrderCache(String entityId, String userId, int modeType) {
        // Loads instance rows from the last 24 hours for the store and mode, with no instance or
        // order status filter. Rows that are not waiting are then just not added to screen caches.
        QueryBuilder<InstanceSplitUserTable> tableQueryBuilder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        tableQueryBuilder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(modeType))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L));
        // In swipe mode the rows of all users are loaded; in other modes only this user's rows are
        // loaded.
        if (modeType != ConfigConstant.WORK_TYPE_SWIPE) {
            tableQueryBuilder.where(InstanceSplitUserTableDao.Properties.UserId.eq(userId));
        }
        // Only make mode includes combine sub-dishes, matching the type filter used in
        // getOrderSubsQueryBuilder for mode 1.
        if (modeType == ConfigConstant.WORK_TYPE_MAKE) {
            tableQueryBuilder.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB));
        } else {
            tableQueryBuilder.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL));
        }

        createOrUpdateOrder(tableQueryBuilder.list());

    }


    @Override
    public synchronized void createOrUpdateOrder(List<InstanceSplitUserTable> subList) {
        HashMap<String, OrderUserTable> orderUserTableHashMap = new HashMap<>();
        for (InstanceSplitUserTable instance : subList) {
            if (instance.getType() != InstanceStatus.ADDITION && instance.getType() != InstanceStatus.COMBINE) {
                if (!orderUserTableHashMap.containsKey(instance.getOrderId())) {
                    QueryBuilder<OrderUserTable> builder = DBManager.getInstance().getDaoSession().getOrderUserTableDao().queryBuilder()
                            .where(OrderUserTableDao.Properties.OrderId.eq(instance.getOrderId()))
                            .where(OrderUserTableDao.Properties.EntityId.eq(instance.getEntityId()))
                            .where(OrderUserTableDao.Properties.KdsType.eq(instance.getKdsType()));
                    // Outside swipe mode the existing order must also match the instance's user.
                    // In swipe mode any user's row for that order can be reused.
                    if (mConfigService.getModeType() != ConfigConstant.WORK_TYPE_SWIPE) {
                        builder.where(OrderUserTableDao.Properties.UserId.eq(instance.getUserId()));
                    }
                    // greenDAO's unique() returns null when no row matches and throws when more
                    // than one does.
                    OrderUserTable order = builder.unique();
                    if (order == null) {
                        order = new OrderUserTable();
                    }
                    order.init(instance);
                    // The owner is always set to the current user, even when the row was found
                    // without a user filter.
                    order.setUserId(mCacheService.getUserId());
                    orderUserTableHashMap.put(instance.getOrderId(), order);

                } else {
                    OrderUserTable order = orderUserTableHashMap.get(instance.getOrderId());
                    order.init(instance);
                    order.setUserId(mCacheService.getUserId());
                }
            }
        }
        // Runs before the screen cache is built, because that step copies each order's row id and
        // falls back to a database lookup when the id is missing.
        DBManager.getInstance().getDaoSession().getOrderUserTableDao().insertOrReplaceInTx(orderUserTableHashMap.values());
        if (mIsMultiScreen) {
            // The full row list is passed, including rows skipped above. Their orders are missing
            // from the map, and such rows are filtered out again by isMatchScreenDish.
            createWaitOrderScreenCache(orderUserTableHashMap, subList);
        }
    }

    private void clearOrderList() {
        // Deletes every row in the order table, whatever store, user or mode it belongs to.
        DBManager.getInstance().getDaoSession().getOrderUserTableDao().deleteAll();
    }

    /**
     * Finds a set meal's child dishes: type SETMEALSUB whose parent id is this instance's id, in
     * the same store, user and mode, not excluded by instance or order status, and at the same
     * cook status as the parent.
     */
    public List<InstanceSplitUserTable> getSetMalSubs(InstanceSplitUserTable instance) {
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();

        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(instance.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(instance.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(instance.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.Type.eq(InstanceStatus.SETMEALSUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceParentId.eq(instance.getInstanceId()))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(instance.getCookStatus()));

        List<InstanceSplitUserTable> list = builder.list();
        // Turns an empty (or null) query result into a new empty list, so callers can iterate it
        // without a check.
        if (EmptyUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        return list;

    }

    private boolean isMatchScreenDish(InstanceSplitUserTable instance) {
        // Only normal dishes, set meals and combine sub-dishes are ever put into a screen cache.
        return instance.getType() == InstanceStatus.NORMAL || instance.getType() == InstanceStatus.SETMEAL || instance.getType() == InstanceStatus.COMBINESUB;
    }

    /**
     * 创建智慧餐厅分屏配菜订单
     *
     * @param subList               更新了订单状态的菜品
     */
    private void createWaitOrderScreenCache(HashMap<String, OrderUserTable> orderUserTableHashMap, List<InstanceSplitUserTable> subList) {
        // Looks up each row's order in the map; the result can be null, and the innermost overload
        // then reads the order from the database.
        for (InstanceSplitUserTable item : subList) {
            createWaitOrderScreenCache(orderUserTableHashMap.get(item.getOrderId()), item);
        }
    }

    /**
     * Uses the same order row for every dish in the list.
     */
    private void createWaitOrderScreenCache(OrderUserTable orderLocal, List<InstanceSplitUserTable> subList) {
        for (InstanceSplitUserTable item : subList) {
            createWaitOrderScreenCache(orderLocal, item);
        }
    }

    /**
     * Set meals are routed by their children's plans. Other dishes are routed by their own plan
     * id, and a missing or unmapped plan is only logged.
     */
    private void createWaitOrderScreenCache(OrderUserTable orderLocal, InstanceSplitUserTable instance) {
        if (!isMatchScreenDish(instance)) {
            return;
        }
        if (instance.getType() == InstanceStatus.SETMEAL) {
            createWaitOrderScreenSetMalCache(orderLocal, instance);
            return;
        }
        Long planId = instance.getKdsPlanId();
        if (planId != null && mPlanIdScreenMap.containsKey(planId)) {
            createWaitOrderScreenCache(orderLocal, mPlanIdScreenMap.get(planId), instance);
        } else {
            LogUtils.INSTANCE.d("ScreenOrder", "该档口无屏幕选择 -- " + instance.getInstanceName());
        }

    }

    /**
     * Collects the union of screens over all child dishes. With children on plans 10 and 11 and
     * the map {10: [s1], 11: [s1, s2]}, the set meal goes to s1 and s2. The set meal row itself is
     * what gets cached on those screens.
     */
    private void createWaitOrderScreenSetMalCache(OrderUserTable orderLocal, InstanceSplitUserTable instance) {
        List<InstanceSplitUserTable> subList = getSetMalSubs(instance);
        if (EmptyUtils.isNotEmpty(subList)) {
            Set<String> screens = new HashSet<>();
            for (InstanceSplitUserTable tableTmp : subList) {
                if (tableTmp.getKdsPlanId() != null && mPlanIdScreenMap.containsKey(tableTmp.getKdsPlanId())) {
                    screens.addAll(mPlanIdScreenMap.get(tableTmp.getKdsPlanId()));
                }
            }
            // If the set meal has no matching children, nothing is cached and nothing is logged.
            // If the children have no mapped plan, a log line is written.
            if (EmptyUtils.isNotEmpty(screens)) {
                createWaitOrderScreenCache(orderLocal, screens, instance);
            } else {
                LogUtils.INSTANCE.d("ScreenDish", "该套餐菜的子菜档口无屏幕选择 -- " + instance.getInstanceName() + "|" + instance.getKdsPlanId());
            }
        }
    }


    private void createWaitOrderScreenCache(OrderUserTable orderItem, Set<String> screenIds, InstanceSplitUserTable instance) {
        // A missing order, or one without a positive id, is re-read from the database by store,
        // user, mode and order id, so that the cached screen order can carry the stored row id.
        if (orderItem == null || orderItem.getId() == null || orderItem.getId() <= 0) {
            orderItem = DBManager.getInstance().getDaoSession().getOrderUserTableDao().queryBuilder()
                    .where(OrderUserTableDao.Properties.EntityId.eq(instance.entityId))
                    .where(OrderUserTableDao.Properties.UserId.eq(instance.userId))
                    .where(OrderUserTableDao.Properties.KdsType.eq(instance.kdsType))
                    .where(OrderUserTableDao.Properties.OrderId.eq(instance.orderId))
                    .unique();
        }
        // A dish counts as waiting only at cook status 1 with neither instance status nor order
        // status 3. Waiting dishes are added to each of their screens; all others are removed from
        // them.
        if (instance.getCookStatus() == 1
                && instance.instanceStatus != 3
                && instance.orderStatus != 3) {

            for (String screenId : screenIds) {
                if (mMultiScreenOrderCache.containsKey(screenId) && mMultiScreenOrderCache.get(screenId).containsKey(instance.getOrderId())) {
                    ScreenOrderDishDO screenOrder = mMultiScreenOrderCache.get(screenId).get(instance.getOrderId());
                    // The order already exists on this screen, so its data is refreshed from this
                    // instance and the dish is added to it.
                    screenOrder.getData().init(instance);
                    screenOrder.addWaitSub(new GoodsDishDO(instance, 1));
                } else {
                    // A new screen order is built from this instance alone and given the stored
                    // row's id when one was found.
                    OrderUserTable orderDish = new OrderUserTable();
                    orderDish.init(instance);
                    if (orderItem != null) {
                        orderDish.setId(orderItem.id);
                    }
                    ScreenOrderDishDO screenOrder = new ScreenOrderDishDO(orderDish);
                    screenOrder.addWaitSub(new GoodsDishDO(instance, 1));
                    // The per-screen inner map is created on first use.
                    if (mMultiScreenOrderCache.containsKey(screenId)) {
                        mMultiScreenOrderCache.get(screenId).put(instance.getOrderId(), screenOrder);
                    } else {
                        HashMap<String, ScreenOrderDishDO> orderDishDOHashMap = new HashMap<>();
                        orderDishDOHashMap.put(instance.getOrderId(), screenOrder);
                        mMultiScreenOrderCache.put(screenId, orderDishDOHashMap);
                    }
                }
            }
        } else {
            for (String screenId : screenIds) {
                if (mMultiScreenOrderCache.containsKey(screenId) && mMultiScreenOrderCache.get(screenId).containsKey(instance.getOrderId())) {
                    ScreenOrderDishDO screenOrder = mMultiScreenOrderCache.get(screenId).get(instance.getOrderId());
                    screenOrder.getData().init(instance);
                    screenOrder.removeSub(instance.getId());
                    // Once the last waiting dish is gone, the order is dropped from that screen.
                    if (screenOrder.getScreenWaitOrderSubsCount() <= 0) {
                        removeOrderCache(screenId, screenOrder);
                    }
                }
            }
        }

    }

    @Override
    public synchronized void removeOrderCache(String screenId, ScreenOrderDishDO screenOrder) {
        if (mMultiScreenOrderCache.containsKey(screenId)) {
            mMultiScreenOrderCache.get(screenId).remove(screenOrder.getOrderId());
        }

    }

    @Override
    public OrderDishDO getOrder(String orderId) {
        // Looks up the order for the current store, user and mode.
        return getOrder(mCacheService.getEntityId(), mCacheService.getUserId(), orderId, mConfigService.getModeType());
    }

    /**
     * @return 如果不存在，返回为null
     */
    private OrderDishDO getOrder(String entityId, String userId, String orderId, int kdsType) {
        // Orders with status 3 are excluded. If several rows match, the one with the earliest load
        // time is returned.
        QueryBuilder<OrderUserTable> builder = DBManager.getInstance().getDaoSession().getOrderUserTableDao().queryBuilder();
        builder.where(OrderUserTableDao.Properties.EntityId.eq(entityId))
                .where(OrderUserTableDao.Properties.UserId.eq(userId))
                .where(OrderUserTableDao.Properties.KdsType.eq(kdsType))
                .where(OrderUserTableDao.Properties.OrderId.eq(orderId))
                .where(OrderUserTableDao.Properties.OrderStatus.notEq(3))
                .orderAsc(OrderUserTableDao.Properties.OrderLoadTime);
        List list;
        List<OrderUserTable> tableList = builder.list();
        if (EmptyUtils.isNotEmpty(tableList)) {
            list = OrderDishDO.trans2OrderDishDOList(tableList);
        } else {
            list = new ArrayList<>();
        }
        return EmptyUtils.isNotEmpty(list) ? (OrderDishDO) list.get(0) : null;
    }

    /**
     * 操作分屏后的订单数据要同步都其它屏
     *
     * @param screenId  操作分屏的屏幕ID
     */
    private synchronized void handleScreenOrderSubs(String screenId, ScreenOrderDishDO screenOrder, List<GoodsDishDO> subList) {
        removeOrderCache(screenId, screenOrder);
        // Only the inner maps change during this loop and no outer keys are removed, so iterating
        // the concurrent key set is unaffected.
        for (String screenIdx : mMultiScreenOrderCache.keySet()) {
            if (!screenIdx.equals(screenId)) {
                // An order missing from another screen is skipped; only screens that show the same
                // order id are touched.
                ScreenOrderDishDO screenOrderItem = mMultiScreenOrderCache.get(screenIdx).get(screenOrder.getOrderId());
                if (screenOrderItem != null) {
                    for (GoodsDishDO item : subList) {
                        screenOrderItem.removeSub(item.getId());
                    }
                    if (screenOrderItem.getScreenWaitOrderSubsCount() <= 0) {
                        removeOrderCache(screenIdx, screenOrderItem);
                    }
                }
            }

        }

    }


}
