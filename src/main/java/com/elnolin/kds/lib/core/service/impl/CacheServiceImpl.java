/*
 * Holds two in-memory caches whose use depends on the configured work mode. One is the set of menu
 * ids to print; the other is head-chef order records grouped by order id and mirrored to shared
 * preferences. init creates the ConfigApi client. In head-chef mode it reloads records younger
 * than twelve hours; in make, swipe or manufacture mode it fetches printable menus asynchronously.
 * getEntityId and getUserId read the warehouse first and fall back to the account service.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;

import com.ralsalor.mobile.network.service.NetworkService;
import com.google.gson.reflect.TypeToken;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.ICacheService;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.lib.entity.headchef.ChefOrderRecordBean;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CacheServiceImpl implements ICacheService {

    /**
     * Menu ids whose dishes print. getPrintMenus fills it asynchronously and updateMenus replaces
     * its contents.
     */
    private Set<String> mCacheSet = new HashSet<>();

    private static final String recordKey = "recordKey";

    protected ConfigApi mConfigApi;

    /**
     * Twelve hours in milliseconds: 1000 × 60 × 60 × 12 = 43,200,000. Head-chef records older than
     * this are dropped.
     */
    public static final long TIME_OUT_MILLIS = 1000 * 60 * 60 * 12;

    /**
     * Index of dataList by orderId. Both hold the same bean objects, but only dataList is
     * persisted.
     */
    private Map<String, List<ChefOrderRecordBean>> recordMap = new HashMap<>();

    private List<ChefOrderRecordBean> dataList = new ArrayList<>();

    @Override
    public void init(Context context) {
        // Created before the mode checks because getPrintMenus uses it straight away.
        mConfigApi = NetworkService.getDefault().create(ConfigApi.class);
        //  获取后厨日志数据
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
            initHeadChefData();
        }
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MAKE ||
                KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_SWIPE ||
                KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {

            getPrintMenus();
        }
    }

    private void initHeadChefData() {
        String recordsString = SharedPreferences.HeadChefRecord.get(recordKey, "");
        // When nothing was stored, this skips the load and the rewrite below.
        if (!recordsString.isEmpty()) {
            List<ChefOrderRecordBean> cacheList = GsonUtils.gson().fromJson(recordsString, new TypeToken<List<ChefOrderRecordBean>>() {
            }.getType());
            if (cacheList != null && cacheList.size() > 0) {
                for (ChefOrderRecordBean bean : cacheList) {
                    long recordTime = bean.time;
                    // A record stamped 13 hours ago gives 46,800,000 > 43,200,000 and is skipped,
                    // so it goes into neither dataList nor the map.
                    if (System.currentTimeMillis() - recordTime > TIME_OUT_MILLIS) {
                        continue;
                    }
                    dataList.add(bean);
                    if (recordMap.containsKey(bean.orderId)) {
                        List<ChefOrderRecordBean> tempList = recordMap.get(bean.orderId);
                        tempList.add(bean);
                    } else {
                        List<ChefOrderRecordBean> list = new ArrayList<>();
                        list.add(bean);
                        recordMap.put(bean.orderId, list);
                    }
                }
            }
            // Writes back only the kept records, so expired ones are pruned from storage on each
            // head-chef start.
            SharedPreferences.HeadChefRecord.put(recordKey, GsonUtils.gson().toJson(dataList));
        }
    }

    @Override
    public String getEntityId() {
        String entityId = (String) WarehouseUtils.get(WarehouseUtils.ENTITY_ID);
        if (EmptyUtils.isEmpty(entityId)) {
            AccountEntity account = KdsServiceManager.getAccountService().getAccountInfo();
            if (account != null) {
                entityId = account.getEntityId();

            }
        }
        // Never returns null: when both sources lack an id, the result is an empty string.
        return entityId == null ? "" : entityId;
    }

    @Override
    public String getUserId() {
        String userId = (String) WarehouseUtils.get(WarehouseUtils.USER_ID);
        if (EmptyUtils.isEmpty(userId)) {
            AccountEntity account = KdsServiceManager.getAccountService().getAccountInfo();
            if (account != null) {
                userId = account.getUserId();
            }
        }
        return userId == null ? "" : userId;
    }

    @Override
    public boolean printMenu(String menuId) {
        return mCacheSet.contains(menuId);
    }

    @Override
    public void updateMenus(Set<String> menuSet) {
        // Clears first so the set equals menuSet exactly; a getPrintMenus response arriving later
        // still adds its ids on top.
        mCacheSet.clear();
        mCacheSet.addAll(menuSet);
    }

    @Override
    public List<ChefOrderRecordBean> getHeadChefRecordList(String orderId) {
        if (recordMap.containsKey(orderId)) {
            List<ChefOrderRecordBean> tempList = recordMap.get(orderId);
            if (tempList == null) {
                tempList = new ArrayList<>();
            }
            // Sorts the stored list in place, newest first, because the comparator swaps its
            // arguments. For example, times 100 and 300 come back as 300, 100.
            Collections.sort(tempList, (bean1, bean2) -> compareAsc(bean2.time, bean1.time));
            return tempList;
        }
        return new ArrayList<>();
    }

    @Override
    public void addChefOrderRecord(ChefOrderRecordBean bean) {
        dataList.add(bean);
        if (recordMap.containsKey(bean.orderId)) {
            List<ChefOrderRecordBean> tempList = recordMap.get(bean.orderId);
            if (tempList == null) {
                tempList = new ArrayList<>();
            }
            tempList.add(bean);
        } else {
            List<ChefOrderRecordBean> list = new ArrayList<>();
            list.add(bean);
            recordMap.put(bean.orderId, list);
        }
        // Rewrites the whole list on every add, so storage matches dataList after each call.
        SharedPreferences.HeadChefRecord.put(recordKey, GsonUtils.gson().toJson(dataList));
    }

    /**
     * 从服务端获取需要打印的菜品
     */
    private void getPrintMenus() {
        RalsalorSubscriber ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsKindMenuDo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsKindMenuDo>> response) {
                Iterator<KdsKindMenuDo> iterator = response.getData().iterator();
                while (iterator.hasNext()) {
                    for (KdsMenuVo vo : iterator.next().getMenuList()) {
                        // Only entries flagged print are added. The set is not cleared here, so
                        // ids already present stay.
                        if (vo.getPrint()) {
                            mCacheSet.add(vo.getMenuId());
                        }
                    }
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        AccountEntity accountService = KdsServiceManager.getAccountService().getAccountInfo();
        // Requests the plan menus for the current mode and the account's entity and user ids. The
        // result arrives later through the subscriber above.
        mConfigApi.getKdsPlanMenus(KdsServiceManager.getConfigService().getModeType(), accountService.getEntityId(), accountService.getUserId()).compose(ApiTransfomer.norTransformer()).subscribe(ralsalorSubscriber);
    }

    /**
     * Returns -1, 0 or 1 by comparing the two longs directly. Subtracting them and casting to int
     * could overflow for large differences.
     */
    public static int compareAsc(long x, long y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
