/*
 * Keeps a kitchen display's dish-matching (配菜) view in memory and carries out the mark, match and
 * undo actions on single dishes. initData reads config and picks one mode. Order mode resets the
 * order cache. Merge mode fills mMergeDishListCache. Multi-screen mode first builds
 * mPlanIdScreenMap from the config's screen-to-plan map, then loads the last day's waiting dishes
 * into per-screen maps in mMultiScreenDishCache. Later changes go through updateMergeDish or
 * createMultiScreenNormalCache so the active cache follows each dish's cook status. The action
 * methods run the dish's own handler, pass the result to the upload service, print for mark and
 * match, and report failed results to Monitor. init must run before initData, because both depend
 * on the services it fetches.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;
import android.database.Cursor;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.TimeConsumingUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.service.ICacheService;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.core.util.SortUtils;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.GoodsSumVo;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.query.QueryBuilder;

public class MatchDishServiceImpl implements IMatchDishService {
    /**
     * Cache service that supplies the entity id and user id scoping every query here; it stays
     * null until init runs.
     */
    private ICacheService mICacheService;
    private IOrderCashService mOrderCashService;
    //合并菜列表缓存区：key = 菜品数据id, value = 合并菜
    private ConcurrentHashMap<String, MatchMergeGoodsDishDO> mMergeDishListCache = new ConcurrentHashMap<String, MatchMergeGoodsDishDO>();

    //多屏菜列表缓存区
    private ConcurrentHashMap<String, HashMap<Long, GoodsDishDO>> mMultiScreenDishCache = new ConcurrentHashMap<>();
    /**
     * Inverse of the config's screen-to-plan-ids map: each plan id maps to every screen that shows
     * it. It is rebuilt only in initMultiScreenDish.
     */
    private ConcurrentHashMap<Long, Set<String>> mPlanIdScreenMap = new ConcurrentHashMap<>();
    /**
     * Turned on only by the multi-screen branch of initData. unMatch reads it to decide whether to
     * put a dish back on the screens.
     */
    private boolean mIsMultiScreen = false;//是否是多屏模式

    @Override
    public void init(Context context) {
        // Both services are looked up once here and reused, so init has to come before initData
        // and before any query method.
        mICacheService = KdsServiceManager.getCacheService();
        mOrderCashService = KdsServiceManager.getOrderCashService();
    }

    @Override
    public void initData() {
        // The flag is reset first so that only the multi-screen branch can turn it back on. If
        // neither merge nor multi-screen is configured outside order mode, no cache is cleared.
        mIsMultiScreen = false;
        // The config value is compared as the string "1", and calling equals on the literal means
        // a null value simply selects the other branch.
        if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {//后厨订单模式
            mOrderCashService.initOrder();
            mMergeDishListCache.clear();
            mMultiScreenDishCache.clear();
        } else {
            if (KdsServiceManager.getConfigService().isMergeSystem()) {//合并显示逻辑
                mMultiScreenDishCache.clear();
                mOrderCashService.clear();
                // The other two caches are cleared before the merge cache is rebuilt, so only one
                // mode's data stays in memory.
                initMergeDish();
            } else if (KdsServiceManager.getConfigService().isMultiScreen()) {//多屏显示逻辑
                mIsMultiScreen = true;
                mMergeDishListCache.clear();
                mOrderCashService.clear();
                initMultiScreenDish();
            }
        }
    }

    /**
     * Both maps are cleared before the rebuild so that plans or screens dropped from config leave
     * no stale routing. Example: config {A:[10,11], B:[11]} gives 10→{A} and 11→{A,B}.
     */
    private void initMultiScreenDish() {
        mPlanIdScreenMap.clear();
        mMultiScreenDishCache.clear();
        Map<String, Set<Long>> screenPlanIdMap = KdsServiceManager.getConfigService().getScreenPlanIdMap();

        // A raw Iterator is used, so each key is cast to String by hand.
        Iterator i = screenPlanIdMap.keySet().iterator();
        while (i.hasNext()) {
            String screenId = (String) i.next();
            Set<Long> planIds = screenPlanIdMap.get(screenId);
            for (Long planId : planIds) {
                if (mPlanIdScreenMap.containsKey(planId)) {
                    Set<String> screenIds = mPlanIdScreenMap.get(planId);
                    screenIds.add(screenId);
                } else {
                    Set<String> screensIds = new HashSet<>();
                    screensIds.add(screenId);
                    mPlanIdScreenMap.put(planId, screensIds);
                }
            }
        }

        // Loads the dishes still waiting from the last 24 hours and routes each one through the
        // same path that later updates use.
        List<GoodsDishDO> waitMatchGoodsDish = getWaitMatchGoods(mICacheService.getEntityId(), mICacheService.getUserId());
        createMultiScreenCache(waitMatchGoodsDish);
    }

    /**
     * 根据档口与屏幕的配置，筛选出更新过的菜品流转到哪些屏幕
     *
     * @param gddo 新增的菜品
     */
    @Override
    public void updateScreenDish(GoodsDishDO gddo) {
        // Routes one changed dish. The lock is taken inside createMultiScreenNormalCache.
        createMultiScreenNormalCache(gddo);
    }

    @Override
    public void updateScreenDishs(List<GoodsDishDO> gddos) {
        createMultiScreenCache(gddos);
    }

    /**
     * Synchronized on this, the same lock used by the single-dish path, getWaitMatchScreenDish and
     * the block in doScreenMatch, so a reader never sees half a batch. The lock is re-entrant, so
     * the nested synchronized call is allowed.
     */
    private synchronized void createMultiScreenCache(List<GoodsDishDO> gddos) {
        if (EmptyUtils.isNotEmpty(gddos)) {
            for (GoodsDishDO gddo : gddos) {
                createMultiScreenNormalCache(gddo);
            }
        }
    }

    /**
     * Only normal, set-meal and combine-sub dishes are routed. A set meal goes to every screen of
     * its subs' plans. Any other dish goes by its own plan id, and a plan id of 0 or below, or one
     * with no screen, is only logged.
     */
    private synchronized void createMultiScreenNormalCache(GoodsDishDO gddo) {
        if (!isMatchScreenDish(gddo)) {
            return;
        }
        if (gddo.getType() == InstanceStatus.SETMEAL) {
            createMultiScreenSetMalCache(gddo);
        } else {
            long planId = gddo.getPlanId();
            if (planId > 0 && mPlanIdScreenMap.containsKey(planId)) {
                Set<String> screenIds = mPlanIdScreenMap.get(planId);
                createMultiScreenCache(screenIds, gddo);
            } else {
                LogUtils.INSTANCE.d("ScreenDish", "该菜的档口无屏幕选择 -- " + gddo.getName() + "|" + gddo.getData().getKdsPlanId());
            }
        }
    }

    /**
     * The whole set meal is stored under its own id on the union of its subs' screens. Example:
     * subs on plans 10 and 11 with the map above land on {A,B}. A set meal with no subs changes
     * nothing, not even a removal.
     */
    private void createMultiScreenSetMalCache(GoodsDishDO gddo) {
        List<GoodsDishDO> subs = gddo.getSubs();
        if (EmptyUtils.isNotEmpty(subs)) {
            Set<String> screenIds = new HashSet<>();
            //1、先遍历，将所有小菜的推送屏幕都集合到set去重
            for (GoodsDishDO sub : subs) {
                long planId = sub.getPlanId();
                if (mPlanIdScreenMap.containsKey(planId)) {
                    screenIds.addAll(mPlanIdScreenMap.get(planId));
                }
            }
            if (EmptyUtils.isNotEmpty(screenIds)) {
                createMultiScreenCache(screenIds, gddo);
            } else {
                LogUtils.INSTANCE.d("ScreenDish", "该套餐菜的子菜档口无屏幕选择 -- " + gddo.getName() + "|" + gddo.getData().getKdsPlanId());
            }
        }
    }

    /**
     * Adds or replaces the dish when it is not retreat-marked and its cook status is 1; otherwise
     * removes it, but only from the screens passed in. For non-set-meal dishes the memo is
     * recomputed before the dish is stored.
     */
    private void createMultiScreenCache(Set<String> screenIds, GoodsDishDO gddo) {
        if (!gddo.isRetreatMarked() && gddo.getCookStatus() == 1) {
            if (gddo.getType() != InstanceStatus.SETMEAL) {
                gddo.setMemo(OrderUtils.getMemo(gddo));
            }
            for (String screenId : screenIds) {//2、遍历集合添加或更新最外层
                // The inner maps are plain HashMaps. The callers in this class that write or read
                // them all hold the instance lock.
                if (mMultiScreenDishCache.containsKey(screenId)) {
                    mMultiScreenDishCache.get(screenId).put(gddo.getId(), gddo);
                } else {
                    HashMap<Long, GoodsDishDO> dishMap = new HashMap<>();
                    dishMap.put(gddo.getId(), gddo);
                    mMultiScreenDishCache.put(screenId, dishMap);
                }
            }
        } else {
            for (String screenId : screenIds) {//2、遍历集合移除
                if (mMultiScreenDishCache.containsKey(screenId)) {
                    mMultiScreenDishCache.get(screenId).remove(gddo.getId());
                }
            }
        }
    }

    /**
     * The same three types that getWaitMatchGoods filters on when it loads from the database.
     */
    private boolean isMatchScreenDish(GoodsDishDO gddo) {
        return gddo.getType() == InstanceStatus.NORMAL
                || gddo.getType() == InstanceStatus.SETMEAL
                || gddo.getType() == InstanceStatus.COMBINESUB;
    }

    /**
     * Loads the merge main dishes for this entity and user, then builds entries through the
     * regular update path.
     */
    private void initMergeDish() {
        mMergeDishListCache.clear();
        List<GoodsDishDO> mergeDishList = DBManager.getInstance().getWaitMatchMergeMainDish(mICacheService.getEntityId(), mICacheService.getUserId(), true);
        createMergeDish(mergeDishList);
    }

    /**
     * Each dish goes through updateMergeDish, so the per-type rules apply at startup just as they
     * do for live updates.
     */
    private void createMergeDish(List<GoodsDishDO> mergeDishList) {
        if (EmptyUtils.isNotEmpty(mergeDishList)) {
            for (GoodsDishDO gddo : mergeDishList) {
                updateMergeDish(gddo);
            }
        }
    }

    /**
     * Creates an entry only when its key (the dish data id) is absent; it never replaces an
     * existing one. A combine dish with no sub waiting under the current showWaitGoods setting has
     * its entry removed instead.
     */
    private void createMergeDish(GoodsDishDO gddo) {
        boolean showWaitGoods = KdsServiceManager.getConfigService().getShowWaitGoods();
        String key = String.valueOf(gddo.getData().getId());
        //拼菜下不存在等待制作的小菜时，主菜不显示
        if (gddo.isCombine() && EmptyUtils.isEmpty(gddo.getMergeSubs(showWaitGoods))) {
            if (mMergeDishListCache.containsKey(key)) {
                mMergeDishListCache.remove(key);
            }
            return;
        }

        // Any other dish type, such as a sub, never gets its own entry here.
        if (gddo.isCombine() || gddo.isNormal() || gddo.isSetMeal()) {
            //无此菜
            if (!mMergeDishListCache.containsKey(key)) {
                mMergeDishListCache.put(key, MatchMergeGoodsDishDO.transToMerge(gddo, 1, showWaitGoods));
            }
        }
    }

    /**
     * 更新数据，多线程操作
     */
    @Override
    public synchronized void updateMergeDish(GoodsDishDO gddo) {
        if (gddo.isCombinedSub()) {//拼菜小菜
            // A combine sub is filed under its parent's entry, not under its own id.
            String key = String.valueOf(gddo.getData().getParentSplitUserId());
            if (mMergeDishListCache.containsKey(key)) {//有此菜
                if (gddo.getCookStatus() == 1) {
                    mMergeDishListCache.get(key).addWaitSub(gddo);
                    // The earliest load time is recomputed after each change to the sub list, so
                    // the sort in getMergeMainDish4WaitMatch uses current data.
                    mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                } else {
                    mMergeDishListCache.get(key).removeWaitSub(gddo);
                    // When the last waiting sub leaves, the parent entry is dropped, so a combine
                    // with nothing left to make disappears from the view.
                    if (mMergeDishListCache.get(key).getSubsCount() == 0) {
                        mMergeDishListCache.remove(key);
                    } else {
                        mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                    }
                }
            } else {
                // This is a waiting sub whose parent is not cached yet. The parent row is read
                // from the database and handed to createMergeDish; if the row is missing, nothing
                // is cached.
                if (gddo.getCookStatus() == 1) {
                    GoodsDishDO combine = getCombine(gddo);
                    if (combine != null) {
                        createMergeDish(combine);
                    }
                }
            }
        } else if (gddo.isSetMealSub()) {
            String key = String.valueOf(gddo.getData().getParentSplitUserId());
            if (mMergeDishListCache.containsKey(key)) {
                if (gddo.getCookStatus() == 1) {
                    mMergeDishListCache.get(key).addWaitSub(gddo);
                    mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                } else {
                    mMergeDishListCache.get(key).removeWaitSub(gddo);
                    if (mMergeDishListCache.get(key).getSubsCount() == 0) {
                        mMergeDishListCache.remove(key);
                    } else {
                        mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                    }
                }
            }

        } else if (gddo.isNormal()) {//普通菜和主菜
            String key = String.valueOf(gddo.getData().getId());
            if (mMergeDishListCache.containsKey(key)) {//有此菜
                if (gddo.getCookStatus() == 1) {
                    // A normal dish is its own sub: its data is replaced and it is added to its
                    // own wait list.
                    mMergeDishListCache.get(key).setData(gddo);
                    mMergeDishListCache.get(key).addWaitSub(gddo);
                    mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                } else {
                    mMergeDishListCache.remove(key);
                }
            } else {
                if (gddo.getCookStatus() == 1) {
                    createMergeDish(gddo);
                }
            }
        } else if (gddo.isSetMeal()) {//套餐主菜
            String key = String.valueOf(gddo.getData().getId());
            if (mMergeDishListCache.containsKey(key)) {
                if (gddo.getCookStatus() == 1) {
                    mMergeDishListCache.get(key).setData(gddo);
                    // The whole sub list is replaced from the set meal's current merge subs under
                    // showWaitGoods. The entry is removed at once if that leaves zero subs.
                    mMergeDishListCache.get(key).setWaitSubList(gddo.getMergeSubs(KdsServiceManager.getConfigService().getShowWaitGoods()));
                    mMergeDishListCache.get(key).initEarliestInstanceLoadTime();
                    if (mMergeDishListCache.get(key).getSubsCount() == 0) {
                        mMergeDishListCache.remove(key);
                    }
                } else {
                    mMergeDishListCache.remove(key);
                }
            } else {
                if (gddo.getCookStatus() == 1) {
                    createMergeDish(gddo);
                }
            }
        } else if (gddo.isCombine()) {//被拼菜主菜
            // Cook status is not checked here. createMergeDish either removes the entry (no
            // waiting subs) or adds it if it is absent.
            createMergeDish(gddo);
        }
    }

    @Override
    public void updateMergeDishs(List<GoodsDishDO> gddos) {
        if (EmptyUtils.isNotEmpty(gddos)) {
            for (GoodsDishDO gddo : gddos) {
                updateMergeDish(gddo);
            }
        }
    }

    /**
     * Finds the parent row of a sub by entity, user, KDS type and id equal to the sub's parent
     * split-user id, and wraps it with mark status 1. unique() gives null when no row matches.
     */
    private GoodsDishDO getCombine(GoodsDishDO gddo) {
        QueryBuilder<InstanceSplitUserTable> queryBuilder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        queryBuilder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(gddo.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(gddo.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(gddo.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.Id.eq(gddo.getData().getParentSplitUserId()));
        InstanceSplitUserTable unique = queryBuilder.unique();
        if (unique != null) {
            return new GoodsDishDO(unique, 1);
        }
        return null;
    }

    /**
     * Same lookup as getCombine, except that the row's instance id is matched against the dish's
     * instance parent id.
     */
    private GoodsDishDO getSetMel(GoodsDishDO gddo) {
        QueryBuilder<InstanceSplitUserTable> queryBuilder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        queryBuilder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(gddo.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(gddo.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(gddo.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.InstanceId.eq(gddo.getData().getInstanceParentId()));
        InstanceSplitUserTable unique = queryBuilder.unique();
        if (unique != null) {
            return new GoodsDishDO(unique, 1);
        }
        return null;
    }

    @Override
    public List<GoodsDishDO> getNormalDish4WaitMatchByOffset(int offset, int limit) {
        boolean showWaitGoods = KdsServiceManager.getConfigService().getShowWaitGoods();
        List<GoodsDishDO> goodsDishList = new ArrayList<>();
        if (KdsServiceManager.getConfigService().isMakeTopSystem() && KdsServiceManager.getConfigService().isHurryTopSystem()) {//加急加置顶菜
            goodsDishList = DBManager.getInstance().getMatchDishOrderByHurryAndAddTop(mICacheService.getEntityId(), mICacheService.getUserId(),
                    1,
                    offset,limit,showWaitGoods);
            if (EmptyUtils.isEmpty(goodsDishList)) {
                return new ArrayList<>();
            }
            for (GoodsDishDO gdo : goodsDishList) {
                gdo.setMemo(OrderUtils.getMemo(gdo));
            }
        } else if (KdsServiceManager.getConfigService().isMakeTopSystem()) {//置顶值处理
            goodsDishList = DBManager.getInstance().getMatchDishOrderByTop(mICacheService.getEntityId(),
                    mICacheService.getUserId(),
                    1,
                    offset,limit,
                    showWaitGoods);
            if (EmptyUtils.isEmpty(goodsDishList)) {
                return new ArrayList<>();
            }
            for (GoodsDishDO gdo : goodsDishList) {
                gdo.setMemo(OrderUtils.getMemo(gdo));
            }
        } else if (KdsServiceManager.getConfigService().isHurryTopSystem()) {//加急值处理
            goodsDishList = DBManager.getInstance().getMatchDishOrderByHurryTop(mICacheService.getEntityId(),
                    mICacheService.getUserId(),
                    1,
                    offset,limit,
                    showWaitGoods);
            if (EmptyUtils.isEmpty(goodsDishList)) {
                return new ArrayList<>();
            }
            for (GoodsDishDO gdo : goodsDishList) {
                gdo.setMemo(OrderUtils.getMemo(gdo));
            }
        } else {
            goodsDishList = DBManager.getInstance().getMatchDishOrderByLoadTime(mICacheService.getEntityId(), mICacheService.getUserId(),
                    1,
                    offset,limit,
                    showWaitGoods);
            if (EmptyUtils.isEmpty(goodsDishList)) {
                return new ArrayList<>();
            }
            // The timer measures only the memo loop, which is the per-dish work done after the
            // query.
            TimeConsumingUtils.INSTANCE.start("开始获取加料菜");
            for (GoodsDishDO gdo : goodsDishList) {
                gdo.setMemo(OrderUtils.getMemo(gdo));
            }
            TimeConsumingUtils.INSTANCE.out();

        }
        // Partitions the page: dishes with timeout grade 1 go first, sorted by instance time, and
        // the rest keep their database order. Example: [a(0), b(1), c(0), d(1)] becomes [b, d by
        // time, a, c]. If no dish has grade 1, the list is left untouched.
        if (KdsServiceManager.getConfigService().isOutTimeTipSystem() && KdsServiceManager.getConfigService().isOverTimeTop()) {
            List<GoodsDishDO> overTimeList = new ArrayList<>();
            List<GoodsDishDO> nOverTimeList = new ArrayList<>();
            for (GoodsDishDO gdo : goodsDishList) {
                if (KdsServiceManager.getConfigService().getTimeoutGrade(gdo) == 1) {
                    overTimeList.add(gdo);
                } else {
                    nOverTimeList.add(gdo);
                }
            }
            if (!overTimeList.isEmpty()) {
                Collections.sort(overTimeList, SortUtils.sortByInstanceTime);
                goodsDishList.clear();
                goodsDishList.addAll(overTimeList);
                goodsDishList.addAll(nOverTimeList);
            }
        }

        return goodsDishList;
    }

    @Override
    public List<GoodsDishDO> getNormalWaitStartByOffset(int offset, int limit) {
        List<GoodsDishDO> goodsDishList = DBManager.getInstance().getMatchWaitStartByLoadTime(mICacheService.getEntityId(),
                mICacheService.getUserId(),
                1,
                offset,limit);
        if (EmptyUtils.isEmpty(goodsDishList)) {
            return new ArrayList<>();
        }
        TimeConsumingUtils.INSTANCE.start("开始获取加料菜");
        for (GoodsDishDO gdo : goodsDishList) {
            gdo.setMemo(OrderUtils.getMemo(gdo));
        }
        TimeConsumingUtils.INSTANCE.out();
        return goodsDishList;
    }

    /**
     * 主菜
     */
    @Override
    public List<MatchMergeGoodsDishDO> getMergeMainDish4WaitMatch() {
        List<MatchMergeGoodsDishDO> mergeDishList = new ArrayList<>();
        if (KdsServiceManager.getConfigService().isMultiModelSeparateGoods()) {
            if (EmptyUtils.isNotEmpty(mMergeDishListCache)) {
                List<MatchMergeGoodsDishDO> datas = new ArrayList<>();
                List<MatchMergeGoodsDishDO> list = new ArrayList<MatchMergeGoodsDishDO>();
                list.addAll(mMergeDishListCache.values());
                for (MatchMergeGoodsDishDO mmgdo : list) {
                    if (mmgdo.getSubs().size() > 1) {
                        // A Gson JSON round trip gives a deep copy, so splitting the subs does not
                        // change the cached entry.
                        MatchMergeGoodsDishDO mmgdo2 = GsonUtils.gson().fromJson(GsonUtils.gson().toJson(mmgdo), MatchMergeGoodsDishDO.class);
                        List<GoodsDishDO> fake = new ArrayList<>();
                        List<GoodsDishDO> real = new ArrayList<>();
                        for (GoodsDishDO gddo : mmgdo2.getSubs()) {
                            if (gddo.getData().orderOrderKind == 4 || gddo.getData().orderOrderKind == 5) {
                                fake.add(gddo);
                            } else {
                                real.add(gddo);
                            }
                        }
                        // Both groups must be non-empty; otherwise mmgdo2 is added below with all
                        // its subs.
                        if (!fake.isEmpty() && !real.isEmpty()) {
                            MatchMergeGoodsDishDO gemmgdo = new MatchMergeGoodsDishDO();
                            gemmgdo.setData(GsonUtils.gson().fromJson(GsonUtils.gson().toJson(mmgdo2.getData()), GoodsDishDO.class));
                            gemmgdo.setStatus(mmgdo2.getStatus());
                            gemmgdo.setWaitSubList(fake);//不放在主菜的下面
                            gemmgdo.initEarliestInstanceLoadTime();
                            datas.add(gemmgdo);
                            mmgdo2.setWaitSubList(real);
                        }
                        datas.add(mmgdo2);
                    } else {
                        datas.add(mmgdo);
                    }
                }
                mergeDishList.addAll(datas);
            }
        } else {
            if (EmptyUtils.isNotEmpty(mMergeDishListCache)) {
                mergeDishList.addAll(mMergeDishListCache.values());
            }
        }
        //排序
        Collections.sort(mergeDishList, SortUtils.sortByChildEarliestInstanceTime);
        // The result is a new list built on each call, sorted by each entry's earliest child
        // instance time.
        return mergeDishList;
    }

    @Override
    public List<GoodsDishDO> getMergeMainDishSubs(MatchMergeGoodsDishDO mmgdo) {
        // Sorts the list returned by getSubs in place, then returns that same list. A null or
        // empty argument gives a new empty list.
        if (EmptyUtils.isNotEmpty(mmgdo)) {
            List<GoodsDishDO> subList = mmgdo.getSubs();
            Collections.sort(subList, KdsServiceManager.getConfigService().isMakeTopSystem() ? SortUtils.addTopSort : SortUtils.sortByInstanceTime);
            return subList;
        } else {
            return new ArrayList<>();
        }

    }

    @Override
    public List<GoodsDishDO> getMatchedGoods(int page, int pageSize) {
        // The page is zero-based: page 2 with pageSize 20 starts at offset 40.
        return DBManager.getInstance().getMatchedGoods(mICacheService.getEntityId(), mICacheService.getUserId(),
                page * pageSize, pageSize);
    }

    @Override
    public List<GoodsDishDO> getMatchedGoods() {
        // Passes -1 for both offset and limit in place of a page.
        return DBManager.getInstance().getMatchedGoods(mICacheService.getEntityId(), mICacheService.getUserId(), -1, -1);
    }

    @Override
    public List<GoodsDishDO> getReturnedGoods() {
        return DBManager.getInstance().getMatchReturnedGoods(mICacheService.getEntityId(), mICacheService.getUserId());
    }

    @Override
    public int getWaitMatchCount() {
        // The third argument is 1, the same value the other wait-match queries pass.
        return DBManager.getInstance().getPhoneWaitMatchGoodsCount(mICacheService.getEntityId(),
                mICacheService.getUserId(),
                1
        );
    }

    @Override
    public int getPhoneMatchedGoods() {
        return DBManager.getInstance().getPhoneMatchedGoodsCount(mICacheService.getEntityId(),mICacheService.getUserId());
    }

    @Override
    public int getPhoneReturnedGoods() {
        return DBManager.getInstance().getPhoneMatchReturnedGoods(mICacheService.getEntityId(),mICacheService.getUserId());
    }

    @Override
    public KdsHandleResult doMark(GoodsDishDO gddo) {
        KdsHandleResult result = gddo.mark();

        handleResult(result);

        if (KdsServiceManager.getConfigService().isOrderModeUser()) {
            OrderDishDO orderDishDO = KdsServiceManager.getOrderCashService().getOrder(gddo.getOrderId());
            if (EmptyUtils.isNotEmpty(orderDishDO)) {
                orderDishDO.setHasHandled(1);
            }
        }

        KdsServiceManager.getPrinterService().printInstance(gddo, result);

        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("配菜失败：" + result.toString()));
        }
        return result;
    }

    @Override
    public void doUnMark(GoodsDishDO gddo) {
        KdsHandleResult result = gddo.unMark();
        handleResult(result);
        if (KdsServiceManager.getConfigService().isOrderModeUser()) {
            OrderDishDO orderDishDO = KdsServiceManager.getOrderCashService().getOrder(gddo.getOrderId());
            if (EmptyUtils.isNotEmpty(orderDishDO)) {
                orderDishDO.setHasHandled(0);
            }
        }
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("恢复配菜标记失败：" + result.toString()));
        }
    }

    @Override
    public void doMatch(GoodsDishDO gddo) {
        KdsHandleResult result = gddo.handle();
        handleResult(result);
        KdsServiceManager.getPrinterService().printInstance(gddo, result);

        if (KdsServiceManager.getConfigService().isMergeSystem()) {
            updateMergeDish(gddo);
        }

        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("配菜失败：" + result.toString()));
        }
    }


    @Override
    public void doForceMatch(GoodsDishDO gddo) {
        KdsHandleResult result = gddo.forceHandle();
        handleResult(result);

        KdsServiceManager.getPrinterService().printInstance(gddo, result);

        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("强制配菜失败：" + result.toString()));
        }
    }


    @Override
    public void unMatch(GoodsDishDO gddo) {
        KdsHandleResult result = gddo.unHandle();
        handleResult(result);

        if (KdsServiceManager.getConfigService().isMergeSystem()) {
            gddo.setStatus(1);
            updateMergeDish(gddo);
        }
        if (result.isFail()) {
            Monitor.postCatchException(new Throwable("恢复配菜失败：" + result.toString()));
        }

        if (mIsMultiScreen) {
            gddo.setStatus(1);
            createMultiScreenNormalCache(gddo);
        }
    }

    @Override
    public synchronized List<GoodsDishDO> getWaitMatchScreenDish(String screenId) {
        List<GoodsDishDO> dishList = new ArrayList<>();
        if (mMultiScreenDishCache.containsKey(screenId)) {
            dishList = new ArrayList<>(mMultiScreenDishCache.get(screenId).values());
            if (EmptyUtils.isNotEmpty(dishList)) {
                Collections.sort(dishList, KdsServiceManager.getConfigService().isMakeTopSystem() ? SortUtils.addTopSort : SortUtils.sortByInstanceTime);
            }
        }
        return dishList;
    }

    @Override
    public void doScreenMatch(String screenId, GoodsDishDO gddo) {
        // Matching runs first, outside this method's lock block. The dish id is then removed from
        // every screen, not only screenId, because one dish can be routed to several screens.
        doMatch(gddo);

        synchronized (this) {
            Collection<HashMap<Long, GoodsDishDO>> maps = mMultiScreenDishCache.values();
            for (Map<Long, GoodsDishDO> map : maps) {
                map.remove(gddo.getId());
            }
        }
    }

    @Override
    public void reprint(AbstractInstanceHandler handler) {
        // Hands the handler straight to the printer service; nothing here reads or changes state.
        KdsServiceManager.getPrinterService().rePrintInstance(handler);
    }

    @Override
    public void reprintRetreat(AbstractInstanceHandler handler) {
        // The second argument is passed as null.
        KdsServiceManager.getPrinterService().rePrintRetreatInstance(handler, null);
    }

    /*
    如果有配菜成功或者失败，开始同步数据
     */
    private void handleResult(KdsHandleResult result) {
        // Called for every result, whether it succeeded or failed.
        KdsServiceManager.getUploadService().upload(result);
    }

    @Override
    public Map<String, GoodsSumVo> getSumByMenuId() {
        Map<String, GoodsSumVo> stringGoodsSumHashMap = new HashMap<>();
        Cursor cursor = null;
        String sql = "SELECT MENU_ID , INSTANCE_NAME ,SUM(DISPLAY_NUM) - SUM(COOKED_NUM) FROM KDS_INSTANCE_SPLIT_USER " +
                "WHERE ENTITY_ID = ? " +
                "AND  USER_ID = ? " +
                "AND  COOK_STATUS = ? " +
                "AND  KDS_TYPE = ? " +
                "AND  INSTANCE_STATUS <> ? " +
                "AND  ORDER_STATUS <> ? " +
                "AND  TYPE IN (?,?,?) " +
                "AND  INSTANCE_LOAD_TIME >= ? " +
                "GROUP BY MENU_ID,INSTANCE_NAME";

        LogUtils.INSTANCE.d("sql ", sql);
        try {
        // Arguments bind in placeholder order: cook status 1, KDS type 1, instance status ≠ 3,
        // order status ≠ 3, type in (1, 3, 10), then a load time no older than 86400000 ms, which
        // is 24 hours.
        cursor = DBManager.getInstance().getDaoSession().getDatabase().rawQuery(sql,
                new String[]{mICacheService.getEntityId(),
                        mICacheService.getUserId(),
                        "1",
                        "1",
                        "3",
                        "3",
                        "1",
                        "3",
                        "10",
                        String.valueOf(System.currentTimeMillis() - 86400000L)});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                LogUtils.INSTANCE.d("getSumByMenuId", "menuid " + cursor.getString(0) + " name " + cursor.getString(1) + " sum " + cursor.getLong(2));
                String menuId = cursor.getString(0);
                String instanceName = cursor.getString(1);
                // The sum column is read as a string and parsed with Double.valueOf. The cursor is
                // closed in finally, even when the loop throws.
                stringGoodsSumHashMap.put(menuId + "_" + instanceName, new GoodsSumVo(cursor.getString(0), cursor.getString(1), Double.valueOf(cursor.getString(2))));
            }
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return stringGoodsSumHashMap;
    }

    @Override
    public List<GoodsDishDO> getScanDishs(String dishNo) {
        List<GoodsDishDO> goodsDishDOs = new ArrayList<>();
        List<InstanceSplitUserTable> instanceSplitUserTables = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder()
                .where(InstanceSplitUserTableDao.Properties.EntityId.eq(mICacheService.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(mICacheService.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceBillId.like("%" + dishNo))
                .build().list();
        for (InstanceSplitUserTable ist : instanceSplitUserTables) {
            goodsDishDOs.add(new GoodsDishDO(ist, ist.getMarkStatus()));
        }
        return goodsDishDOs;
    }

    /**
     * 查询一天内的待配菜数据
     */
    private List<GoodsDishDO> getWaitMatchGoods(String entityId, String userId) {
        QueryBuilder<InstanceSplitUserTable> builder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        builder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(1))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - 86400000L));
        // A null list becomes an empty one, so callers can iterate without a check.
        List<InstanceSplitUserTable> tmp = builder.list();
        if (tmp == null) {
            return new ArrayList<>();
        } else {
            return GoodsDishDO.trans2GoodsDishs(tmp, 1);
        }
    }
}
