/*
 * Polls the server for kitchen display instance records every 10 seconds, merges them into the
 * local greenDAO table, and passes each change to the display, speech, printer and upload
 * services. init injects the two APIs and builds two periodic tasks; start schedules them on a
 * three-thread pool and destroy shuts that pool down, which either task also does once neither the
 * account service nor the offline client reports a login. A successful poll runs
 * handleNewInstanceData, filterInstances, saveDB (calling needSave per record inside one
 * transaction), updateInstance, confirmSplitInstance and then an optional upload. needSave records
 * what it finds in instance fields and static flags that saveDB clears at the start of each batch
 * and updateInstance reads afterwards, so these steps must run in that order while the
 * synchronized handler holds the lock.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;
import android.os.Build;
import android.system.ErrnoException;
import android.text.TextUtils;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.config.AppEnv;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.DataSyncApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.di.component.DaggerDataSyncServiceComponent;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.base.http.RetrofitUrlManager;
import com.elnolin.kds.lib.core.print.entity.PrintChangeOrderEntity;
import com.elnolin.kds.lib.core.print.entity.PrintHurryAndStartInstanceEntity;
import com.elnolin.kds.lib.core.print.entity.SimpleInstanceMsgBillVO;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.kds.lib.core.service.IDataSyncService;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceSplitUserData;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.KdsSplitPo;
import com.elnolin.kds.lib.entity.common.WorkSetting;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;
import com.elnolin.kds.lib.entity.event.DingMsEvent;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.lib.entity.event.SwipeDataRefreshEvent;
import com.elnolin.kds.lib.entity.event.UIRefreshEvent;
import com.elnolin.kds.lib.entity.login.KdsPlanUser;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据同步Server
 */

public class DataSyncServiceImpl implements IDataSyncService {
    private static final String TAG = "DataSyncServiceImpl";

    /**
     * Minimum gap of 60000 ms between two crash-monitor reports of a poll failure that is not
     * network-related; onFail measures it against lastPostExceptionMillis.
     */
    private static final long INTERNAL_POST_EXCEPTION = 60000L;
    /**
     * Longer gap of 300000 ms (five minutes) used instead when the failure cause is a
     * SocketTimeoutException or ErrnoException.
     */
    private static final long INTERNAL_POST_TIMEOUT_EXCEPTION = 60000L * 5;

    /**
     * Set by needSave when a record is missing locally and its status is not 3. autoHandleBySwipe
     * can clear it again, and updateInstance copies the final value onto refreshEvent. The field
     * is static, so every instance of this class shares it.
     */
    private static volatile boolean hasNewInstance = false;
    /**
     * Set together with each addition to reFoundInstanceList; updateInstance announces retreats
     * only when this flag is set and that list is non-empty.
     */
    private static volatile boolean hasReFound = false;
    /**
     * Time of the last monitor report sent from onFail. It starts at 0, so the first failure is
     * reported, because the current time minus 0 exceeds either interval.
     */
    private static volatile long lastPostExceptionMillis;

    /**
     * Filled by the component that init builds, so init must run before any poll or confirm call
     * uses it.
     */
    @Inject
    protected DataSyncApi mDataSyncApi;
    /**
     * Used only by getUserInfo to fetch the plan users for manufacturing mode.
     */
    @Inject
    protected ConfigApi mConfigApi;


    /**
     * Built in init and run every 30 s by start; refreshes the screen and rechecks the network.
     */
    private Runnable mRefreshUITask;
    /**
     * Built in init and run every 10 s by start; polls for instances and triggers the old-data
     * cleanup.
     */
    private Runnable mGetInstanceTask;
    /**
     * Allows only one list request in flight. It is set before subscribing and cleared in both
     * onSuccess and onFail, so later ticks skip polling while a request or its batch processing is
     * pending.
     */
    private volatile boolean isSyncing;    //是否正在同步数据

    /**
     * One event object is reused for every post; updateInstance sets its new-instance flag just
     * before each post.
     */
    private InstanceRefreshEvent refreshEvent = new InstanceRefreshEvent();
    private SwipeDataRefreshEvent swipeDataRefreshEvent = new SwipeDataRefreshEvent();
    /**
     * Created in start and set to null by destroy; isAlive reports false once it is null or
     * terminated.
     */
    private ScheduledExecutorService mRefreshUIService;
    /**
     * Records from the current batch whose operateVer is greater than their needUpload value.
     * handleNewInstanceData sends them to the upload service unless swipe mode is on.
     */
    private List<InstanceSplitUserTable> needUpload = new ArrayList<>();
    /**
     * Existing records whose start time went from 0 or less to a positive value, limited to
     * NORMAL, SETMEALSUB and COMBINESUB types that still need handling locally;
     * checkStartInstanceNums groups them by order.
     */
    private List<InstanceSplitUserTable> startInstanceList = new ArrayList<>();
    /**
     * Keyed by the local (old) order id. Each value holds exactly two entries, the first local and
     * the first server record that moved away from that order, and printCombineInstance takes the
     * slip header and topic from them.
     */
    private Map<String, List<InstanceSplitUserTable>> combineInstanceMap = new HashMap<>();
    /**
     * Keyed like combineInstanceMap, but holds every server record that moved away from that
     * order; these become the item lines of the printed slip.
     */
    private Map<String, List<InstanceSplitUserTable>> mCombineAllInstanceMap = new HashMap<>();
    /**
     * Keyed by the unchanged order id of a record whose seat code changed; holds the first local
     * and server pair, used for the seat-change slip header.
     */
    private Map<String, List<InstanceSplitUserTable>> transInstanceMap = new HashMap<>();
    /**
     * Every server record of that order whose seat code changed in this batch, listed on the
     * seat-change slip.
     */
    private Map<String, List<InstanceSplitUserTable>> mTransAllInstanceMap = new HashMap<>();
    //停止上菜
    private List<InstanceSplitUserTable> stopStartInstanceList = new ArrayList<>();
    /**
     * Records that are status 3 on arrival, or that turned to status 3 while still needing
     * handling locally; updateInstance announces them by speech and, optionally, by notice events.
     */
    private List<InstanceSplitUserTable> reFoundInstanceList = new ArrayList<>();


    /**
     * Needs to run once before start: it injects the APIs and only builds the tasks, it does not
     * schedule them.
     */
    @Override
    public void init(Context context) {
        DaggerDataSyncServiceComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
        // A logged-out state stops the whole scheduler through destroy, but checkNetwork still
        // runs at the end of this run.
        this.mRefreshUITask = () -> {
            boolean isLogin = KdsServiceManager.getAccountService().isLogin() || KdsServiceManager.getOfflineService().getKDSClientService().isLogin();

            if (isLogin) {
                EventBus.getDefault().post(new UIRefreshEvent());
                LogUtils.INSTANCE.d(TAG, "刷新界面");
            } else {
                destroy();
            }
            // Writes the shared network flag that the poll task reads, so network state is
            // rechecked only every 30 s.
            checkNetwork();
        };
        // Polling is skipped, not stopped, while the flag from checkNetwork is false. Before the
        // first refresh run, the flag holds whatever AppEnv starts with.
        this.mGetInstanceTask = () -> {
            boolean isLogin = KdsServiceManager.getAccountService().isLogin() || KdsServiceManager.getOfflineService().getKDSClientService().isLogin();

            if (isLogin) {
                if (AppEnv.getNewInstance().isNetWorkAvailable()) {
                    getInstanceSpiltUser();
                }
            } else {
                destroy();
            }
            // Runs on every tick, even when the poll was skipped for lack of network.
            checkOldData();
        };
    }



    private void checkOldData() {
        // The timeout timer is reset on the calling thread before the clear job is handed to the
        // shared default executor, so the scheduled tick itself does not wait for the delete.
        if (DBManager.getInstance().needClearTimeoutInstance()) {
            DBManager.getInstance().resetClearTimeoutMills();
            MPThreadManager.defaultService().execute(
                    () -> {
                        // Exceptions are caught and reported here. An uncaught exception in a
                        // scheduleAtFixedRate task would cancel all of its later runs, but this
                        // job runs on a separate executor.
                        try {
                            DBManager.getInstance().clearTimeoutInstance();
                        } catch (Exception e) {
                            Monitor.postCatchException(e);
                        }
                    }
            );
        }
    }

    private void checkNetwork() {
        // While the device stays offline, this shows the toast and plays the speech prompt again
        // on each 30 s refresh.
        if (NetworkUtils.isNetWorkAvailable(Utils.getContext())) {
            AppEnv.getNewInstance().setNetWorkAvailable(true);
        } else {
            AppEnv.getNewInstance().setNetWorkAvailable(false);
            ToastUtils.showShortSafeError(R.string.network_error);

            KdsServiceManager.getTtsService().playNetworkMessage();
        }
    }

    @Override
    public void start() {
        LogUtils.INSTANCE.d("TAG", "START");
        // Three threads for two periodic tasks. With fixed-rate scheduling a run that overruns
        // delays the next run of the same task instead of overlapping it.
        mRefreshUIService = Executors.newScheduledThreadPool(3);
        // The first UI refresh, and so the first network check, happens 30 s after start.
        mRefreshUIService.scheduleAtFixedRate(mRefreshUITask, 30, 30, TimeUnit.SECONDS);
        // The first poll runs immediately, then every 10 s.
        mRefreshUIService.scheduleAtFixedRate(mGetInstanceTask, 0, 10, TimeUnit.SECONDS);
        // Copies the current config into DBManager once; later config changes need another call to
        // initWorkSetting.
        initWorkSetting();
    }

    @Override
    public synchronized void destroy() {
        if (mRefreshUIService != null) {
            mRefreshUIService.shutdownNow();
            mRefreshUIService = null;
            LogUtils.INSTANCE.d("TAG", "destroy");
        }
    }

    @Override
    public boolean isAlive() {
        // Read once into a local so the null check and isTerminated use the same executor even if
        // destroy clears the field in between.
        ScheduledExecutorService mRefreshUIService = this.mRefreshUIService;
        return mRefreshUIService != null && !mRefreshUIService.isTerminated();
    }


    @Override
    public void getUserInfo() {
        // Only manufacturing mode needs the plan-user list. It is cached in the make cache
        // service, where getMakeUserId reads it.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanUser>>>() {
                @Override
                public void onSuccess(ApiResponse<List<KdsPlanUser>> data) {
                    KdsServiceManager.getMakeCacheService().saveData(data.getData());
                }

                @Override
                public void onFail(BaseException e) {
                    // On failure the cache keeps whatever it held before.
                    e.handleException(e);
                }

                @Override
                public void onComplete() {

                }
            });
            mConfigApi.getUserInfos(ConfigConstant.WORK_TYPE_MANUF)
                    .compose(ApiTransfomer.norTransformer())
                    .subscribe(subscriber);
        }
    }

    public void initWorkSetting() {
        // Combines make-by-swipe and the mode type into one WorkSetting stored in DBManager.
        IConfigService configService = KdsServiceManager.getConfigService();
        WorkSetting workSetting = new WorkSetting();
        workSetting.setNeedMakeFirst(configService.isMakeBySwipeSystem());
        workSetting.setWorkMode(configService.getModeType());
        DBManager.getInstance().setWorkSetting(workSetting);
    }

    @Override
    public synchronized void getInstanceSpiltUser() {
        // Skips the poll when a request is already pending, when the mode type is 0, or in
        // head-chef mode. Because the method is synchronized, the check and the set of isSyncing
        // are atomic among its callers.
        if (!isSyncing && KdsServiceManager.getConfigService().getModeType() != 0 && KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_HEADCHEF) {
            isSyncing = true;
            LogUtils.INSTANCE.d(TAG, "#thread# getInstanceSpiltUser:before" + Thread.currentThread().getName() + "：" + Thread.currentThread().getId());
            RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<InstanceSplitUserData>>() {
                @Override
                public void onSuccess(ApiResponse<InstanceSplitUserData> msg) {
                    LogUtils.INSTANCE.d(TAG, "#thread# getInstanceSpiltUser:after" + Thread.currentThread().getName() + "：" + Thread.currentThread().getId());
                    // The full response goes to the monitor only when the list is non-empty, so
                    // empty polls are not uploaded.
                    if (msg.getData() != null && msg.getData().getInstanceSplitUserTableList() != null && msg.getData().getInstanceSplitUserTableList().size() > 0) {
                        MonitorHelper.uploadCustomData("?method=com.ralsalor.kds.getInstanceSplitList", GsonUtils.gson().toJson(msg));
                    }
                    // The batch is processed before isSyncing is cleared, so the next tick cannot
                    // start a new request while this batch is still being merged.
                    handleNewInstanceData(msg.getData());
                    isSyncing = false;
                }

                @Override
                public void onFail(BaseException e) {
                    MonitorHelper.uploadCustomData("?method=com.ralsalor.kds.getInstanceSplitList", GsonUtils.gson().toJson(e));
                    e.handleException(e);
                    //网络类错误的上报间隔更长
                    if (e.getCause() instanceof SocketTimeoutException
                            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && e.getCause() instanceof ErrnoException)) {
                        // Example: a timeout at t=100000 with last=0 is reported and last becomes
                        // 100000; another at t=200000 differs by 100000, less than 300000, so it
                        // is not reported. Both branches share lastPostExceptionMillis, so any
                        // report also silences the other kind for its interval.
                        if (System.currentTimeMillis() - lastPostExceptionMillis > INTERNAL_POST_TIMEOUT_EXCEPTION) {
                            Monitor.postCatchException(new Throwable("getInstanceSplitList network error kds_main:" + RetrofitUrlManager.getInstance().fetchDomain("kds_main"), e));
                            lastPostExceptionMillis = System.currentTimeMillis();
                        }
                    } else {
                        if (System.currentTimeMillis() - lastPostExceptionMillis > INTERNAL_POST_EXCEPTION) {
                            Monitor.postCatchException(new Throwable("getInstanceSplitList kds_main:" + RetrofitUrlManager.getInstance().fetchDomain("kds_main"), e));
                            lastPostExceptionMillis = System.currentTimeMillis();
                        }
                    }
                    isSyncing = false;
                }

                @Override
                public void onComplete() {

                }
            });

            // The mode type is read again here and sent with the request, so the server returns
            // records for this station's mode.
            int modeType = KdsServiceManager.getConfigService().getModeType();
            mDataSyncApi.getInstancesOrders(null, modeType)
                    .compose(ApiTransfomer.ioTransformer())
                    .subscribe(subscriber);
        }
    }

    private synchronized void handleNewInstanceData(InstanceSplitUserData data) {
        // An empty or null response ends the batch with no confirm, no upload and no refresh
        // event.
        if (EmptyUtils.isEmpty(data) || EmptyUtils.isEmpty(data.getInstanceSplitUserTableList())) {
            return;
        }

        // Records for another user, entity or mode, or marked invalid, are dropped before any
        // database work.
        List<InstanceSplitUserTable> instances = filterInstances(data.getInstanceSplitUserTableList());

        for (InstanceSplitUserTable instanceSplitUser : instances) {
            // A "--" cupboard box name is stored as null.
            if ("--".equals(instanceSplitUser.getCupboardBoxName())) {
                instanceSplitUser.setCupboardBoxName(null);
            }
            LogUtils.INSTANCE.d(TAG, "匹配同步菜 --" + instanceSplitUser.getInstanceName() + " | type:" + instanceSplitUser.getType());
        }

        // 新订单的数据
        List<InstanceSplitUserTable> pushUseOrderList = saveDB(instances);
        // saveDB returns null when the list is empty or the transaction failed; in either case
        // nothing is displayed, confirmed or uploaded for this batch.
        if (EmptyUtils.isEmpty(pushUseOrderList)) {
            return;
        }

        // updateInstance reads the lists, maps and flags that saveDB just filled, so it must come
        // after saveDB and before the next batch clears them.
        updateInstance(pushUseOrderList);
        // Confirms every filtered record, including those needSave dropped as older than the local
        // copy, but not the records filterInstances rejected.
        confirmSplitInstance(instances);
        // In swipe mode, records with pending local changes are not uploaded from here.
        if (EmptyUtils.isNotEmpty(needUpload) && !KdsServiceManager.getConfigService().isSwipeMode()) {
            KdsServiceManager.getUploadService().upload(new KdsHandleResult().setSplitUsers(needUpload));
        }
    }

    private List<InstanceSplitUserTable> saveDB(List<InstanceSplitUserTable> pushUseOrderList) {
        // Returns null, not an empty list, for empty input, which the caller treats the same as a
        // failure.
        if (EmptyUtils.isEmpty(pushUseOrderList)) {
            return null;
        }
        List<InstanceSplitUserTable> useOrderList;
        try {
            // Each insertOrReplace in needSave and autoPrintRetreat joins this transaction, so a
            // failure part way through rolls back the whole batch.
            DBManager.getInstance().getDaoSession().getDatabase().beginTransaction();
            useOrderList = new ArrayList<>();
            List<InstanceSplitUserTable> instanceList = new ArrayList<>();
            // Clears all per-batch state before the loop; these fields describe only the batch
            // being saved.
            needUpload.clear();
            startInstanceList.clear();
            combineInstanceMap.clear();
            mCombineAllInstanceMap.clear();
            mTransAllInstanceMap.clear();
            transInstanceMap.clear();
            stopStartInstanceList.clear();
            reFoundInstanceList.clear();
            hasNewInstance = false;
            hasReFound = false;
            for (InstanceSplitUserTable instanceSplitUserTable : pushUseOrderList) {
                QueryBuilder<InstanceSplitUserTable> instanceLocalBuilder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
                // Looks up the local copy by primary id; greenDAO's unique() returns null when
                // there is no row.
                instanceLocalBuilder.where(InstanceSplitUserTableDao.Properties.Id.eq(instanceSplitUserTable.getId()));

                InstanceSplitUserTable instanceLocal = instanceLocalBuilder.build().unique();
                // needSave writes the merged record itself and also fills the batch lists; a false
                // result means the server copy was older and nothing was written.
                boolean isNeedSave = needSave(instanceSplitUserTable, instanceLocal);
                if (!isNeedSave) {
                    LogUtils.INSTANCE.d(TAG, "save drop data " + instanceSplitUserTable.getId());
                    continue;
                }
                // 无论是否需要处理都记录下数据库的实例，但作为数据的补充，具体数据展示还需要其他条件判断
                useOrderList.add(instanceSplitUserTable);
                // Status 3 records other than set-meal subs and combine records are sent to
                // autoPrintRetreat after the loop. Set-meal subs are handled later by
                // handleRetreatChildDish.
                if (instanceSplitUserTable.getInstanceStatus() == 3
                        && instanceSplitUserTable.getType() != InstanceStatus.SETMEALSUB
                        && instanceSplitUserTable.getType() != InstanceStatus.COMBINE) {
                    instanceList.add(instanceSplitUserTable);
                }
                // For existing rows both values come from the local copy via holdLocalStatus,
                // unless an auto rule raised operateVer by one. Example: local operateVer 3 and
                // needUpload 3; autoHandleBySwipe sets 4, 4 > 3, so the record is queued for
                // upload.
                if (instanceSplitUserTable.getOperateVer() > instanceSplitUserTable.getNeedUpload()) {
                    needUpload.add(instanceSplitUserTable);
                }
            }
            // Runs after every record has been written, so autoPrintRetreat's own insertOrReplace
            // overwrites the row needSave saved.
            for (InstanceSplitUserTable instanceSplitUserTable : instanceList) {
                autoPrintRetreat(instanceSplitUserTable);
            }
            // Reached only when nothing threw; endTransaction in finally then commits. On an
            // exception it rolls back instead.
            DBManager.getInstance().getDaoSession().getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Monitor.postCatchException(e, true);
            return null;
        } finally {
            DBManager.getInstance().getDaoSession().getDatabase().endTransaction();
        }
        return useOrderList;
    }

    private boolean needSave(InstanceSplitUserTable serverData, InstanceSplitUserTable localData) {
        // A record missing locally is always inserted. Status 3 goes straight to the retreat list.
        // Otherwise it counts as new and the auto rules run with the server record as both
        // arguments, so the display counts come from the server copy itself.
        if (localData == null) {
            if (serverData.getInstanceStatus() == 3) {
                hasReFound = true;
                reFoundInstanceList.add(serverData);
            } else {
                hasNewInstance = true;
                autoHandleBySwipe(serverData, serverData);
                autoMatchInMultiType(serverData, serverData);
            }
            DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().insertOrReplace(serverData);
            return true;
        } else {
            // Only a strictly older server version is dropped. Example: local lastVer 7 and server
            // 6 returns false; server 7 is merged and saved again.
            if (serverData.getLastVer() < localData.getLastVer()) {
                return false;
            }
            //退单 退菜
            if (serverData.getInstanceStatus() == 3 && localData.getInstanceStatus() != 3) {
                if (InstanceStatus.isInstanceNeedHandle(localData)) {
                    hasReFound = true;
                    reFoundInstanceList.add(serverData);
                }
            }
            //起菜
            if (serverData.getStartTime() > 0 && (localData.getStartTime() <= 0)) {
                if (serverData.getType() == InstanceStatus.NORMAL || serverData.getType() == InstanceStatus.SETMEALSUB || serverData.getType() == InstanceStatus.COMBINESUB) {
                    if (InstanceStatus.isInstanceNeedHandle(localData)) {
                        startInstanceList.add(serverData);
                    }
                }
            }
            //停止上菜
            if (serverData.getIsWait() == 1 && localData.getIsWait() == 0) {
                if (serverData.getType() == InstanceStatus.NORMAL || serverData.getType() == InstanceStatus.SETMEALSUB || serverData.getType() == InstanceStatus.COMBINESUB) {
                    if (InstanceStatus.isInstanceNeedHandle(localData)) {
                        stopStartInstanceList.add(serverData);
                    }
                }
            }

            //档口切换并单，换台
            if (KdsServiceManager.getConfigService().isPrintTransOrder()) {
                //并单
                if (!TextUtils.equals(serverData.getOrderId(), localData.getOrderId())
                        && !TextUtils.equals(serverData.getOrderSeatCode(), localData.getOrderSeatCode())) {
                    // Both order id and seat code differ, so the record was merged into another
                    // order. Example: two dishes move from order A to B; combineInstanceMap[A]
                    // holds [local dish1, server dish1], and mCombineAllInstanceMap[A] holds
                    // [server dish1, server dish2].
                    if (serverData.getType() == InstanceStatus.NORMAL || serverData.getType() == InstanceStatus.SETMEALSUB || serverData.getType() == InstanceStatus.COMBINESUB) {
                        if (InstanceStatus.isInstanceNeedHandle(localData)) {
                            String orderId = localData.getOrderId();
                            // Only the first moved record of an order sets the header pair; later
                            // ones appear only in the full list.
                            if (!combineInstanceMap.containsKey(orderId)) {
                                List<InstanceSplitUserTable> newList = new ArrayList<>();
                                newList.add(localData);
                                newList.add(serverData);
                                combineInstanceMap.put(orderId, newList);
                            }
                            List<InstanceSplitUserTable> combineList;
                            if (mCombineAllInstanceMap.containsKey(orderId)) {
                                combineList = mCombineAllInstanceMap.get(orderId);
                                // Covers a key that is present but mapped to null, so the add
                                // below cannot hit a null list.
                                if (combineList == null) {
                                    combineList = new ArrayList<>();
                                }
                            } else {
                                combineList = new ArrayList<>();
                            }
                            combineList.add(serverData);
                            mCombineAllInstanceMap.put(orderId, combineList);
                        }
                    }
                }

                //换台
                if (TextUtils.equals(serverData.getOrderId(), localData.getOrderId())
                        && !TextUtils.equals(serverData.getOrderSeatCode(), localData.getOrderSeatCode())) {
                    // Same order id with a new seat code means the whole order changed tables;
                    // records are keyed by that shared order id.
                    if (serverData.getType() == InstanceStatus.NORMAL || serverData.getType() == InstanceStatus.SETMEALSUB || serverData.getType() == InstanceStatus.COMBINESUB) {
                        if (InstanceStatus.isInstanceNeedHandle(localData)) {
                            String orderId = serverData.getOrderId();
                            if (!transInstanceMap.containsKey(orderId)) {
                                List<InstanceSplitUserTable> newList = new ArrayList<>();
                                newList.add(localData);
                                newList.add(serverData);
                                transInstanceMap.put(orderId, newList);
                            }
                            List<InstanceSplitUserTable> transList;
                            if (mTransAllInstanceMap.containsKey(orderId)) {
                                transList = mTransAllInstanceMap.get(orderId);
                                if (transList == null) {
                                    transList = new ArrayList<>();
                                }
                            } else {
                                transList = new ArrayList<>();
                            }
                            transList.add(serverData);
                            mTransAllInstanceMap.put(orderId, transList);
                        }
                    }
                }
            }
            // Local-only fields must be copied first: the auto rules below compute the new
            // operateVer from the local value and rely on it being carried across.
            holdLocalStatus(localData, serverData);
            autoHandleBySwipe(localData, serverData);
            autoMatchInMultiType(localData, serverData);
            // The server object, now carrying local flags and any auto changes, replaces the row.
            DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().insertOrReplace(serverData);
            return true;
        }
    }

    private void holdLocalStatus(InstanceSplitUserTable local, InstanceSplitUserTable server) {
        // Keeps fields this device owns over the server values: the retreat print flag, retreat
        // and cancel-confirm flags, the upload counters, and hurry data. Any server values for
        // these are discarded.
        server.setRetreatPrintFlag(local.getRetreatPrintFlag());
        server.setHasRetreat(local.getHasRetreat());
        server.setInstanceCancelConfirmFlag(local.getInstanceCancelConfirmFlag());
        server.setOrderCancelConfirmFlag(local.getOrderCancelConfirmFlag());
        server.setNeedUpload(local.getNeedUpload());
        server.setOperateVer(local.getOperateVer());
        server.setHurryTime(local.getHurryTime());
        server.setHurryCount(local.getHurryCount());
    }

    private void autoHandleBySwipe(InstanceSplitUserTable local, InstanceSplitUserTable server) {
        // With swipe-change-make on, an unstarted item (cook or make status 1) follows its swipe
        // mark. Marks 2 or 4 complete it with the local display count. Mark 3 keeps status 1 but
        // records time, user and the marked count. Each path sets operateVer to local plus one so
        // the change is uploaded.
        if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
            if (server.getKdsType() == 1 && server.getCookStatus() == 1) {
                if (server.getMarkStatus() == 2 || server.getMarkStatus() == 4) {
                    server.setCookStatus(2);
                    server.setCookTime(System.currentTimeMillis());
                    server.setCookUser(server.getUserId());
                    server.setCookedNum(local.getDisplayNum());
                    server.setOperateVer(local.getOperateVer() + 1);
                    // Clears the batch-wide static flag. A later new record in the same batch sets
                    // it true again, but an earlier one's true value is lost.
                    hasNewInstance = false;
                } else if (server.getMarkStatus() == 3) {
                    server.setCookStatus(1);
                    server.setCookTime(System.currentTimeMillis());
                    server.setCookUser(server.getUserId());
                    server.setCookedNum(server.getMarkedNum());
                    server.setOperateVer(local.getOperateVer() + 1);
                }
            }
            // kdsType 4 follows the same rules on the make fields, with the user chosen by
            // getMakeUserId.
            if (server.getKdsType() == 4 && server.getMakeStatus() == 1) {
                if (server.getMarkStatus() == 2 || server.getMarkStatus() == 4) {
                    server.setMakeStatus(2);
                    server.setMakeTime(System.currentTimeMillis());
                    server.setMakeUser(getMakeUserId(server.getKdsPlanId(), server.getUserId()));
                    server.setMakeNum(local.getDisplayNum());
                    server.setOperateVer(local.getOperateVer() + 1);
                    hasNewInstance = false;
                } else if (server.getMarkStatus() == 3) {
                    server.setMakeStatus(1);
                    server.setMakeTime(System.currentTimeMillis());
                    server.setMakeUser(getMakeUserId(server.getKdsPlanId(), server.getUserId()));
                    server.setMakeNum(server.getMarkedNum());
                    server.setOperateVer(local.getOperateVer() + 1);
                }
            }
        }
    }

    private void autoMatchInMultiType(InstanceSplitUserTable local, InstanceSplitUserTable server) {
        // With match-all on, a multi-step item (count above 1) with at least one finished step is
        // marked done. It runs after autoHandleBySwipe, so an item that rule already set to status
        // 2 no longer qualifies.
        if (KdsServiceManager.getConfigService().isMatchAllSystem()) {
            // Cook status 4 also qualifies on the cook side; the make side accepts only status 1.
            if (server.getKdsType() == 1 && (server.getCookStatus() == 1 || server.getCookStatus() == 4)) {
                if (server.getCookCount() > 1 && server.getCookFinish() > 0) {
                    server.setCookStatus(2);
                    server.setCookTime(System.currentTimeMillis());
                    server.setCookUser(server.getUserId());
                    server.setCookedNum(local.getDisplayNum());
                    server.setOperateVer(local.getOperateVer() + 1);
                }
            }
            if (server.getKdsType() == 4 && server.getMakeStatus() == 1) {
                if (server.getMakeCount() > 1 && server.getMakeFinish() > 0) {
                    server.setMakeStatus(2);
                    server.setMakeTime(System.currentTimeMillis());
                    server.setMakeUser(getMakeUserId(server.getKdsPlanId(), server.getUserId()));
                    server.setMakeNum(local.getDisplayNum());
                    server.setOperateVer(local.getOperateVer() + 1);
                }
            }
        }
    }

    private String getMakeUserId(long kdsPlanId, String serverUserId) {
        // When exactly one user is cached for the plan, that user takes the credit; with none or
        // several, the server's user id is kept. The cache is filled by getUserInfo.
        List<KdsPlanUser> users = KdsServiceManager.getMakeCacheService().getUsers(kdsPlanId);
        if (EmptyUtils.isNotEmpty(users) && users.size() == 1) {
            return users.get(0).getUserId();
        }
        return serverUserId;
    }

    private List<InstanceSplitUserTable> filterInstances(List<InstanceSplitUserTable> instanceSplitUserTables) {
        List<InstanceSplitUserTable> result = new ArrayList<>();
        List<InstanceSplitUserTable> unMatchData = new ArrayList<>();

        // Keeps the server order of matching records; rejected ones are logged and uploaded to the
        // monitor in one batch.
        for (InstanceSplitUserTable table : instanceSplitUserTables) {
            if (matchUser(table)) {
                result.add(table);
            } else {
                LogUtils.INSTANCE.d(TAG, "unMatchUser  id " + table.getId() + " " + table.getInstanceName());
                unMatchData.add(table);
            }
        }


        if (unMatchData.size() > 0) {
            MonitorHelper.uploadCustomData("unMatchData", GsonUtils.gson().toJson(unMatchData));
        }
        return result;
    }

    private boolean matchUser(InstanceSplitUserTable instanceSplitUser) {
        //在线/离线,采取不同的取值方式
        String userId = getUserId();
        String entityId = getEntityId();
        // Without a logged-in identity every record is rejected, so an offline client with no
        // logged-in server filters out the whole batch.
        if (EmptyUtils.isEmpty(userId) || EmptyUtils.isEmpty(entityId)) {
            LogUtils.INSTANCE.d(TAG, "unMatchUser userId:" + userId + " | entityId:" + entityId);
            return false;
        }

        // The kdsType must equal this station's mode type, so a device shows only records for its
        // own role.
        return userId.equals(instanceSplitUser.getUserId())
                && entityId.equals(instanceSplitUser.getEntityId())
                && instanceSplitUser.getKdsType() == KdsServiceManager.getConfigService().getModeType()
                && instanceSplitUser.getIsValid() == 1;
    }

    private String getUserId() {
        String userId = "";
        // Offline mode takes the id from the local server session, and only when that session is
        // logged in; otherwise the empty string makes matchUser reject the record.
        if (KdsServiceManager.getOfflineService().isOffline()) {
            ClientService kdsClientService = KdsServiceManager.getOfflineService().getKDSClientService();
            if (EmptyUtils.isNotEmpty(kdsClientService.getServer()) && kdsClientService.getServer().isLogin()) {
                userId = kdsClientService.getServer().getUserId();
            }
        } else {
            userId = KdsServiceManager.getAccountService().getAccountInfo().getUserId();
        }

        return userId;
    }

    private String getEntityId() {
        String entityId = "";
        // Resolved the same way as getUserId: from the offline server session when offline, from
        // the account info otherwise.
        if (KdsServiceManager.getOfflineService().isOffline()) {
            ClientService kdsClientService = KdsServiceManager.getOfflineService().getKDSClientService();
            if (EmptyUtils.isNotEmpty(kdsClientService.getServer()) && kdsClientService.getServer().isLogin()) {
                entityId = kdsClientService.getServer().getEntityId();
            }
        } else {
            entityId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        }

        return entityId;
    }

    private boolean matchTime(InstanceSplitUserTable instance) {
        // 86400000 ms is 24 hours. Example: a record loaded 25 hours ago returns false, so it is
        // neither displayed nor printed as a retreat; null also returns false.
        if (instance != null) {
            //超过一天的数据不匹配
            return instance.getInstanceLoadTime() > System.currentTimeMillis() - 86400000L;
        }
        return false;
    }

    /**
     * 确认已拉取的订单
     */
    @Override
    public void confirmSplitInstance(List<InstanceSplitUserTable> instanceSplitUserTables) {
        // Sends each record's id with its lastVer as a JSON array, telling the server which
        // versions this device has pulled.
        List<KdsSplitPo> instanceSplitPo = new ArrayList<>();
        for (InstanceSplitUserTable instanceSplitUserTable : instanceSplitUserTables) {
            KdsSplitPo po = new KdsSplitPo();
            po.setId(instanceSplitUserTable.getId());
            po.setLastVersion(instanceSplitUserTable.getLastVer());
            instanceSplitPo.add(po);
        }
        LogUtils.INSTANCE.d(TAG, "#thread# confirmSplitInstance:before" + Thread.currentThread().getName() + "：" + Thread.currentThread().getId());
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> msg) {
                LogUtils.INSTANCE.d(TAG, "#thread# confirmSplitInstance:after" + Thread.currentThread().getName() + "：" + Thread.currentThread().getId());
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });

        // The outcome is only logged or passed to handleException; batch processing does not wait
        // for it and does not retry.
        mDataSyncApi.confirmGetInstanceSplitList(GsonUtils.gson().toJson(instanceSplitPo))
                .subscribe(subscriber);
    }


    private void updateInstance(List<InstanceSplitUserTable> modelInstanceSplits) {
        // Only records loaded within the last 24 hours reach the display services. The retreat,
        // start, pause and transfer steps below use the full list.
        List<InstanceSplitUserTable> instances = new ArrayList<>();
        for (InstanceSplitUserTable instanceSplitUserTable : modelInstanceSplits) {
            if (matchTime(instanceSplitUserTable)) {
                instances.add(instanceSplitUserTable);
            }
        }
        if (KdsServiceManager.getConfigService().isSwipeMode()) {

            // With order-mode user "1", every record updates the order cache and is passed on with
            // its own mark status.
            if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                KdsServiceManager.getOrderCashService().createOrUpdateOrder(instances);
                List<GoodsDishDO> dishs = new ArrayList<>();
                for (InstanceSplitUserTable instance : instances) {
                    dishs.add(new GoodsDishDO(instance, instance.getMarkStatus()));
                }
                KdsServiceManager.getSwipeDishService().upOrderModeGoods(dishs);
            } else {
                //页面单
                List<GoodsDishDO> dishs = new ArrayList<>();
                for (InstanceSplitUserTable instance : instances) {
                    // On the page list only unmarked or mark-3 NORMAL and SETMEAL items appear,
                    // with status 1; mark-2 items update the goods cache one at a time instead.
                    if ((instance.getMarkStatus() == 1 || instance.getMarkStatus() == 3) && (instance.getType() == InstanceStatus.NORMAL || instance.getType() == InstanceStatus.SETMEAL)) {
                        dishs.add(new GoodsDishDO(instance, 1));
                    }
                    if (instance.getMarkStatus() == 2) {
                        GoodsDishDO dish = new GoodsDishDO(instance, 2);
                        KdsServiceManager.getSwipeDishService().upGoodsCache(dish);
                    }
                }
                KdsServiceManager.getSwipeDishService().updateGoodsDishs(dishs);
            }

        } else if (KdsServiceManager.getConfigService().isMakeMode()) {
            // Make mode with order-mode user "1" updates orders only. Otherwise the merge screen
            // or the multi-screen list is updated; if neither is configured, no dish list is
            // updated.
            if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                KdsServiceManager.getOrderCashService().createOrUpdateOrder(instances);
            } else {
                if (KdsServiceManager.getConfigService().isMergeSystem()) {
                    List<GoodsDishDO> goodsDishDOList = new ArrayList<>();
                    boolean isShowWaiDish = KdsServiceManager.getConfigService().getShowWaitGoods();
                    for (InstanceSplitUserTable entity : instances) {
                        // Waiting items are left off the merge screen unless the show-waiting
                        // option is on.
                        if (!isShowWaiDish && 1 == entity.isWait) {
                            continue;
                        }
                        goodsDishDOList.add(new GoodsDishDO(entity, entity.getCookStatus()));
                    }
                    KdsServiceManager.getMatchDishService().updateMergeDishs(goodsDishDOList);
                } else if (KdsServiceManager.getConfigService().isMultiScreen()) {
                    List<GoodsDishDO> dishs = new ArrayList<>();
                    for (InstanceSplitUserTable instance : instances) {
                        dishs.add(new GoodsDishDO(instance, instance.getCookStatus()));
                    }
                    KdsServiceManager.getMatchDishService().updateScreenDishs(dishs);
                }
            }

        } else if (KdsServiceManager.getConfigService().isManuFMode()) {
            // Manufacturing mode lists dishes by make status and picks the merged or plain list
            // from the merge setting.
            List<GoodsDishDO> dishList = new ArrayList<>();
            for (InstanceSplitUserTable instance : instances) {
                dishList.add(new GoodsDishDO(instance, instance.getMakeStatus()));
            }
            if (KdsServiceManager.getConfigService().isMergeSystem()) {
                KdsServiceManager.getManuFDishService().updateMergeManuFDishs(dishList);
            } else {
                KdsServiceManager.getManuFDishService().updateManuFDishs(dishList);
            }
        }
        // Runs on every saved record, not just those within 24 hours, so late set-meal retreats
        // still flag their parent.
        handleRetreatChildDish(modelInstanceSplits);
        if (hasReFound && reFoundInstanceList.size() > 0) {
            // One speech call covers the whole retreat list; notice events, when enabled, go out
            // one per record.
            KdsServiceManager.getTtsService().playRefundMessage(reFoundInstanceList);
            if (isShowDingMsg()) {
                for (InstanceSplitUserTable instanceSplitUserTable : reFoundInstanceList) {
                    DingMsEvent dingMsEvent = new DingMsEvent();
                    dingMsEvent.type = "1";
                    dingMsEvent.seatName = OrderUtils.getCode(instanceSplitUserTable);
                    dingMsEvent.content = "退菜了";
                    dingMsEvent.instanceName = instanceSplitUserTable.instanceName;
                    EventBus.getDefault().post(dingMsEvent);
                }
            }
        }
        if (EmptyUtils.isNotEmpty(startInstanceList)) {
            checkStartInstanceNums();
        }
        if (EmptyUtils.isNotEmpty(stopStartInstanceList)) {
            checkStopStart();
        }
        // Transfer slips print only when the option is on, although needSave fills the maps only
        // under the same option.
        if (KdsServiceManager.getConfigService().isPrintTransOrder()) {
            if (EmptyUtils.isNotEmpty(combineInstanceMap)) {
                printCombineInstance();
            }
            if (EmptyUtils.isNotEmpty(transInstanceMap)) {
                printTransInstance();
            }
        }

        // Posted after every saved batch, with the flag telling listeners whether a new record
        // arrived.
        refreshEvent.setHasNewInstance(hasNewInstance);
        EventBus.getDefault().post(refreshEvent);
    }

    private void printCombineInstance() {
        for (Map.Entry<String, List<InstanceSplitUserTable>> entry : combineInstanceMap.entrySet()) {
            List<InstanceSplitUserTable> combineList = entry.getValue();
            // Each value was built with exactly two entries; the header uses the old seat, meal
            // mark and order code, while the topic names the new seat and order code.
            if (combineList != null && combineList.size() == 2) {
                InstanceSplitUserTable oldInstance = combineList.get(0);
                InstanceSplitUserTable newInstance = combineList.get(1);
                String topic = "并单到" + newInstance.getOrderSeatName() + "桌,No." + newInstance.getOrderCode();

                List<SimpleInstanceMsgBillVO> instances = new ArrayList<>();
                // The printed item lines come from every server record that moved from this order,
                // not just the header pair.
                List<InstanceSplitUserTable> combineAllInstances = mCombineAllInstanceMap.get(entry.getKey());
                if (combineAllInstances != null && !combineAllInstances.isEmpty()) {
                    for (InstanceSplitUserTable item : combineAllInstances) {
                        instances.add(new SimpleInstanceMsgBillVO(item));
                    }
                }
                PrintChangeOrderEntity po = new PrintChangeOrderEntity(oldInstance.getOrderSeatName(), oldInstance.getOrderMealMark(),
                        oldInstance.getOrderCode() + "", topic, "并单", instances);

                KdsServiceManager.getPrinterService().printChangeOrder(po);

            }

        }
    }

    private void printTransInstance() {
        for (Map.Entry<String, List<InstanceSplitUserTable>> entry : transInstanceMap.entrySet()) {
            List<InstanceSplitUserTable> transList = entry.getValue();
            // Same layout as printCombineInstance, with the old and new seat names in the topic
            // and a seat-change label.
            if (transList != null && transList.size() == 2) {
                InstanceSplitUserTable oldInstance = transList.get(0);
                InstanceSplitUserTable newInstance = transList.get(1);
                String topic = oldInstance.getOrderSeatName() + "换桌到" + newInstance.getOrderSeatName();
                List<SimpleInstanceMsgBillVO> instances = new ArrayList<>();
                List<InstanceSplitUserTable> transAllInstances = mTransAllInstanceMap.get(entry.getKey());
                if (!transAllInstances.isEmpty()) {
                    for (InstanceSplitUserTable item : transAllInstances) {
                        instances.add(new SimpleInstanceMsgBillVO(item));
                    }
                }
                PrintChangeOrderEntity po = new PrintChangeOrderEntity(oldInstance.getOrderSeatName(), oldInstance.getOrderMealMark(),
                        oldInstance.getOrderCode() + "", topic, "转桌", instances);
                KdsServiceManager.getPrinterService().printChangeOrder(po);
            }

        }
    }

    private boolean isShowDingMsg() {
        // Notices need the tips view on and the current mode's digit in the models string: make
        // "0", manufacturing "1", swipe "2", head chef "3". The check is a substring match, so
        // "0,2" enables make and swipe; any other mode returns false.
        if (!KdsServiceManager.getConfigService().isShowTipsView()) {
            return false;
        }

        String models = KdsServiceManager.getConfigService().getShowTipsViewInModels();
        int modeType = KdsServiceManager.getConfigService().getModeType();
        if (modeType == ConfigConstant.WORK_TYPE_MAKE) {
            return models.contains("0");
        } else if (modeType == ConfigConstant.WORK_TYPE_SWIPE) {
            return models.contains("2");
        } else if (modeType == ConfigConstant.WORK_TYPE_MANUF) {
            return models.contains("1");
        } else if (modeType == ConfigConstant.WORK_TYPE_HEADCHEF) {
            return models.contains("3");
        } else {
            return false;
        }
    }

    /**
     * 套餐子菜退菜
     */
    private void handleRetreatChildDish(List<InstanceSplitUserTable> serverData) {
        // Handles a set-meal sub retreated while its order is not status 3. The newest local
        // parent with the same entity, user and mode is marked as having a retreat, the child's
        // retreat is printed, and in swipe mode an unmarked parent is refreshed on screen.
        for (InstanceSplitUserTable instanceSplitUserTable : serverData) {
            if (instanceSplitUserTable.getType() == InstanceStatus.SETMEALSUB && instanceSplitUserTable.getInstanceStatus() == 3
                    && instanceSplitUserTable.getOrderStatus() != 3) {
                QueryBuilder<InstanceSplitUserTable> instanceLocalBuilder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
                instanceLocalBuilder.where(InstanceSplitUserTableDao.Properties.EntityId.eq(getEntityId()))
                        .where(InstanceSplitUserTableDao.Properties.UserId.eq(getUserId()))
                        .where(InstanceSplitUserTableDao.Properties.KdsType.eq(KdsServiceManager.getConfigService().getModeType()))
                        .where(InstanceSplitUserTableDao.Properties.InstanceId.eq(instanceSplitUserTable.getInstanceParentId()))
                        .orderDesc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);
                List<InstanceSplitUserTable> instanceLocals = instanceLocalBuilder.list();

                // 本地可能没有对应的父菜
                InstanceSplitUserTable parent = instanceLocals.isEmpty() ? null : instanceLocals.get(0);
                // A missing parent, or one already at status 3, is skipped; the child then gets no
                // retreat print from this path.
                if (parent != null && parent.getInstanceStatus() != 3) {
                    parent.setHasRetreat(1);
                    DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().insertOrReplace(parent);
                    autoPrintRetreat(instanceSplitUserTable);
                    if (KdsServiceManager.getConfigService().isSwipeMode()) {
                        if (parent.getMarkStatus() == 1) {
                            GoodsDishDO dish = new GoodsDishDO(parent, 1);
                            KdsServiceManager.getSwipeDishService().updateGoodsDish(dish);
                        }
                    }
                }
            }
        }
    }

    /**
     * 头单退单或者单个套餐子菜退单
     */
    private void autoPrintRetreat(InstanceSplitUserTable instanceSplitUser) {
        // ADDITION records are marked as printed and saved without printing.
        if (instanceSplitUser.getType() == InstanceStatus.ADDITION) {
            instanceSplitUser.setRetreatPrintFlag(1);
            DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().insertOrReplace(instanceSplitUser);
            return;
        }
        LogUtils.INSTANCE.d(TAG, "retreat to print  " + instanceSplitUser.getInstanceName() + "|| "
                + instanceSplitUser.getOrderSeatName() + "|| " + instanceSplitUser.getRetreatPrintFlag());
        // Once the flag is 1, a record is never printed again; holdLocalStatus carries the flag
        // across later server versions.
        if (instanceSplitUser.getRetreatPrintFlag() != 1) {
            // Prints only when retreat printing is on and the record is under 24 hours old; this
            // path leaves the flag as it is. Otherwise the record is marked as printed without
            // printing, so it is not looked at again.
            if (KdsServiceManager.getConfigService().isPrintRefoundUser() && matchTime(instanceSplitUser)) {
                KdsServiceManager.getPrinterService().rePrintRetreatInstance(new GoodsDishDO(instanceSplitUser, -1), null);
                LogUtils.INSTANCE.d(TAG, "should print  " + instanceSplitUser.getInstanceName() + "|| " + instanceSplitUser.getOrderSeatName());
            } else {
                instanceSplitUser.setRetreatPrintFlag(1);
                DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().insertOrReplace(instanceSplitUser);
            }
        }
    }


    private void checkStartInstanceNums() {
        Map<String, List<InstanceSplitUserTable>> instanceMap = new HashMap<>();
        String entityId = getEntityId();
        int modeType = KdsServiceManager.getConfigService().getModeType();
        // Groups the started records by order id, skipping records without one.
        for (InstanceSplitUserTable instance : startInstanceList) {
            String orderId = instance.getOrderId();
            if (orderId == null) {
                continue;
            }
            if (instanceMap.containsKey(orderId)) {
                instanceMap.get(orderId).add(instance);
            } else {
                List<InstanceSplitUserTable> instances = new ArrayList<>();
                instances.add(instance);
                instanceMap.put(instance.getOrderId(), instances);
            }
        }
        for (String orderId : instanceMap.keySet()) {
            // Runs after saveDB committed, so the local count includes this batch. Example: the
            // order has 3 local records; 3 started here means whole-order mode, 2 started means
            // per-dish mode.
            List<InstanceSplitUserTable> orderInstances = DBManager.getInstance().getInstancesByOrderId(orderId, entityId, modeType);
            if (orderInstances.size() == instanceMap.get(orderId).size()) {
                if (KdsServiceManager.getConfigService().isPrintHurryAndStartAllOrder()) {
                    // A whole-order start prints at most one slip, built from the first local
                    // record of the order.
                    KdsServiceManager.getPrinterService().printStartAndHurryInstance(new PrintHurryAndStartInstanceEntity(orderInstances.get(0), true, false));
                }
                KdsServiceManager.getTtsService().playStartInstanceMessage(instanceMap.get(orderId), true);
                if (isShowDingMsg()) {
                    DingMsEvent dingMsEvent = new DingMsEvent();
                    dingMsEvent.type = "4";
                    dingMsEvent.seatName = OrderUtils.getCode(instanceMap.get(orderId).get(0));
                    dingMsEvent.content = "起单了";
                    EventBus.getDefault().post(dingMsEvent);
                }
            } else {
                List<InstanceSplitUserTable> instances = instanceMap.get(orderId);
                // A partial start prints one slip and posts one notice per started dish.
                if (KdsServiceManager.getConfigService().isPrintHurryAndStart()) {
                    for (InstanceSplitUserTable item : instances) {
                        KdsServiceManager.getPrinterService().printStartAndHurryInstance(new PrintHurryAndStartInstanceEntity(item, false, false));
                    }
                }
                if (isShowDingMsg()) {
                    for (InstanceSplitUserTable tempItem : instances) {
                        DingMsEvent dingMsEvent = new DingMsEvent();
                        dingMsEvent.type = "3";
                        dingMsEvent.seatName = OrderUtils.getCode(tempItem);
                        dingMsEvent.content = "起菜了";
                        dingMsEvent.instanceName = tempItem.instanceName;
                        EventBus.getDefault().post(dingMsEvent);
                    }
                }
                KdsServiceManager.getTtsService().playStartInstanceMessage(instanceMap.get(orderId), false);
            }
        }
    }


    private void checkStopStart() {
        Map<String, InstanceSplitUserTable> map = new HashMap<>();
        // Keeps one record per order, the last one seen; records with a null or empty order id are
        // skipped.
        for (InstanceSplitUserTable table : stopStartInstanceList) {
            if (TextUtils.isEmpty(table.getOrderId())) {
                continue;
            }
            map.put(table.getOrderId(), table);
        }

        // Example: three dishes of one order paused in this batch produce one speech message and
        // at most one notice, using the last of them.
        for (String orderId : map.keySet()) {
            KdsServiceManager.getTtsService().playStopStartInstanceMessage(map.get(orderId));
            if (isShowDingMsg()) {
                DingMsEvent dingMsEvent = new DingMsEvent();
                dingMsEvent.type = "9";
                dingMsEvent.seatName = OrderUtils.getCode(map.get(orderId));
                dingMsEvent.content = "暂停上菜";
                EventBus.getDefault().post(dingMsEvent);
            }
        }
    }

}
