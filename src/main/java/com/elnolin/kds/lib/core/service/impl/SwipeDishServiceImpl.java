/*
 * Tracks the dishes waiting to be crossed off at a swipe kitchen station and records each
 * crossing-off. init must run first, because it fetches the cache, order and config services and
 * the API that the other methods use. initData reads the local greenDAO table
 * InstanceSplitUserTable. In order mode "2" it groups waiting rows by menu item into mMergeMap. In
 * any other mode it fills the per-row cache mGoodsCache. Swipe, mark and undo calls change a dish,
 * queue the result for upload and then update these maps, while the private query helpers page
 * through the same table for history lists.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ralsalor.mobile.network.service.NetworkService;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.ICacheService;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.core.service.ISwipeDishService;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.core.util.SortUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;
import com.elnolin.kds.lib.entity.db.kds.SwipeMergeInstance;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Has no locking of its own: the two ConcurrentHashMaps allow concurrent access, but mMergeMenuMap
 * is a plain LinkedHashMap that the menu callback clears and refills.
 */
public class SwipeDishServiceImpl implements ISwipeDishService {
    /**
     * Rows ready to serve outside order mode "2", keyed by getData().getId(); only
     * createGoodsFDish and upGoodsCache write it, and getWaitGoods returns a sorted copy of its
     * values.
     */
    private ConcurrentHashMap<Long, GoodsDishDO> mGoodsCache;
    /**
     * Waiting rows grouped by getMergeKey, e.g. "m12_Rice"; keys leave the map only through
     * clear() or when a menuId "0" row overwrites its key, so a group whose subs were all removed
     * stays present with a zero count.
     */
    private ConcurrentHashMap<String, MergeGoodsDishDO> mMergeMap;

    //分类汇总缓存，key 为 kindMenuId
    private LinkedHashMap<String, LinkedHashMap<String, MergeGoodsDishDO>> mMergeMenuMap;

    private ICacheService mCacheService;
    private IOrderCashService mOrderCashService;
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms; every query here except getScanDishs keeps only rows whose
     * InstanceLoadTime is at or after now minus this.
     */
    private final static long TIME_OUT_MILLIS = 24 * 3600 * 1000L; //最多查询24 小时内的实例

    /**
     * Maps are created here so the getters return empty lists before initData; the services and
     * mConfigApi stay null until init runs.
     */
    public SwipeDishServiceImpl() {
        mMergeMap = new ConcurrentHashMap<>();
        mGoodsCache = new ConcurrentHashMap<>();
        mMergeMenuMap = new LinkedHashMap<>();
    }

    /**
     * Must precede initData, the swipe actions and getMenus, which dereference mCacheService,
     * mOrderCashService and mConfigApi without null checks.
     */
    @Override
    public void init(Context context) {
        mCacheService = KdsServiceManager.getCacheService();
        mOrderCashService = KdsServiceManager.getOrderCashService();
        mConfigApi = NetworkService.getDefault().create(ConfigApi.class);
    }

    /**
     * Picks the structure to fill from the user order mode: "2" builds the grouped mMergeMap (and
     * possibly the category lists), any other value fills mGoodsCache.
     */
    @Override
    public void initData() {
        if ("2".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
            // Category lists are only fetched on a swipe-type station that also shows items by
            // category; with the "only waiting goods" setting, getSwipeWaitMergeGoods never reads
            // mMergeMenuMap.
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_SWIPE && !KdsServiceManager.getConfigService().isOnlyShowWaitGoodsInSwipe()) {
                getMenus();
            }
            // Runs whether or not getMenus was called; until the menu callback fills
            // mMergeMenuMap, category lookups see whatever that map already held.
            initSwipeWaitGoods();
        } else {
            // Outside mode "2" the order service is reset and the grouped map is emptied, so a
            // previous mode "2" session leaves no groups behind.
            mOrderCashService.initOrder();
            mMergeMap.clear();
            // Status 1 (the query also adds 3) for this user with no paging: the status-1 branch
            // of getSwipeGoodsByStatus ignores offset and limit, so 0 and -1 have no effect.
            // mGoodsCache is not cleared first, so cached rows absent from this result stay.
            createGoods(getSwipeGoodsByStatus(mCacheService.getEntityId(), mCacheService.getUserId(), 1, 0, -1, true));
        }
    }

    /**
     * Rebuilds mMergeMap from the database: clearing before createMergeGoods keeps groups that no
     * longer have waiting rows from surviving a reload.
     */
    private void initSwipeWaitGoods() {
        List<GoodsDishDO> goodsList = getSwipeGoodsByStatus(mCacheService.getEntityId(), mCacheService.getUserId(), 1, 0, -1, true);
        mMergeMap.clear();
        createMergeGoods(goodsList);
    }

    /**
     * Returns groups for one category, or for all of them when kindMenuId is blank; the flat
     * mMergeMap is used for category "0" or when only waiting goods are shown, otherwise the
     * server category order from mMergeMenuMap sets the order.
     */
    @Override
    public List<MergeGoodsDishDO> getSwipeWaitMergeGoods(String kindMenuId) {
        List<MergeGoodsDishDO> result = new ArrayList<>();
        // On this path, kindMenuId "0" is passed on to isMergeDishMatched, so only groups whose
        // own kindMenuId is "0" qualify; a blank id with the "only waiting goods" setting accepts
        // every non-empty group.
        if ("0".equals(kindMenuId) || KdsServiceManager.getConfigService().isOnlyShowWaitGoodsInSwipe()) {
            for (String key : mMergeMap.keySet()) {
                MergeGoodsDishDO mgddo = mMergeMap.get(key);
                // Skips groups whose subs were all crossed off; isMergeDishMatched then applies
                // the category and status-count test.
                if (mgddo.getSubsCount(-1) > 0) {
                    if (isMergeDishMatched(mgddo, kindMenuId)) {
                        result.add(mgddo);
                    }
                }
            }
        } else {
            // A blank id walks every category in insertion order, which ends with the empty "0"
            // category added last by getMenus.
            if (StringUtils.isBlank(kindMenuId)) {
                for (String menuId : mMergeMenuMap.keySet()) {
                    result.addAll(getMergeMapGoodsDish(mMergeMenuMap.get(menuId), menuId));
                }
            } else if (mMergeMenuMap.containsKey(kindMenuId)) {
                result.addAll(getMergeMapGoodsDish(mMergeMenuMap.get(kindMenuId), kindMenuId));
            }
        }

        return result;
    }

    //menuMergeMap:某分类汇总list,mMergeMap：所有的汇总list,kindMenuId:分类
    private List<MergeGoodsDishDO> getMergeMapGoodsDish(LinkedHashMap<String, MergeGoodsDishDO> menuMergeMap, String kindMenuId) {
        // Builds one category in two passes: first the server-defined items in their stored order,
        // then any live groups of this category the server list did not name.
        List<MergeGoodsDishDO> result = new ArrayList<>();
        //保证排序
        Set<String> set = menuMergeMap.keySet();
        for (String key : set) {
            // A live group replaces the placeholder so its waiting subs show; an item with nothing
            // waiting keeps its empty placeholder, so the category still lists every menu item.
            if (mMergeMap.containsKey(key)) {
                result.add(mMergeMap.get(key)); //获取的分类同一道菜栏位有数据
            } else {
                result.add(menuMergeMap.get(key)); //堂口此分类下某道菜名称没出现过（没得数据）
            }
        }

        //mMergeMap有但菜品分类里没有的汇总
        for (String key : mMergeMap.keySet()) {
            // Extra live groups are appended in mMergeMap iteration order, which ConcurrentHashMap
            // does not define, and only when they match this category and still have a nonzero
            // status count.
            if (!set.contains(key)) {
                MergeGoodsDishDO mgddo = mMergeMap.get(key);
                if (isMergeDishMatched(mgddo, kindMenuId)) { //如果没得数据。不收集
                    result.add(mgddo);
                }
            }
        }

        return result;
    }

    //Map 里是否要过滤分类
    private boolean isMergeDishMatched(MergeGoodsDishDO mgddo, String kindMenuId) {
        // A null or empty kindMenuId matches any category; getStatusCount(-1) > 0 drops groups
        // with no remaining rows.
        return (EmptyUtils.isEmpty(kindMenuId) || mgddo.getKindMenuId().equals(kindMenuId)) && mgddo.getStatusCount(-1) > 0;
    }

    //------------------------------分类汇总------------------------------
    private void createMergeGoods(List<GoodsDishDO> goods) {
        // A null or empty list is ignored, so push updates with no rows leave the groups
        // unchanged.
        if (EmptyUtils.isNotEmpty(goods)) {
            for (GoodsDishDO gddo : goods) {
                createMergeGood(gddo);
            }
        }
    }

    //只处理待起状态下的菜品 初始化和推送数据
    private void createMergeGood(GoodsDishDO gddo) {
        // Gate on the prerequisite station: preCond 1 needs cookStatus 2 and, when
        // isAllMatchOrMake, cookCount <= cookFinish (count 3, finish 2 is skipped; finish 3
        // passes); preCond 4 needs makeStatus 2 and, with that setting, makeFinish equal to
        // makeCount. Any other preCond passes straight through, and the row's mark status is not
        // checked here.
        if (gddo.getPreCond() == 1) { //加工堂且做法已出或堂口设置做法不是全部出才参与显示
            if (gddo.getCookStatus() != 2
                    || (KdsServiceManager.getConfigService().isAllMatchOrMake() && gddo.getCookCount() > gddo.getCookFinish())) {
                return;

            }
        } else if (gddo.getPreCond() == 4) { //制作堂且做法已出或堂口设置做法不是全部出且制作数数都一样就参与显示
            if (gddo.getMakeStatus() != 2
                    || (KdsServiceManager.getConfigService().isAllMatchOrMake() && (gddo.getMakeFinish() != gddo.getMakeCount()))) {
                return;
            }
        }

        // A set meal with no sub-dishes is never grouped.
        if (gddo.getType() == InstanceStatus.SETMEAL && gddo.getSubs().size() == 0) {
            return;
        }

        // With menuId "0" the key comes from getSpitId, and a new group always replaces any
        // existing group under that key, so only the latest such row remains in it.
        if ("0".equals(gddo.getMenuId())) {
            SwipeMergeInstance instance = new SwipeMergeInstance();
            instance.setInstanceName(gddo.getName());
            instance.setKindMenuId(gddo.getKindMenuId());
            instance.setMenuCode(gddo.getMenuCode());
            // Stores the split id as the menu id for these rows, so the group's menu id matches
            // the first part of its key.
            instance.setMenuId(gddo.getSpitId());
            instance.setMenuSpell(gddo.getNameSpell());
            MergeGoodsDishDO mgddo = new MergeGoodsDishDO();
            mgddo.setData(instance);
            mgddo.addWaitSub(gddo);
            mMergeMap.put(getMergeKey(gddo), mgddo);
        } else {
            // Normal items share one group per menuId plus name; the first row creates it and
            // later rows are added with addWaitSub.
            if (!mMergeMap.containsKey(getMergeKey(gddo))) {
                SwipeMergeInstance instance = new SwipeMergeInstance();
                instance.setInstanceName(gddo.getName());
                instance.setKindMenuId(gddo.getKindMenuId());
                instance.setMenuCode(gddo.getMenuCode());
                instance.setMenuId(gddo.getMenuId());
                instance.setMenuSpell(gddo.getNameSpell());
                MergeGoodsDishDO mgddo = new MergeGoodsDishDO();
                mgddo.setData(instance);
                mgddo.addWaitSub(gddo);
                mMergeMap.put(getMergeKey(gddo), mgddo);
            } else {
                MergeGoodsDishDO mgddo = mMergeMap.get(getMergeKey(gddo));
                mgddo.addWaitSub(gddo);
            }
        }
    }

    /**
     * Key is "<id>_<name>", where id is getMenuId, or getSpitId when the menu id is "0": menu
     * "m12", name "Rice" gives "m12_Rice"; menu "0", split "s7" gives "s7_Rice".
     */
    private String getMergeKey(GoodsDishDO gddo) {
        String mergeKey = gddo.getMenuId();
        if ("0".equals(gddo.getMenuId())) {
            mergeKey = gddo.getSpitId();
        }

        return mergeKey + "_" + gddo.getName();
    }

    @Override
    public List<GoodsDishDO> getSwipeWaitGoodsInMerge(String mergeKey) {
        // An unknown key yields a new empty list instead of null.
        if (mMergeMap.containsKey(mergeKey)) {
            MergeGoodsDishDO mgddo = mMergeMap.get(mergeKey);
            List<GoodsDishDO> subs = mgddo.getSubs(-1);
            Iterator<GoodsDishDO> it = subs.iterator();
            while (it.hasNext()) {
                GoodsDishDO gddo = it.next();
                // Rows whose status-1 count dropped to zero are removed from the group and from
                // the returned list in the same pass, so the group's counts follow what the caller
                // is shown.
                if (gddo.getStatusCount(1) == 0) {
                    mgddo.removeSub(gddo);
                    it.remove();
                }
            }
            // Sort order comes from config: SortUtils.addTopSort when the make-top setting is on,
            // otherwise SortUtils.sortByInstanceTime.
            Collections.sort(subs, KdsServiceManager.getConfigService().isMakeTopSystem() ? SortUtils.addTopSort : SortUtils.sortByInstanceTime);
            return subs;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public List<GoodsDishDO> getWaitStartGoods(int offset, int limit) {
        // Always limited to this entity and user, mark status 1 or 3, IsWait = 1, newest
        // CreateTime first; each row's memo is rebuilt with OrderUtils.getMemo before returning.
        List<GoodsDishDO> goodsList = getWaitStartGoodsByStatus(mCacheService.getEntityId(), mCacheService.getUserId(),
                1, offset, limit);
        for (GoodsDishDO gddo : goodsList) {
            gddo.setMemo(OrderUtils.getMemo(gddo));
        }
        return goodsList;
    }

    @Override
    public List<GoodsDishDO> getSwipedGoods(int page, int count, boolean isScan) {
        // Page numbers start at 0 and turn into an offset: page 2 with count 20 skips 40 rows.
        // isScan is passed on as inUser, so true limits the list to the current user.
        return getSwipedGoods(mCacheService.getEntityId(), mCacheService.getUserId(), page * count, count, isScan);
    }

    @Override
    public List<GoodsDishDO> getReturnedGoods(int page, int count) {
        // Passes kdsType 2 and the same page * count offset as getSwipedGoods.
        return getRetreatedList(mCacheService.getEntityId(), mCacheService.getUserId(), 2, page * count, count);
    }

    @Override
    public void updateGoodsDish(GoodsDishDO gddo) {
        // Rows split to another user are ignored, so the grouped map holds only the current user's
        // dishes.
        if (TextUtils.equals(gddo.getData().getUserId(), mCacheService.getUserId())) { //保证不出现其他人的分单菜品
            createMergeGood(gddo);
        }
    }

    @Override
    public void updateGoodsDishs(List<GoodsDishDO> goodsDishs) {
        // Batch updates only touch the grouped map in mode "2", and unlike updateGoodsDish they do
        // not compare user ids.
        if ("2".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
            createMergeGoods(goodsDishs);
        }
    }

    @Override
    public KdsHandleResult doSwiped(GoodsDishDO goodsDish) {
        // The result is queued for upload before any local state changes, and the failure report
        // comes last, so a failed swipe still sets the order flag, prints, is announced and leaves
        // the group.
        KdsHandleResult result = goodsDish.handle();
        addUploadQueue(result);
        if (KdsServiceManager.getConfigService().isOrderModeUser()) {
            OrderDishDO orderDish = KdsServiceManager.getOrderCashService().getOrder(goodsDish.getOrderId());
            if (EmptyUtils.isNotEmpty(orderDish)) {
                orderDish.setHasHandled(1);
            }
        }
        // Goes through KdsServiceManager rather than calling upGoodsCache directly; with mark
        // status 2 or 4 that method also drops the row from mGoodsCache and its group.
        KdsServiceManager.getSwipeDishService().upGoodsCache(goodsDish);
        KdsServiceManager.getPrinterService().printInstance(goodsDish, result);
        KdsServiceManager.getTtsService().playServedNumber(OrderUtils.getCode(goodsDish), 1);
        // Removes the swiped row from its group by key; the group stays in mMergeMap even when
        // empty.
        if (mMergeMap.containsKey(getMergeKey(goodsDish))) {
            mMergeMap.get(getMergeKey(goodsDish)).removeSub(goodsDish);
        }

        // Failures are only reported to Monitor; the result is still returned for the caller to
        // inspect.
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("划菜失败：" + result.toString()));
        }

        return result;
    }

    @Override
    public KdsHandleResult doSwiped(GoodsDishDO goodsDish, int partCount) {
        // Partial swipe of partCount units; unlike the full swipe it never calls upGoodsCache, so
        // mGoodsCache is not updated here.
        KdsHandleResult result = goodsDish.handlePart(partCount);
        addUploadQueue(result);
        if (KdsServiceManager.getConfigService().isOrderModeUser()) {
            OrderDishDO orderDish = KdsServiceManager.getOrderCashService().getOrder(goodsDish.getOrderId());
            if (EmptyUtils.isNotEmpty(orderDish)) {
                orderDish.setHasHandled(1);
            }
        }
        KdsServiceManager.getPrinterService().printInstance(goodsDish, result);
        KdsServiceManager.getTtsService().playServedNumber(OrderUtils.getCode(goodsDish), 1);
        // A mark status of 2 after handlePart means the row is fully crossed off and leaves its
        // group; any other status re-adds it through updateGoodsDish so the group reflects the
        // remaining quantity.
        if (goodsDish.getMarkStatus() == 2) {
            if (mMergeMap.containsKey(getMergeKey(goodsDish))) {
                mMergeMap.get(getMergeKey(goodsDish)).removeSub(goodsDish);
            }
        } else {
            updateGoodsDish(goodsDish);
        }
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("部分划菜失败：" + result.toString()));
        }
        return result;
    }

    @Override
    public void doUnSwiped(GoodsDishDO goodsDish) {
        // Undo reports nothing to the printer or TTS and leaves the order's handled flag and
        // mGoodsCache as they were.
        KdsHandleResult result = goodsDish.unHandle();
        addUploadQueue(result);
        // Status is forced to 1 before the row is re-grouped; updateGoodsDish only re-adds it when
        // the user matches and the preCond gate in createMergeGood passes.
        goodsDish.setStatus(1);
        updateGoodsDish(goodsDish);
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("恢复划菜失败：" + result.toString()));
        }
    }

    @Override
    public KdsHandleResult doMark(GoodsDishDO goodsDish) {
        // Marking prints but plays no announcement and does not touch the grouped map directly;
        // upGoodsCache removes the row from its group only when the mark status becomes 2 or 4.
        KdsHandleResult result = goodsDish.mark();
        addUploadQueue(result);
        if (KdsServiceManager.getConfigService().isOrderModeUser()) {
            OrderDishDO orderDish = KdsServiceManager.getOrderCashService().getOrder(goodsDish.getOrderId());
            if (EmptyUtils.isNotEmpty(orderDish)) {
                orderDish.setHasHandled(1);
            }
        }
        KdsServiceManager.getSwipeDishService().upGoodsCache(goodsDish);
        KdsServiceManager.getPrinterService().printInstance(goodsDish, result);
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("划菜标记失败：" + result.toString()));
        }
        return result;
    }

    @Override
    public void doUnMark(GoodsDishDO goodsDish) {
        // Reverses doMark and resets the order's handled flag to 0; nothing is printed.
        KdsHandleResult result = goodsDish.unMark();
        addUploadQueue(result);
        if (KdsServiceManager.getConfigService().isOrderModeUser()) {
            OrderDishDO orderDish = KdsServiceManager.getOrderCashService().getOrder(goodsDish.getOrderId());
            if (EmptyUtils.isNotEmpty(orderDish)) {
                orderDish.setHasHandled(0);
            }
        }
        KdsServiceManager.getSwipeDishService().upGoodsCache(goodsDish);
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("恢复划菜标记失败：" + result.toString()));
        }
    }

    @Override
    public void addUploadQueue(KdsHandleResult handleResult) {
        // Single hand-off point to the upload service, used by every swipe, mark and undo action
        // here.
        KdsServiceManager.getUploadService().upload(handleResult);
    }

    @Override
    public List<GoodsDishDO> getScanDishs(String code) {
        // Matches bills whose InstanceBillId ends with the scanned code: "0123" matches "A0123"
        // but not "0123A". This query has no time window and no status filter, and each row keeps
        // its own mark status.
        List<InstanceSplitUserTable> list = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder()
                .where(InstanceSplitUserTableDao.Properties.EntityId.eq(mCacheService.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(mCacheService.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(2))
                .where(InstanceSplitUserTableDao.Properties.InstanceBillId.like("%" + code)).build().list();
        List<GoodsDishDO> result = new ArrayList<>();
        for (InstanceSplitUserTable eat : list) {
            GoodsDishDO gddo = new GoodsDishDO(eat, eat.getMarkStatus());
            result.add(gddo);
        }
        return result;
    }

    private List<GoodsDishDO> getSwipeGoodsByStatus(String entityId, String userId, int markStatus, int offset, int limit, boolean inUser) {
        // Shared filters: this entity, kdsType 2, mark status markStatus or 3, instance status not
        // 3 or 8, order status not 3, normal or set-meal type, loaded within TIME_OUT_MILLIS.
        QueryBuilder<InstanceSplitUserTable> qb = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(2))
                .where(InstanceSplitUserTableDao.Properties.MarkStatus.in(markStatus, 3))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        // With inUser false the rows of every user at the entity are returned.
        if (inUser) {
            qb.where(InstanceSplitUserTableDao.Properties.UserId.eq(userId));
        }
        // For status 1 the prerequisite check from createMergeGood is done in SQL instead, and
        // rows with a preCond other than 0, 1 or 4 are left out here.
        if (markStatus == 1) {
            if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
                // With isAllMatchOrMake, prerequisite rows must have equal count and finish
                // columns (CookCount = CookFinish or MakeCount = MakeFinish) as well as a finished
                // status; preCond 0 rows always pass.
                qb.where(new WhereCondition.StringCondition(" ( ( " + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND " +
                        InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 AND " + //加工堂条件 且做法已出完
                        InstanceSplitUserTableDao.Properties.CookCount.columnName + "=" + InstanceSplitUserTableDao.Properties.CookFinish.columnName + " ) "
                        + "or  ( " +
                        InstanceSplitUserTableDao.Properties.MakeStatus.columnName + " = 2 AND " +
                        InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 4 AND " + //制作堂条件 且制作已完
                        InstanceSplitUserTableDao.Properties.MakeCount.columnName + "=" + InstanceSplitUserTableDao.Properties.MakeFinish.columnName + " ) "
                        + "or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0 ) "));
            } else {
                qb.where(new WhereCondition.StringCondition(" ( ( " + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND " +
                        InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 )"
                        + " or  ( " +
                        InstanceSplitUserTableDao.Properties.MakeStatus.columnName + " = 2 AND " +
                        InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 4 ) "
                        + "or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0 ) "));
            }
        } else {
            // Only statuses other than 1 are ordered by MarkTime descending and paged; the
            // status-1 result is neither sorted nor limited.
            qb.orderDesc(InstanceSplitUserTableDao.Properties.MarkTime).offset(offset).limit(limit);
        }
        List<InstanceSplitUserTable> list = qb.list();

        // An empty query result gives a new empty list, so callers never receive null.
        if (EmptyUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(list, markStatus);
    }

    private List<GoodsDishDO> getSwipedGoods(String entityId, String userId, int offset, int limit, boolean inUser) {
        QueryBuilder<InstanceSplitUserTable> qb = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        // Crossed-off history: mark status 2, 3 or 4 with the same exclusions and 24 hour window
        // as the waiting query.
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(2))
                .where(InstanceSplitUserTableDao.Properties.MarkStatus.in(2, 3, 4))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        if (inUser) {
            qb.where(InstanceSplitUserTableDao.Properties.UserId.eq(userId));
        }
        // Always paged, newest MarkTime first; every row is converted with status 2.
        qb.orderDesc(InstanceSplitUserTableDao.Properties.MarkTime).offset(offset).limit(limit);

        List<InstanceSplitUserTable> list = qb.list();

        if (EmptyUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(list, 2);
    }

    private List<GoodsDishDO> getWaitStartGoodsByStatus(String entityId, String userId, int markStatus, int offset, int limit) {
        QueryBuilder<InstanceSplitUserTable> qb = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        // Unlike getSwipeGoodsByStatus, the user filter is always applied and only rows with
        // IsWait = 1 are returned.
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(2))
                .where(InstanceSplitUserTableDao.Properties.MarkStatus.in(markStatus, 3))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        qb.where(InstanceSplitUserTableDao.Properties.IsWait.eq(1)); //待起

        if (markStatus == 1) {
            if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
                qb.where(new WhereCondition.StringCondition(" ( ( " + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND " +
                        InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 AND " + //加工堂条件 且做法已出完
                        InstanceSplitUserTableDao.Properties.CookCount.columnName + "=" + InstanceSplitUserTableDao.Properties.CookFinish.columnName + " ) "
                        + "or  ( " +
                        InstanceSplitUserTableDao.Properties.MakeStatus.columnName + " = 2 AND " +
                        InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 4 AND " + //制作堂条件 且制作已完
                        InstanceSplitUserTableDao.Properties.MakeCount.columnName + "=" + InstanceSplitUserTableDao.Properties.MakeFinish.columnName + " ) "
                        + "or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0 ) "));
            } else {
                qb.where(new WhereCondition.StringCondition(" ( ( " + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND " +
                        InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 )"
                        + " or  ( " +
                        InstanceSplitUserTableDao.Properties.MakeStatus.columnName + " = 2 AND " +
                        InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 4 ) "
                        + "or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0 ) "));
            }
        }
        // Paging applies for every mark status here, newest CreateTime first.
        qb.orderDesc(InstanceSplitUserTableDao.Properties.CreateTime).offset(offset).limit(limit);

        List<InstanceSplitUserTable> list = qb.list();

        if (EmptyUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(list, markStatus);
    }

    private List<GoodsDishDO> getRetreatedList(String entityId, String userId, int kdsType, int offset, int limit) {
        QueryBuilder<InstanceSplitUserTable> qb = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();

        // The three whereOr terms become one OR group ANDed with the other filters: a row
        // qualifies when its instance status is 3, its order status is 3 or HasRetreat is 1.
        // Results are ordered by load time, newest first.
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(kdsType))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL))
                .whereOr(InstanceSplitUserTableDao.Properties.InstanceStatus.eq(3),
                        InstanceSplitUserTableDao.Properties.OrderStatus.eq(3),
                        InstanceSplitUserTableDao.Properties.HasRetreat.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS))
                .orderDesc(InstanceSplitUserTableDao.Properties.InstanceLoadTime)
                .offset(offset).limit(limit);

        List<InstanceSplitUserTable> list = qb.build().list();

        if (EmptyUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        // Converted with status -1, since these rows may carry any mark status.
        return GoodsDishDO.trans2GoodsDishs(list, -1);
    }

    //------------------------------沽清start------------------------------------------------------
    private void createGoodsFDish(GoodsDishDO goodsDishDO) {
        // Replaces any entry with the same row id, so a row appears at most once.
        mGoodsCache.put(goodsDishDO.getData().getId(), goodsDishDO);
    }

    private void preMemo(GoodsDishDO gddo) {
        gddo.setMemo(OrderUtils.getMemo(gddo));
    }

    @Override
    public List<GoodsDishDO> getWaitGoods() {
        // Returns a new list, so sorting by instance time never reorders the cache itself; an
        // empty cache yields an empty list.
        List<GoodsDishDO> result = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(mGoodsCache)) {
            result.addAll(mGoodsCache.values());
            Collections.sort(result, SortUtils.sortByInstanceTime);
        }
        return result;
    }

    /**
     * Each row goes through upGoodsCache, which decides whether it is added, refreshed or removed.
     */
    private void createGoodsFDish(List<GoodsDishDO> goods) {
        if (EmptyUtils.isNotEmpty(goods)) {
            for (GoodsDishDO gddo : goods) {
                upGoodsCache(gddo);
            }
        }
    }

    @Override
    public void createGoods(List<GoodsDishDO> goods) {
        if (EmptyUtils.isNotEmpty(goods)) {
            createGoodsFDish(goods);
        }
    }

    @Override
    public void upOrderModeGoods(List<GoodsDishDO> goodsDishs){
        IConfigService configService = KdsServiceManager.getConfigService();

        // Ignored unless the station is in swipe mode and order mode user is on.
        if (EmptyUtils.isNotEmpty(goodsDishs) && configService.isSwipeMode() && configService.isOrderModeUser()) {
            for (GoodsDishDO goodsDish : goodsDishs) {
                upGoodsCache(goodsDish);
            }
        }
    }

    @Override
    public void upGoodsCache(GoodsDishDO goodsDishDO) {
        // Only normal and set-meal rows are handled; other types leave both maps unchanged.
        if (goodsDishDO.isNormal() || goodsDishDO.isSetMeal()) {
            long goodsId = goodsDishDO.getData().getId();
            // A row marked as returned is dropped from mGoodsCache, but its group in mMergeMap is
            // left as it is.
            if (goodsDishDO.isRetreatMarked()) { //退菜策略
                mGoodsCache.remove(goodsId);
            } else {
                // Status 2 or 4 means finished: the row leaves the cache, and its group loses the
                // sub with the same row id; matching by id lets a different object for the same
                // row still be removed.
                if (goodsDishDO.getMarkStatus() == 2 || goodsDishDO.getMarkStatus() == 4) {
                    mGoodsCache.remove(goodsId);
                    if (mMergeMap.containsKey(getMergeKey(goodsDishDO))) {
                        List<GoodsDishDO> subs = mMergeMap.get(getMergeKey(goodsDishDO)).getSubs(-1);
                        for (GoodsDishDO gddo : subs) {
                            if (gddo.getData().getId() == goodsDishDO.getData().getId()) {
                                mMergeMap.get(getMergeKey(goodsDishDO)).removeSub(gddo);
                                break;
                            }
                        }
                    }
                } else {
                    // An existing entry is re-checked against the same rules used for insertion; a
                    // row that no longer qualifies is removed, so a cached row can disappear when
                    // its prerequisite changes.
                    if (mGoodsCache.containsKey(goodsId)) {
                        // preCond 0 has no prerequisite; only a set meal without sub-dishes is
                        // dropped.
                        if (goodsDishDO.getPreCond() == 0) {
                            if (goodsDishDO.getType() == InstanceStatus.SETMEAL && goodsDishDO.getSubs().size() == 0) {
                                mGoodsCache.remove(goodsId);
                            } else {
                                preMemo(goodsDishDO);
                                mGoodsCache.put(goodsId, goodsDishDO);
                            }
                        } else if (goodsDishDO.getPreCond() == 1) {
                            // With isAllMatchOrMake, cookCount 3 and cookFinish 2 removes the row;
                            // once cookFinish reaches 3 it is stored again with a fresh memo.
                            if (goodsDishDO.getCookStatus() == 2) {
                                if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
                                    if (goodsDishDO.getCookCount() <= goodsDishDO.getCookFinish()) {
                                        preMemo(goodsDishDO);
                                        mGoodsCache.put(goodsId, goodsDishDO);
                                    } else {
                                        mGoodsCache.remove(goodsId);
                                    }
                                } else {
                                    preMemo(goodsDishDO);
                                    mGoodsCache.put(goodsId, goodsDishDO);
                                }
                            } else {
                                mGoodsCache.remove(goodsId);
                            }
                        } else {
                            // Every preCond other than 0 and 1 is checked against the make fields,
                            // and with isAllMatchOrMake the counts must be exactly equal.
                            if (goodsDishDO.getMakeStatus() == 2) {
                                if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
                                    if (goodsDishDO.getMakeCount() == goodsDishDO.getMakeFinish()) {
                                        preMemo(goodsDishDO);
                                        mGoodsCache.put(goodsId, goodsDishDO);
                                    } else {
                                        mGoodsCache.remove(goodsId);
                                    }
                                } else {
                                    preMemo(goodsDishDO);
                                    mGoodsCache.put(goodsId, goodsDishDO);
                                }
                            } else {
                                mGoodsCache.remove(goodsId);
                            }
                        }
                    } else {
                        // New rows follow the same rules, but a row that fails them is simply not
                        // added; these inserts go through createGoodsFDish and do not rebuild the
                        // memo.
                        if (goodsDishDO.getPreCond() == 0) {
                            if (goodsDishDO.getType() == InstanceStatus.SETMEAL && goodsDishDO.getSubs().size() == 0) {
                                return;
                            }
                            createGoodsFDish(goodsDishDO);
                        } else if (goodsDishDO.getPreCond() == 1) {
                            if (goodsDishDO.getCookStatus() == 2) {
                                if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
                                    if (goodsDishDO.getCookCount() <= goodsDishDO.getCookFinish()) {
                                        createGoodsFDish(goodsDishDO);
                                    }
                                } else {
                                    createGoodsFDish(goodsDishDO);
                                }
                            }
                        } else if (goodsDishDO.getMakeStatus() == 2) {
                            // Reached for any preCond other than 0 or 1 once makeStatus is 2.
                            if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
                                if (goodsDishDO.getMakeCount() == goodsDishDO.getMakeFinish()) {
                                    createGoodsFDish(goodsDishDO);
                                }
                            } else {
                                createGoodsFDish(goodsDishDO);
                            }
                        }
                    }
                }
            }
        }
    }

    //------------------------------沽清end------------------------------------------------------

    //-------------------------------分类流程---------------------------------------------
    protected ConfigApi mConfigApi;

    /**
     * Fetches the kitchen plan's categories for this station type and account, then rebuilds
     * mMergeMenuMap in the callback; a failed request leaves the old map in place.
     */
    private void getMenus() {
        RalsalorSubscriber subscriber = new RalsalorSubscriber<ApiResponse<List<KdsKindMenuDo>>>(new ApiCallback<ApiResponse<List<KdsKindMenuDo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsKindMenuDo>> data) {
                // Clearing first means categories no longer sent by the server disappear.
                mMergeMenuMap.clear();
                for (KdsKindMenuDo kkmd : data.getData()) {
                    // Category "0" from the server is skipped and re-added empty at the end.
                    if ("0".equals(kkmd.getKindMenuId())) {
                        continue;
                    }

                    LinkedHashMap<String, MergeGoodsDishDO> mergeDishMap = new LinkedHashMap<>();
                    mMergeMenuMap.put(kkmd.getKindMenuId(), mergeDishMap);

                    for (KdsMenuVo kmv : kkmd.getMenuList()) {
                        // Uses the menuId plus name key without the split-id fallback, so a
                        // placeholder lines up with a live group whenever the menu id is not "0".
                        String mergeKey = getMergeKey(kmv);
                        // The first item under a key wins within a category; the placeholder has
                        // no subs until a live group replaces it in getMergeMapGoodsDish.
                        if (!mergeDishMap.containsKey(mergeKey)) {
                            SwipeMergeInstance instance = new SwipeMergeInstance();
                            instance.setInstanceName(kmv.getName());
                            instance.setKindMenuId(kmv.getKindMenuId());
                            instance.setMenuCode(kmv.getCode());
                            instance.setMenuId(kmv.getMenuId());
                            instance.setMenuSpell(kmv.getSpell());
                            MergeGoodsDishDO mgddo = new MergeGoodsDishDO();
                            mgddo.setData(instance);
                            mergeDishMap.put(mergeKey, mgddo);
                        }
                    }
                }
                // Added last so a walk over all categories visits "0" at the end; its empty map
                // makes getMergeMapGoodsDish return only live groups whose kindMenuId is "0".
                mMergeMenuMap.put("0", new LinkedHashMap<String, MergeGoodsDishDO>()); //分类 "0" 只放空表
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(BaseException e) {
                // Hands the error to the exception's own handler.
                e.handleException(e);
            }
        });
        // Entity and user ids come from the account service here, not from mCacheService as the
        // database queries use.
        AccountEntity info = KdsServiceManager.getAccountService().getAccountInfo();
        mConfigApi.getKdsPlanMenus(KdsServiceManager.getConfigService().getModeType(), info.getEntityId(), info.getUserId())
                .compose(ApiTransfomer.<ApiResponse<List<KdsKindMenuDo>>>norTransformer()).subscribe(subscriber);
    }

    /**
     * Same "<menuId>_<name>" format as getMergeKey(GoodsDishDO) for dishes whose menu id is not
     * "0".
     */
    private String getMergeKey(KdsMenuVo kmv) {
        return kmv.getMenuId() + "_" + kmv.getName();
    }

}
