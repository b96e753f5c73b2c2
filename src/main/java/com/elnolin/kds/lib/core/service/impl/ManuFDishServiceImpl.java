/*
 * Keeps the kitchen display's list of dishes waiting for manual production in one of two in-memory
 * forms, chosen by the merge-system setting: a map of single dishes keyed by row id, or a map of
 * merged entries keyed by menu id or parent id. initData fills the active map from the greenDAO
 * table of split instance rows and empties the other one. updateManuFDish and updateMergeManuFDish
 * then apply each changed dish to that map, adding, refreshing or dropping entries. Finished,
 * returned and scanned dishes are always read straight from the table. doManuF and unManuF run a
 * dish's handler, upload the result, print when making, and feed the dish back through the update
 * path of the active mode.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.TimeConsumingUtils;
import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.service.ICacheService;
import com.elnolin.kds.lib.core.service.IManuFDishService;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.core.util.SortUtils;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Description:手工出品菜实现类
 * <br/>
 */
public class ManuFDishServiceImpl implements IManuFDishService {
    /**
     * Set by init; supplies the entity id and user id that scope every query, so init must run
     * before initData or any read method.
     */
    private ICacheService mICacheService;
    /**
     * Used when the merge system is off: each waiting normal dish or set meal, keyed by its row
     * id. Additions never get their own entry; their updates are keyed by the parent split user id
     * and only refresh the parent's memo.
     */
    private ConcurrentHashMap<Long, GoodsDishDO> mDishCache = new ConcurrentHashMap<>();// 单品缓存
    /**
     * Used when the merge system is on. Keys are a menu id for normal dishes, the dish's own id
     * for set meals and combined dishes, or an overflow key that dealLimit builds from a base key
     * plus "_" and an MD5 of it.
     */
    private ConcurrentHashMap<String, MatchMergeGoodsDishDO> mMergeDishListCache = new ConcurrentHashMap<>();//合并菜列表缓存

    @Override
    public void init(Context context) {
        mICacheService = KdsServiceManager.getCacheService();
    }

    @Override
    public void initData() {

        // Only the cache of the active mode is rebuilt; the other one is emptied, because
        // getWaitManuFGoods reads mDishCache without checking the mode.
        if (KdsServiceManager.getConfigService().isMergeSystem()) {
            mDishCache.clear();
            initMergeDish();
        } else {
            mMergeDishListCache.clear();
            initIndexDish();
        }
    }

    /*
     * 生成手工制作索引菜
     */
    private void initIndexDish() {
        mDishCache.clear();
        // Each row goes through createManuFDish, which adds only absent ids; the clear above is
        // what makes every initData a full rebuild.
        createManuFDish(queryUnhandledManuFDish(mICacheService.getEntityId(), mICacheService.getUserId()));
    }

    /*
     * 生成手工制作合并菜
     */
    private void initMergeDish() {
        mMergeDishListCache.clear();
        //初始化生成并发数据
        boolean showWaitGoods = KdsServiceManager.getConfigService().getShowWaitGoods();
        // getWaitMakeMerge receives the same show-wait and all-match settings that the non-merge
        // query applies, and each dish it returns is routed through createMergeDish.
        createMergeDish(DBManager.getInstance().getWaitMakeMerge(mICacheService.getEntityId(),
                mICacheService.getUserId(), showWaitGoods, KdsServiceManager.getConfigService().isAllMatchOrMake()));
    }

    /**
     * Null or empty lists are skipped. Dishes are applied in list order, which matters because the
     * first dish for a key builds the entry and later ones only update it.
     */
    private void createMergeDish(List<GoodsDishDO> dishs) {
        if (EmptyUtils.isNotEmpty(dishs)) {
            for (GoodsDishDO dish : dishs) {
                createMergeDish(dish);
            }
        }
    }

    private void createMergeDish(GoodsDishDO dish) {
        // A combined dish with no merge-make subs would produce an empty entry, so it is dropped.
        if (dish.isCombine() && EmptyUtils.isEmpty(dish.getMergeMakeSubs())) {
            return;
        }
        // Normal dishes are keyed by menu id, so dishes of the same menu collect in one merge entry.
        // Set meals and combined dishes are keyed by their own id, which their subs carry as parent id.
        String key = dish.isNormal() ? String.valueOf(dish.getData().getMenuId()) : String.valueOf(dish.getData().getId());
        // Dishes of any other type are ignored here. For example, two normal dishes with menu id
        // 12 arriving in turn: the first creates entry "12"; the second goes to
        // updateMergeManuFDish, where its pre-condition and make status decide between dealLimit
        // and dealHanded.
        if (dish.isCombine() || dish.isNormal() || dish.isSetMeal()) {
            //合并添加
            if (!mMergeDishListCache.containsKey(key)) {
                // Only the first dish for a key builds the entry; later ones go through
                // updateMergeManuFDish, except combined dishes, which rebuild their entry.
                mMergeDishListCache.put(key, MatchMergeGoodsDishDO.transToMerge(dish, 1, KdsServiceManager.getConfigService().getShowWaitGoods()));
            } else if (dish.isCombine()) {
                // The rebuilt entry replaces the old object wholesale, so any sub not present in
                // this dish is no longer in the entry.
                mMergeDishListCache.put(key, MatchMergeGoodsDishDO.transToMerge(dish, 1, KdsServiceManager.getConfigService().getShowWaitGoods()));
            } else {
                //更新合并后信息
                updateMergeManuFDish(dish);
            }
        }
    }

    //查询待手工制作的单品，合并菜
    private List<GoodsDishDO> queryUnhandledManuFDish(String entityId, String userId) {
        // Loads rows of kds type 4 for this entity and user with make status 1, excluding instance
        // statuses 3 and 8 and order status 3, limited to normal and set-meal types loaded in the
        // last 24 hours (86400000 ms).
        boolean showWaitGoods = KdsServiceManager.getConfigService().getShowWaitGoods();
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(4))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.SETMEAL, InstanceStatus.NORMAL))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L))
                .where(InstanceSplitUserTableDao.Properties.MakeStatus.eq(1));
        // Rows with isWait 1 are kept only when waiting goods are shown.
        if (!showWaitGoods) {
            builder.where(InstanceSplitUserTableDao.Properties.IsWait.notEq(1));
        }
        if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
            // SQL binds AND tighter than OR, so this reads (type 1 AND cook status 2 AND cook
            // count = cook finish) OR type 0. A pre-conditioned row with count 3 and finish 3
            // passes; with finish 2 it is left out; a row without a pre-condition always passes
            // this clause.
            builder.where(new WhereCondition.StringCondition("  ( "
                    + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 AND "
                    + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND "
                    + InstanceSplitUserTableDao.Properties.CookCount.columnName + " = "
                    + InstanceSplitUserTableDao.Properties.CookFinish.columnName
                    + " or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0)"));
        } else {
            // Without all-match, a finished pre-condition is enough: cook status 2 or
            // pre-condition type 0 passes, whatever the cook counts are.
            builder.where(new WhereCondition.StringCondition("  ( "
                    + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 or "
                    + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0)"));
        }
        List<InstanceSplitUserTable> instanceSplitUserTables = builder.list();
        // A null result becomes an empty list, so callers can iterate without checking for null.
        if (instanceSplitUserTables == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instanceSplitUserTables, 1);
    }

    //查询未手工制作的和等待开始的加料菜
    private List<GoodsDishDO> queryUnhandledAndWaitStartDish(String entityId, String userId) {
        // Same filters as queryUnhandledManuFDish except the isWait rule: here only rows with
        // isWait 1 are returned, whatever the show-wait setting, which keeps waiting dishes in
        // their own list for getWaitStartGoods.
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(4))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.SETMEAL, InstanceStatus.NORMAL))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L))
                .where(InstanceSplitUserTableDao.Properties.MakeStatus.eq(1));
        //只查询等待开始的，加料制作完菜
        builder.where(InstanceSplitUserTableDao.Properties.IsWait.eq(1));
        if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
            builder.where(new WhereCondition.StringCondition("  ( "
                    + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 AND "
                    + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND "
                    + InstanceSplitUserTableDao.Properties.CookCount.columnName + " = "
                    + InstanceSplitUserTableDao.Properties.CookFinish.columnName
                    + " or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0)"));
        } else {
            builder.where(new WhereCondition.StringCondition("  ( "
                    + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 or "
                    + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0)"));
        }
        List<InstanceSplitUserTable> instanceSplitUserTables = builder.list();
        if (instanceSplitUserTables == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instanceSplitUserTables, 1);
    }

    //查询待手工制作的单品，合并菜
    private List<GoodsDishDO> queryUnhandledAddAndHurryTop(String entityId, String userId, boolean addTop, boolean hurryTop) {
        // Same filters as queryUnhandledManuFDish, but the ordering is done in SQL, so callers get
        // a ready-sorted list instead of sorting the cache.
        boolean showWaitGoods = KdsServiceManager.getConfigService().getShowWaitGoods();
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(4))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.SETMEAL, InstanceStatus.NORMAL))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L))
                .where(InstanceSplitUserTableDao.Properties.MakeStatus.eq(1));
        if (!showWaitGoods) {
            builder.where(InstanceSplitUserTableDao.Properties.IsWait.notEq(1));
        }
        if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
            builder.where(new WhereCondition.StringCondition("  ( "
                    + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 AND "
                    + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND "
                    + InstanceSplitUserTableDao.Properties.CookCount.columnName + " = "
                    + InstanceSplitUserTableDao.Properties.CookFinish.columnName
                    + " or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0)"));
        } else {
            builder.where(new WhereCondition.StringCondition("  ( "
                    + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 or "
                    + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0)"));
        }
        // greenDAO appends ORDER BY terms in call order. With both flags on, rows sort by hurry
        // flag descending, hurry time ascending, then is-add descending, order load time
        // ascending, then create time descending.
        if (hurryTop) {
            builder.orderDesc(InstanceSplitUserTableDao.Properties.HurryFlag).orderAsc(InstanceSplitUserTableDao.Properties.HurryTime);
        }
        if (addTop) {
            builder.orderDesc(InstanceSplitUserTableDao.Properties.IsAdd).orderAsc(InstanceSplitUserTableDao.Properties.OrderLoadTime);
        }
        // Create time descending always comes last, so it only breaks ties left by the flag orders
        // above, or is the sole order when both flags are false.
        builder.orderDesc(InstanceSplitUserTableDao.Properties.CreateTime);//默认根据创建日期排序

        List<InstanceSplitUserTable> instanceSplitUserTables = builder.list();
        if (instanceSplitUserTables == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instanceSplitUserTables, 1);
    }

    private void createManuFDish(List<GoodsDishDO> dishs) {
        if (EmptyUtils.isNotEmpty(dishs)) {
            for (GoodsDishDO dishDO : dishs) {
                createManuFDish(dishDO);
            }
        }
    }

    /**
     * Inserts only when the row id is absent; an existing entry is never replaced here, so
     * refreshes must go through updateManuFDish. Types other than normal and set meal are ignored,
     * and a set meal with no subs is not cached.
     */
    private void createManuFDish(GoodsDishDO dish) {
        if (dish.isNormal()) { // 普通单品
            if (!mDishCache.containsKey(dish.getData().getId())) {//不存在
                preMemo(dish);
                mDishCache.put(dish.getData().getId(), dish);
            }
        } else if (dish.isSetMeal()) {// 套餐
            if (!mDishCache.containsKey(dish.getData().getId())) {//不存在
                if (dish.getSubs().size() == 0) {//没有子菜,也没有封装参数
                    return;
                }
                preMemo(dish);
                mDishCache.put(dish.getData().getId(), dish);
            }
        }
    }

    private void preMemo(GoodsDishDO dish) {
        // The memo is recomputed by OrderUtils every time a dish enters or refreshes the cache.
        dish.setMemo(OrderUtils.getMemo(dish));
    }

    @Override
    public List<MatchMergeGoodsDishDO> getMergeMainDish4WaitMake() {
        List<MatchMergeGoodsDishDO> matchMergeDishList = new ArrayList<>();

        // In multi-model mode, entries with more than one sub are split so that subs with order
        // kind 4 or 5 appear as a separate entry from the other subs.
        if (KdsServiceManager.getConfigService().isMultiModelSeparateGoods()) {
            if (EmptyUtils.isNotEmpty(mMergeDishListCache)) {
                List<MatchMergeGoodsDishDO> list = new ArrayList<>();
                List<MatchMergeGoodsDishDO> sourceList = new ArrayList<>();
                // The values are copied into a list first, so the loop walks a fixed set even if
                // updates change the map meanwhile.
                sourceList.addAll(mMergeDishListCache.values());

                for (MatchMergeGoodsDishDO item : sourceList) {
                    if (item.getSubs().size() > 1) {
                        // The Gson round-trip builds new objects, so replacing the copy's sub list
                        // below leaves the cached entry as it was.
                        MatchMergeGoodsDishDO copyItem = GsonUtils.gson().fromJson(GsonUtils.gson().toJson(item), MatchMergeGoodsDishDO.class);

                        List<GoodsDishDO> myGoodsDishList = new ArrayList<>();
                        List<GoodsDishDO> otherGoodsDishList = new ArrayList<>();
                        for (GoodsDishDO goodsDishDO : copyItem.getSubs()) {
                            // 订单类型 4、5 的子菜单独拆分
                            if (goodsDishDO.getData().orderOrderKind != 4
                                    && goodsDishDO.getData().orderOrderKind != 5) {
                                myGoodsDishList.add(goodsDishDO);
                            } else {
                                otherGoodsDishList.add(goodsDishDO);
                            }
                        }

                        // A split happens only when both groups are non-empty. For example, an
                        // entry with subs of order kinds 1, 4 and 1 yields a new entry holding the
                        // kind-4 sub and a copy holding the two kind-1 subs; subs of kinds 4 and 5
                        // only are not split.
                        if (!otherGoodsDishList.isEmpty() && !myGoodsDishList.isEmpty()) {
                            // The new entry gets its own Gson copy of the data and recomputes its
                            // earliest load time from its own subs.
                            MatchMergeGoodsDishDO newItem = new MatchMergeGoodsDishDO();
                            newItem.setData(GsonUtils.gson().fromJson(GsonUtils.gson().toJson(copyItem.getData()), GoodsDishDO.class));
                            newItem.setStatus(copyItem.getStatus());
                            newItem.setWaitSubList(otherGoodsDishList);
                            newItem.initEarliestInstanceLoadTime();
                            list.add(newItem);

                            copyItem.setWaitSubList(myGoodsDishList);
                        }

                        // The copy is added in every case; when no split happened it still holds
                        // all of the original subs.
                        list.add(copyItem);
                    } else {
                        // Entries with one sub or none are added as the cached objects themselves,
                        // not as copies.
                        list.add(item);
                    }
                }
                matchMergeDishList.addAll(list);
            }
        } else {
            if (EmptyUtils.isNotEmpty(mMergeDishListCache)) {
                matchMergeDishList.addAll(mMergeDishListCache.values());
            }
        }
        // Both modes end in one sort by earliest child instance time, so the order in which items
        // were added above does not decide the result.
        Collections.sort(matchMergeDishList, SortUtils.sortByChildEarliestInstanceTime);
        return matchMergeDishList;
    }

    @Override
    public List<GoodsDishDO> getMergeMainDishSubs(MatchMergeGoodsDishDO dish) {
        // Sorts the list that getSubs returns and hands back that same list; make-top mode uses
        // the add-top order, otherwise instance time. A dish that EmptyUtils reports as empty
        // yields a new empty list.
        if (EmptyUtils.isNotEmpty(dish)) {
            List<GoodsDishDO> subs = dish.getSubs();
            Collections.sort(subs, KdsServiceManager.getConfigService().isMakeTopSystem() ?
                    SortUtils.addTopSort : SortUtils.sortByInstanceTime);//制作插队
            return subs;
        }
        return new ArrayList<>();
    }

    // 更新取消的，完成的单品
    @Override
    public synchronized void updateManuFDish(GoodsDishDO dishDO) {
        // Holds the instance lock, which updateMergeManuFDish also takes. Only normal, set-meal
        // and addition dishes are handled; anything else is ignored.
        if (dishDO.isNormal() || dishDO.isSetMeal() || dishDO.getType() == InstanceStatus.ADDITION) {
            long cacheItemKey = 0;
            // An addition updates its parent's entry, so its key is the parent split user id
            // rather than its own id.
            if (dishDO.getType() == InstanceStatus.ADDITION) {
                cacheItemKey = dishDO.getData().getParentSplitUserId();
            } else {
                cacheItemKey = dishDO.getData().getId();
            }

            // These three removals run before the presence check, so a retreated dish, a hidden
            // waiting dish or a made dish is dropped whether or not it was cached; removing an
            // absent key does nothing.
            if (dishDO.isRetreatMarked()) {  // 已退菜，删除待制作数据
                mDishCache.remove(cacheItemKey);
                return;
            }

            if (!KdsServiceManager.getConfigService().getShowWaitGoods() && dishDO.getIsWait() == 1) {//不显示等待开始菜，等待开始
                mDishCache.remove(cacheItemKey);
                return;
            }

            if (dishDO.getMakeStatus() == 2) { // 已制作
                mDishCache.remove(cacheItemKey);
                return;
            }

            if (mDishCache.containsKey(cacheItemKey)) {  //已存在
                if (dishDO.getType() == InstanceStatus.ADDITION) { // 更新合计项，预条件会出现
                    // For an addition the cached parent object is kept and only its memo is
                    // recomputed; the addition itself is never stored.
                    GoodsDishDO total = mDishCache.get(cacheItemKey);
                    preMemo(total);
                    mDishCache.put(cacheItemKey, total);
                    return;
                }
                // Make status 2 has already returned above, so the else branch below catches any
                // other value besides 1.
                if (dishDO.getPreCond() == 0) { // 非预条件菜
                    if (dishDO.getMakeStatus() == 1) {//未制作
                        if (dishDO.getType() == InstanceStatus.SETMEAL) { // 没有子菜的套餐
                            if (dishDO.getSubs().size() == 0) {
                                mDishCache.remove(cacheItemKey);
                                return;
                            }
                        }
                        preMemo(dishDO);
                        mDishCache.put(cacheItemKey, dishDO); // 更新菜品
                    } else {
                        mDishCache.remove(cacheItemKey);
                    }
                } else {// 预条件菜
                    // Under all-match, the counts decide: cook count 3 and cook finish 3 keeps and
                    // refreshes the dish, while finish 2 removes it. A later update with finish 3
                    // would then take the absent branch below and add it again.
                    if (dishDO.getCookStatus() == 2 && dishDO.getMakeStatus() == 1) {// 预条件制作完成，未手工制作完成
                        if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {// 预条件全部制作完成
                            if (dishDO.getCookCount() <= dishDO.getCookFinish()) { // 预条件菜品所有关联子菜品制作完成
                                preMemo(dishDO);
                                mDishCache.put(cacheItemKey, dishDO); // 更新菜品
                            } else {
                                mDishCache.remove(cacheItemKey);
                            }
                        } else {
                            preMemo(dishDO);
                            mDishCache.put(cacheItemKey, dishDO); // 更新菜品
                        }
                    } else {
                        mDishCache.remove(cacheItemKey);
                    }
                }
            } else { //未存在
                // An addition whose parent is not cached has nothing to refresh and never creates
                // an entry.
                if (dishDO.getType() == InstanceStatus.ADDITION) {// 更新合计项，预条件会出现
                    return;
                }
                if (dishDO.getPreCond() == 0) { // 非预条件菜
                    if (dishDO.getType() == InstanceStatus.SETMEAL) { // 没有子菜的套餐
                        if (dishDO.getSubs().size() == 0) {
                            return;
                        }
                    }
                    // createManuFDish adds the dish only if its id is still absent and repeats the
                    // type and sub checks.
                    createManuFDish(dishDO);
                } else {// 预条件菜
                    if (dishDO.getCookStatus() == 2) {// 预条件制作完成，未手工制作完成
                        if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {// 预条件全部制作完成
                            if (dishDO.getCookCount() <= dishDO.getCookFinish()) { // 预条件菜品所有关联子菜品制作完成
                                createManuFDish(dishDO);
                            }
                        } else {
                            createManuFDish(dishDO);
                        }
                    }
                }
            }
        }
    }


    /**
     * 合并菜
     */
    public synchronized void updateMergeManuFDish(GoodsDishDO dishDO) {
        //合并菜
        if (dishDO.isCombinedSub()) {// 合并菜子菜
            // Combined subs are keyed by the parent split user id, which matches the key
            // createMergeDish gives the combined parent (its own id).
            String key = String.valueOf(dishDO.getData().getParentSplitUserId());
            if (mMergeDishListCache.containsKey(key)) {// 存入close
                // Make status 1 adds the sub and refreshes the entry's earliest load time; any
                // other status removes it, and the entry is dropped once its sub count reaches
                // zero.
                if (dishDO.getMakeStatus() == 1) {
                    mMergeDishListCache.get(key).addWaitSub(dishDO);// 存入等待
                    mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                } else {
                    mMergeDishListCache.get(key).removeWaitSub(dishDO);// 取消或者制作完成移除等待中的子菜
                    if (mMergeDishListCache.get(key).getSubsCount() == 0) {
                        mMergeDishListCache.remove(key);
                    } else {
                        mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                    }
                }
            } else {// 没有缓存
                if (dishDO.getMakeStatus() == 1) {
                    // With no entry yet, the parent row is loaded by getCombine and built through
                    // createMergeDish from its merge-make subs; if the parent row is not found,
                    // nothing changes.
                    GoodsDishDO parentDishDO = getCombine(dishDO);// 查询套餐
                    if (parentDishDO != null) {
                        createMergeDish(parentDishDO);
                    }
                }
            }

        } else if (dishDO.isSetMealSub()) { //套餐子菜
            // Same handling as combined subs, except that a set-meal sub with no cached parent
            // entry is ignored instead of loading the parent.
            String key = String.valueOf(dishDO.getData().getParentSplitUserId());
            if (mMergeDishListCache.containsKey(key)) {// 存入close
                if (dishDO.getMakeStatus() == 1) {
                    mMergeDishListCache.get(key).addWaitSub(dishDO);// 存入等待
                    mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                } else {
                    mMergeDishListCache.get(key).removeWaitSub(dishDO);// 取消或者制作完成移除等待中的子菜
                    if (mMergeDishListCache.get(key).getSubsCount() == 0) {
                        mMergeDishListCache.remove(key);
                    } else {
                        mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                    }
                }
            }

        } else if (dishDO.isNormal()) { //普通菜
            String key = String.valueOf(dishDO.getData().getMenuId());
            // The base menu-id entry may be gone while the dish still sits in an overflow entry
            // whose key starts with the menu id; containerData catches that case so the dish is
            // updated there instead of being created again.
            if (mMergeDishListCache.containsKey(key) || containerData(dishDO)) {
                // Make status 1 with an instance status other than 3 goes to dealLimit to join or
                // open an entry; anything else goes to dealHanded to take the dish out.
                if (dishDO.getPreCond() == 0) {//非预条件数据
                    if (dishDO.getMakeStatus() == 1
                            && dishDO.getData().getInstanceStatus() != 3) {
                        // 存入等待
                        dealLimit(key, dishDO);
                    } else {
                        dealHanded(key, dishDO);
                    }
                } else {
                    // A pre-conditioned dish whose pre-condition is unfinished, or whose cook
                    // finish is below its cook count under all-match, falls through with no
                    // change.
                    if (dishDO.getCookStatus() == 2) {// 预条件制作完成
                        if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {// 预条件全部制作完成
                            if (dishDO.getCookCount() <= dishDO.getCookFinish()) {
                                if (dishDO.getMakeStatus() == 1 && dishDO.getData().getInstanceStatus() != 3) {
                                    dealLimit(key, dishDO);
                                } else {
                                    dealHanded(key, dishDO);
                                }
                            }
                        } else {
                            if (dishDO.getMakeStatus() == 1 && dishDO.getData().getInstanceStatus() != 3) {
                                dealLimit(key, dishDO);
                            } else {
                                dealHanded(key, dishDO);
                            }
                        }
                    }
                }
            } else {  //close不存在菜
                // With no entry holding the dish, only a waiting dish (make status 1, instance
                // status not 3) creates one; a finished or cancelled dish has nothing to remove.
                if (dishDO.getPreCond() == 0) {//非预条件数据
                    if (dishDO.getMakeStatus() == 1 && dishDO.getData().getInstanceStatus() != 3) {
                        createMergeDish(dishDO);
                    }
                } else {
                    if (dishDO.getCookStatus() == 2) {// 预条件制作完成
                        if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {// 预条件全部制作完成
                            if (dishDO.getCookCount() <= dishDO.getCookFinish()) {
                                if (dishDO.getMakeStatus() == 1 && dishDO.getData().getInstanceStatus() != 3) {
                                    createMergeDish(dishDO);
                                }
                            }
                        } else {
                            if (dishDO.getMakeStatus() == 1 && dishDO.getData().getInstanceStatus() != 3) {
                                createMergeDish(dishDO);
                            }
                        }
                    }
                }
            }

        } else if (dishDO.isSetMeal()) { //套餐

            String key = String.valueOf(dishDO.getData().getId());
            if (mMergeDishListCache.containsKey(key)) {//存在
                if (dishDO.getMakeStatus() == 1) {
                    // An existing set-meal entry takes this dish as its data, and its sub list is
                    // rebuilt from getMergeSubs under the show-wait setting; an empty result drops
                    // the entry.
                    mMergeDishListCache.get(key).setData(dishDO);
                    mMergeDishListCache.get(key).setWaitSubList(dishDO.getMergeSubs(KdsServiceManager.getConfigService().getShowWaitGoods()));
                    mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                    if (mMergeDishListCache.get(key).getSubsCount() == 0) {
                        mMergeDishListCache.remove(key);
                    }
                } else {
                    // Any make status other than 1 removes the whole set-meal entry at once.
                    mMergeDishListCache.remove(key);
                }
            } else {//close不存在
                if (dishDO.getPreCond() == 0) {//非预条件数据
                    if (dishDO.getMakeStatus() == 1 && dishDO.getData().getInstanceStatus() != 3) {
                        createMergeDish(dishDO);
                    }
                } else {
                    if (dishDO.getCookStatus() == 2 && dishDO.getData().getInstanceStatus() != 3) {// 预条件制作完成
                        if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {// 预条件全部制作完成
                            if (dishDO.getCookCount() <= dishDO.getCookFinish()) {
                                createMergeDish(dishDO);
                            }
                        } else {
                            createMergeDish(dishDO);
                        }
                    }
                }
            }
        } else if (dishDO.isCombine()) { //单品合并菜，指加料合并菜
            // Combined dishes always go through createMergeDish, which replaces any existing
            // entry, or skips the dish if it has no merge-make subs.
            createMergeDish(dishDO);
        }
    }

    /**
     * Walks a snapshot of the keys, and for each key starting with the dish's menu id checks
     * whether that entry's wait set contains the dish; it returns true on the first hit.
     */
    private boolean containerData(GoodsDishDO dishDO) {
        String menuId = dishDO.getData().getMenuId();
        List<String> closeKey = new ArrayList<>(mMergeDishListCache.keySet());
        for (String key : closeKey) {
            if (key.startsWith(menuId)) {
                if (mMergeDishListCache.get(key).getmWaitSubSet().contains(dishDO)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Gate used by updateMergeManuFDishs. Pre-condition type 0 passes; type 1 needs cook status 2,
     * and under all-match also cook count equal to cook finish; any other type passes.
     */
    private boolean checkMakeDishPreStatus(GoodsDishDO dishDO) {
        if (dishDO.getData().getPreconditionKdsType() == 0) { //非预条件的菜品
            return true;
        } else if (dishDO.getData().getPreconditionKdsType() == 1) { //预条件的菜品
            if (KdsServiceManager.getConfigService().isAllMatchOrMake()) {
                return dishDO.getData().getCookStatus() == 2 && dishDO.getData().getCookCount() == dishDO.getData().getCookFinish();
            } else {
                return dishDO.getData().getCookStatus() == 2;
            }
        }
        return true;
    }

    //商品进行额数量和时间的处理
    private void dealLimit(String key, GoodsDishDO dish) {
        // Recursive. When the key has no entry, the dish opens one there. Otherwise it joins the
        // entry if the entry is within the limit, or moves on to the overflow key derived from
        // this key.
        if (mMergeDishListCache.containsKey(key)) {
            String mergeMode = KdsServiceManager.getConfigService().getMergeModeSystem();
            // Merge mode "1" limits entries by sub count; any other mode limits them by time.
            if ("1".equals(mergeMode)) {//按照数量合并处理
                // parseInt throws NumberFormatException if the setting is not numeric. With a
                // limit of 3 and entry "12" already holding 3 subs, the dish goes to "12_" plus
                // MD5 of "12"; if that one is also full, the next key appends "_" and an MD5 of
                // that longer key.
                int limitNum = Integer.parseInt(KdsServiceManager.getConfigService().getMergeNumSystem());
                if (mMergeDishListCache.get(key).getSubsCount() < limitNum) {
                    // Joining sets the entry's data to the newest dish, adds the dish to the wait
                    // subs and recomputes the earliest load time.
                    mMergeDishListCache.get(key).setData(dish);
                    mMergeDishListCache.get(key).addWaitSub(dish);
                    mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                } else {
                    String formatKey = key + "_" + MD5Utils.encode(key);
                    dealLimit(formatKey, dish);
                }
            } else {
                int timeLimit = Integer.parseInt(KdsServiceManager.getConfigService().getMergeTimeSystem());
                // The span is measured between the entry's earliest child load time and this
                // dish's load time, in 60000 ms units. With a time setting of 10, a span of 8
                // joins the entry and a span of 12 moves on to the overflow key.
                long timeSpan = TimeUtils.getTimeSpan(mMergeDishListCache.get(key).getData().getChildrenEarliestInstanceLoadTime(), dish.getInstanceLoadTime(), 60000);
                if (timeSpan <= timeLimit) {//处理时间限制
                    mMergeDishListCache.get(key).setData(dish);
                    mMergeDishListCache.get(key).addWaitSub(dish);
                    mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                } else {
                    // Each overflow level extends the previous key, so every level keeps the base
                    // key as its prefix, which containerData and dealHanded rely on.
                    String formatKey = key + "_" + MD5Utils.encode(key);
                    //改造成带时间
                    dealLimit(formatKey, dish);
                }
            }
        } else {
            mMergeDishListCache.put(key, MatchMergeGoodsDishDO.transToMerge(dish, 1, KdsServiceManager.getConfigService().getShowWaitGoods()));
        }
    }


    /**
     * Removes the dish from the first entry, among keys starting with formatKey, whose wait set
     * holds it, and drops that entry if it becomes empty. Afterwards, if the base key has no
     * entry, the first prefixed entry is moved under the base key.
     */
    private void dealHanded(String formatKey, GoodsDishDO dish) {
        //1,移除该商品
        List<String> closeList = new ArrayList<>(mMergeDishListCache.keySet());
        for (String key : closeList) {
            if (key.startsWith(formatKey)) {
                if (mMergeDishListCache.get(key).getmWaitSubSet().contains(dish)) {
                    mMergeDishListCache.get(key).removeWaitSub(dish);
                    if (mMergeDishListCache.get(key).getSubsCount() == 0) {
                        mMergeDishListCache.remove(key);
                    }
                    // Only the first entry holding the dish is changed.
                    break;
                }
            }
        }
        //如果该条件下没有菜品并且之前存在一次同类格式的数据，那么应该用formatKey覆盖有相同前缀同格式不同时间的数据
        if (!mMergeDishListCache.containsKey(formatKey)) {
            for (String recordKey : closeList) {
                if (recordKey.startsWith(formatKey)) {
                    //之前存在一次同类格式的数据  用formatKey覆盖有相同前缀同格式不同时间的数据
                    if (mMergeDishListCache.get(recordKey) != null) {
                        mMergeDishListCache.put(formatKey, mMergeDishListCache.get(recordKey));
                    }
                    //如果已完成的数据应该删除，因为后来制作不应该存在旧的时间格式的数据
                    mMergeDishListCache.remove(recordKey);
                    break;
                }
            }
        }
    }

    @Override
    public void updateManuFDishs(List<GoodsDishDO> dishs) {
        // Applies the dishes in list order through updateManuFDish, each call taking the lock
        // separately.
        if (EmptyUtils.isNotEmpty(dishs)) {
            for (GoodsDishDO dish : dishs) {
                updateManuFDish(dish);
            }
        }
    }

    @Override
    public void updateMergeManuFDishs(List<GoodsDishDO> dishs) {
        if (EmptyUtils.isNotEmpty(dishs)) {
            for (GoodsDishDO dish : dishs) {
                // Dishes that fail the pre-condition gate, and dishes with isWait 1 when waiting
                // goods are hidden, are skipped before they reach updateMergeManuFDish.
                if (!checkMakeDishPreStatus(dish)) {
                    continue;
                }
                if (KdsServiceManager.getConfigService().getShowWaitGoods()) {
                    updateMergeManuFDish(dish);
                } else {
                    if (dish.getIsWait() != 1) {
                        updateMergeManuFDish(dish);
                    }
                }
            }
        }
    }

    //获取待手工出品的单品
    @Override
    public List<GoodsDishDO> getWaitManuFGoods() {

        List<GoodsDishDO> manuFDishs = new ArrayList<>();
        // When make-top or hurry-top is on, the list comes straight from the table with SQL
        // ordering. Only when both are off is the in-memory single-dish cache used, sorted by
        // instance time.
        if (KdsServiceManager.getConfigService().isMakeTopSystem() && KdsServiceManager.getConfigService().isHurryTopSystem()) {
            manuFDishs = queryUnhandledAddAndHurryTop(mICacheService.getEntityId(), mICacheService.getUserId(), true, true);
            for (GoodsDishDO dishDO : manuFDishs) { //分行
                // The memo is recomputed for every returned dish, whether it came from the query
                // or from the cache.
                dishDO.setMemo(OrderUtils.getMemo(dishDO));
            }
        } else if (KdsServiceManager.getConfigService().isMakeTopSystem()) {
            manuFDishs = queryUnhandledAddAndHurryTop(mICacheService.getEntityId(), mICacheService.getUserId(), true, false);
            for (GoodsDishDO dishDO : manuFDishs) { //分行
                dishDO.setMemo(OrderUtils.getMemo(dishDO));
            }
        } else if (KdsServiceManager.getConfigService().isHurryTopSystem()) {
            manuFDishs = queryUnhandledAddAndHurryTop(mICacheService.getEntityId(), mICacheService.getUserId(), false, true);
            for (GoodsDishDO dishDO : manuFDishs) { //分行
                dishDO.setMemo(OrderUtils.getMemo(dishDO));
            }
        } else {
            if (EmptyUtils.isNotEmpty(mDishCache)) {
                manuFDishs.addAll(mDishCache.values());
                Collections.sort(manuFDishs, SortUtils.sortByInstanceTime);// 排序
            }
            for (GoodsDishDO dishDO : manuFDishs) { //分行
                dishDO.setMemo(OrderUtils.getMemo(dishDO));
            }
        }

        //超时时间排序（只做待手工制作的单品）

        if (KdsServiceManager.getConfigService().isOutTimeTipSystem()) {
            // With timeout tips and overtime-top both on, dishes whose timeout grade is 1 are
            // moved ahead of the rest. For example, [A, B, C] with only C overtime becomes [C, A,
            // B]; the other dishes keep their earlier order.
            boolean overTime = KdsServiceManager.getConfigService().isOverTimeTop();
            if (overTime) {
                // 先处理超时，再处理催菜，加菜和时间
                List<GoodsDishDO> overTimeList = new ArrayList<>();
                List<GoodsDishDO> commonList = new ArrayList<>();
                for (GoodsDishDO dishDO : manuFDishs) {
                    int grade = KdsServiceManager.getConfigService().getTimeoutGrade(dishDO);
                    if (grade == 1) {
                        overTimeList.add(dishDO);
                    } else {
                        commonList.add(dishDO);
                    }
                }
                // If no dish is overtime, the list is returned in the order already built.
                if (overTimeList.isEmpty()) {
                    return manuFDishs;
                } else {
                    //对超时菜进行排序
                    Collections.sort(overTimeList, SortUtils.sortByInstanceTime);
                    manuFDishs.clear();
                    manuFDishs.addAll(overTimeList);
                    manuFDishs.addAll(commonList);
                    return manuFDishs;
                }
            }
        }

        return manuFDishs;
    }

    //获取待开始的加料菜
    @Override
    public List<GoodsDishDO> getWaitStartGoods() {

        // Reads waiting dishes straight from the table on every call; none of the caches is
        // involved. An empty or null result returns a new list before timing starts.
        List<GoodsDishDO> waitStartDishs = queryUnhandledAndWaitStartDish(mICacheService.getEntityId(), mICacheService.getUserId());
        if (EmptyUtils.isEmpty(waitStartDishs)) {
            return new ArrayList<>();
        }
        // The start and out calls bracket only the memo loop, so the measured time covers memo
        // building, not the query.
        TimeConsumingUtils.INSTANCE.start("开始获取加料菜");
        for (GoodsDishDO dishDO : waitStartDishs) { //分行
            dishDO.setMemo(OrderUtils.getMemo(dishDO));
        }
        TimeConsumingUtils.INSTANCE.out();
        return waitStartDishs;
    }

    //获取已手工出品的单品
    @Override
    public List<GoodsDishDO> getManuFedGoods(int page, int size) {
        // page is zero-based: page 2 with size 20 skips 40 rows and returns rows 41 to 60, newest
        // make time first.
        return queryManuFedGoods(mICacheService.getEntityId(), mICacheService.getUserId(), page * size, size);
    }

    //获取所有已手工出品的单品
    @Override
    public List<GoodsDishDO> getManuFedGoods() {
        // Passes -1 for both, which SQLite reads as no row limit and no offset, so every finished
        // dish is returned.
        return queryManuFedGoods(mICacheService.getEntityId(), mICacheService.getUserId(), -1, -1);
    }


    //查询已手工制作的单品、套餐
    private List<GoodsDishDO> queryManuFedGoods(String entityId, String userId, int offset, int limit) {
        // Finished rows are those with make status 2; they get the same entity, type, status and
        // 24-hour filters as the waiting queries, and are converted with status 2.
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.MakeStatus.eq(2))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(4))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL))// 单品或者套餐
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L))
                .orderDesc(InstanceSplitUserTableDao.Properties.MakeTime)//根据排序规则查找出来的集合应该按照制作时间
                .offset(offset).limit(limit);
        List<InstanceSplitUserTable> instanceSplitUserTables = builder.list();
        if (instanceSplitUserTables == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instanceSplitUserTables, 2);
    }

    @Override
    public List<GoodsDishDO> getReturnedGoods() {
        return queryManufFReturnedGoods(mICacheService.getEntityId(), mICacheService.getUserId());
    }

    //查询所有取消的，退菜
    private List<GoodsDishDO> queryManufFReturnedGoods(String entityId, String userId) {
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        // greenDAO wraps the whereOr group in parentheses and ANDs it with the other conditions,
        // so a row qualifies if instance status is 3, order status is 3 or has-retreat is 1. No
        // make-status filter applies, and rows are converted with -1.
        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(4))
                .whereOr(InstanceSplitUserTableDao.Properties.InstanceStatus.eq(3),
                        InstanceSplitUserTableDao.Properties.OrderStatus.eq(3),
                        InstanceSplitUserTableDao.Properties.HasRetreat.eq(1))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L))
                .orderDesc(InstanceSplitUserTableDao.Properties.OrderOpenTime);
        List<InstanceSplitUserTable> instanceSplitUserTables = builder.list();
        if (instanceSplitUserTables == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instanceSplitUserTables, -1);
    }


    //端上待制菜数量
    @Override
    public int getWaitManuFCount() {
        // Counts rows in make status 1 straight from the table, independently of either cache.
        return getPhoneWaitManuFGoodsCount(mICacheService.getEntityId(), mICacheService.getUserId(), 1);
    }

    //扫码查询关联加料菜
    @Override
    public List<GoodsDishDO> getScanDishs(String strInstanceBillId) {

        // The LIKE pattern puts "%" only in front, so it matches bill ids that end with the
        // scanned text. No status or time filter applies, and each row is wrapped with its own
        // mark status.
        List<InstanceSplitUserTable> scanDishList = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder()
                .where(InstanceSplitUserTableDao.Properties.EntityId.eq(mICacheService.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(mICacheService.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(4))
                .where(InstanceSplitUserTableDao.Properties.InstanceBillId.like("%" + strInstanceBillId))
                .build().list();
        List<GoodsDishDO> list = new ArrayList<>();
        for (InstanceSplitUserTable i : scanDishList) {
            list.add(new GoodsDishDO(i, i.getMarkStatus()));
        }
        return list;
    }

    /**
     * Unlike the waiting-list queries, this applies neither the isWait filter nor the all-match
     * cook-count condition; only cook status 2 or pre-condition type 0 is required.
     */
    public int getPhoneWaitManuFGoodsCount(String entityId, String userId, int makeType) {
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.MakeStatus.eq(makeType))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(4))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L))
                .where(new WhereCondition.StringCondition(" ( "
                        + InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 or "
                        + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0 )"));
        // Counts by loading every matching row and taking the list size.
        List<InstanceSplitUserTable> instanceSplitUserTables = builder.list();
        if (instanceSplitUserTables == null) {
            return 0;
        }
        return instanceSplitUserTables.size();
    }

    //制作
    @Override
    public void doManuF(GoodsDishDO dishDO, String userName) {
        // The make user is set before handle so the handler and the upload see it. Then the result
        // is uploaded, the status set to 2, the instance printed and the cache updated; a failed
        // result is only reported to Monitor at the end.
        dishDO.getData().setMakeUser(userName);

        KdsHandleResult result = dishDO.handle();
        handleResult(result);
        dishDO.setStatus(2);
        KdsServiceManager.getPrinterService().printInstance(dishDO, result);
        if (KdsServiceManager.getConfigService().isMergeSystem()) {
            updateMergeManuFDish(dishDO);
        } else {
            updateManuFDish(dishDO);
        }
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("制作失败：" + result.toString()));
        }
    }

    //恢复
    @Override
    public void unManuF(GoodsDishDO dishDO) {
        // Reverses handle: the result is uploaded, the status set to 1, and the dish sent back
        // through the update path of the active mode so it can rejoin the waiting cache. Nothing
        // is printed.
        KdsHandleResult result = dishDO.unHandle();
        handleResult(result);
        dishDO.setStatus(1);
        if (KdsServiceManager.getConfigService().isMergeSystem()) {
            updateMergeManuFDish(dishDO);
        } else {
            updateManuFDish(dishDO);
        }

        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("恢复制作失败：" + result.toString()));
        }
    }

    //重打印
    @Override
    public void reprint(AbstractInstanceHandler dish) {
        // Delegates to the printer service; no cache or upload change happens.
        KdsServiceManager.getPrinterService().rePrintInstance(dish);
    }

    //重打印退菜标签
    @Override
    public void reprintRetreat(AbstractInstanceHandler dish) {
        // Passes null as the second argument of rePrintRetreatInstance.
        KdsServiceManager.getPrinterService().rePrintRetreatInstance(dish, null);
    }

    //处理结果
    private void handleResult(KdsHandleResult result) {
        // Every result is uploaded, failed ones included.
        KdsServiceManager.getUploadService().upload(result);
    }


    //查询套餐
    private GoodsDishDO getCombine(GoodsDishDO dishDO) {
        // Looks up the parent by its id, scoped by the dish's own entity id, user id and kds type
        // rather than by the cache service's values. unique expects at most one matching row, and
        // the row found is wrapped with status 1.
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(dishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(dishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(dishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.Id.eq(dishDO.getData().getParentSplitUserId()));
        InstanceSplitUserTable instanceSplitUserTable = builder.unique();
        if (instanceSplitUserTable != null) {
            return new GoodsDishDO(instanceSplitUserTable, 1);
        } else {
            return null;
        }
    }
}
