/*
 * Pulls orders, instances and instance bills from a cash register's local server into the local
 * kitchen-display database, and pushes locally changed rows up to a master server. checkIdle
 * records the server and starts two fixed-delay tasks: a poll 10 seconds apart whose result
 * reaches handleSync, and an upload check five minutes apart. handleSync, and handleAsync for
 * single fetched items, run on one single-thread executor. That executor handles orders, then
 * instances, then bills, notifies the users gathered in a thread-local, and moves the server's
 * sync times forward. Items whose processing returns false wait in copy-on-write lists and join
 * the next batch. Uploads select rows whose Uploadve is below LastVer and save the sent version
 * once the master accepts them.
 */
package com.elnolin.kds.lib.core.offline.logic;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.system.ErrnoException;

import com.ralsalor.chef.enums.ChefResultCode;
import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsPlan;
import com.ralsalor.kds.enums.KdsNotifyType;
import com.ralsalor.kds.logic.service.KdsLogicThreadLocalService;
import com.ralsalor.kds.vo.KdsPlanVo;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.config.AppEnv;
import com.elnolin.kds.lib.core.exception.ApiException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.LocalMasterServerApi;
import com.elnolin.kds.lib.core.network.api.cash.ICashLocalApi;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.base.http.ResponseCode;
import com.elnolin.kds.lib.core.offline.base.http.bean.HttpResult;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsSessionService;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsUserService;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseInstance;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseInstanceBill;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseOrder;
import com.elnolin.kds.lib.core.offline.cashline.bean.OrderInfoV3;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao;
import com.elnolin.kds.lib.core.offline.logic.di.DaggerChefComponet;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicCreateSplitUserService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicExchangeService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceBillService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitUserService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicOrderService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicParentService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicPlanService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessBillMsg;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessInstanceMsg;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicProcessOrderMsg;
import com.elnolin.kds.lib.core.offline.logic.service.KdsUserActionService;
import com.elnolin.kds.lib.core.offline.logic.utils.BoUtil;
import com.elnolin.kds.lib.core.offline.master.bean.FailedRecordVo;
import com.elnolin.kds.lib.core.offline.master.bean.SyncData;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.OfflineSubscriber;
import com.elnolin.kds.lib.core.offline.sdk.callback.IProcessCallBack;
import com.elnolin.kds.lib.core.util.CacheUtils;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.cashline.UserTable;
import com.elnolin.kds.lib.entity.db.dao.KdsConfigTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceBillTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceSplitTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsOrderTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanMenuTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanOrderKindTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanSeatTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsSplitStatusTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsConfigTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceBillTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitUserTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsOrderTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanMenuTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanOrderKindTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanSeatTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitStatusTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitUserTable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Description：从后厨通过服务端或Master传过来的数据中，解析出订单、子订单、批次
 */
public class ChefSoaService {


    /**
     * handleInstance reads the stored instance through this, so an update from the register keeps
     * that instance's load time and hurry flag.
     */
    @Inject
    public KdsInstanceDao kdsInstanceDao;

    /**
     * Sends the hurry notice in updateHurryFlag, and the data-update notice that notifyUser sends
     * after each batch.
     */
    @Inject
    public KdsNotifyService kdsNotifyService;

    /**
     * Source of the plan list returned by getKDSPlan.
     */
    @Inject
    public KdsPlanDao kdsPlanDao;

    /**
     * getUserById delegates here.
     */
    @Inject
    public KdsUserService kdsUserService;

    @Inject
    public KdsLockService lockService;

    /**
     * handleOrder reads the stored order through it, so the order processor receives both the
     * incoming state and the current stored state.
     */
    @Inject
    public ChefKdsLogicOrderService orderService;

    @Inject
    public ChefKdsLogicInstanceService instanceService;

    @Inject
    public ChefKdsLogicInstanceBillService instanceBillService;

    @Inject
    public ChefKdsLogicInstanceSplitService instanceSplitService;

    /**
     * Gives the users who have not confirmed the hurried instances, so only they get the hurry
     * notice.
     */
    @Inject
    public ChefKdsLogicInstanceSplitUserService instanceSplitUserService;

    @Inject
    public KdsCacheService cacheService;

    /**
     * Performs the hurry-flag update in updateHurryFlag.
     */
    @Inject
    public ChefKdsLogicExchangeService exchangeService;

    @Inject
    public ChefKdsLogicCreateSplitUserService createSplitUserService;

    /**
     * saveKdsPlan and deleteKdsPlan delegate here.
     */
    @Inject
    public ChefKdsLogicPlanService planService;

    @Inject
    public KdsSessionService sessionService;

    /**
     * handleInstanceBill reaches this through getInstance(), so the singleton's copy is the one in
     * use.
     */
    @Inject
    public ChefKdsLogicProcessBillMsg processBillMsg;

    /**
     * Called through getInstance() in handleInstance, with true as its second argument.
     */
    @Inject
    public ChefKdsLogicProcessInstanceMsg processInstanceMsg;

    /**
     * Called through getInstance() in handleOrder, inside each order's own transaction.
     */
    @Inject
    public ChefKdsLogicProcessOrderMsg processOrderMsg;

    @Inject
    public ChefKdsLogicParentService parentService;

    @Inject
    public KdsUserActionService userActionService;

    @Inject
    public ChefKdsLogicConfigService configService;

    /**
     * Created lazily by checkIdle with two threads and both periodic tasks. shutDown stops it and
     * sets it to null, so the next checkIdle builds and schedules it again.
     */
    private ScheduledExecutorService mScheduledExecutor;

    /**
     * Taken once from KdsServiceManager in the constructor. The poll and the single-item fetches
     * call the register through it.
     */
    private ICashLocalApi mCashLocalApi;

    /**
     * One worker thread over a queue bounded at 256, so batch handlers run one at a time in
     * submission order. The constructor builds it, and checkIdle rebuilds it only after shutDown
     * has set it to null. With 256 tasks waiting, execute rejects further work under the pool's
     * default policy, which throws.
     */
    private ExecutorService mSingleTaskExecutor;

    /**
     * Last server given to checkIdle. The poll task reads its entity id, sync password, root
     * address and sync times, and stops early while it is null.
     */
    private CashServer mCashServer;

    /**
     * Master-side API used by doUpload and uploadToServer; the Dagger component fills it in the
     * constructor.
     */
    @Inject
    LocalMasterServerApi mLocalMasterServerApi;

    /**
     * Delay between the end of one poll and the start of the next: 1000 * 10 = 10,000 ms.
     */
    private static final long INTERNAL = 1000 * 10;

    /**
     * 1000 * 30 * 10 = 300,000 ms, so the upload check runs five minutes after the previous one
     * ends.
     */
    private static final long UPLOAD_INTERNAL = 1000 * 30 * 10;

    /**
     * Set by hasNewInstance while a handleSync batch is running. That batch's finally block then
     * starts one extra poll and clears it, so a push that arrives mid-batch still leads to a poll.
     */
    private volatile boolean mHasNewInstances = false;

    /**
     * True from the moment handleSync hands work to the executor until that work's finally block.
     * While it is true, further handleSync calls return without queueing; handleAsync neither
     * reads nor sets it.
     */
    private volatile boolean mHandlingOrders = false;

    /**
     * Raised after each batch that completes. The upload task clears it only when doUpload emits,
     * so a failed upload is tried again five minutes later.
     */
    private volatile boolean mIsNeedUpload = false;

    /**
     * Bills whose processing returned false. handleInstanceBill empties it and re-adds whatever
     * fails again; duplicates are filtered with contains, so equality follows the bill class.
     */
    private CopyOnWriteArrayList<BaseInstanceBill> mFailedInstanceBills;

    /**
     * Instances to retry with the next handleInstance call, filled the same way.
     */
    private CopyOnWriteArrayList<BaseInstance> mFailedInstances;

    /**
     * Orders to retry with the next handleOrder call, filled the same way and, when processing
     * throws, with the remaining retried orders.
     */
    private CopyOnWriteArrayList<BaseOrder> mFailedOrders;

    /**
     * Static and shared by both error branches of the poll. A timeout report also holds back other
     * reports for the next minute, and any other report delays a timeout report for five minutes.
     */
    private static volatile long lastPostExceptionMillis;

    /**
     * 60,000 ms between reports of ordinary poll errors.
     */
    private static final long INTERNAL_POST_EXCEPTION = 1000 * 60;

    /**
     * 300,000 ms between reports of network timeouts and errno errors.
     */
    private static final long INTERNAL_POST_TIMEOUT_EXCEPTION = 1000 * 60 * 5;

    /**
     * Starts at 0, so the first checkOldData call cleans up at once. handleOldData sets it in its
     * finally block even when the cleanup failed.
     */
    private long mLastHandleOldDataTime;

    /**
     * 1000*60*60*24*2 = 172,800,000 ms, which still fits in int arithmetic before widening to
     * long. It serves both as the cleanup interval and as the minimum age of deleted rows.
     */
    private static final long TWO_DAYS_AGO = 1000 * 60 * 60 * 24 * 2;

    /**
     * Holder class: the JVM creates the instance when getInstance first touches this class, and
     * class initialization makes that creation happen once.
     */
    static class Single {
        static volatile ChefSoaService instance = new ChefSoaService();
    }

    public static ChefSoaService getInstance() {
        return Single.instance;
    }

    public ChefSoaService() {
        DaggerChefComponet.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);

        mFailedInstanceBills = new CopyOnWriteArrayList<>();
        mFailedInstances = new CopyOnWriteArrayList<>();
        mFailedOrders = new CopyOnWriteArrayList<>();

        // Built here so handleSync and handleAsync can submit work before checkIdle has ever run.
        // Each thread name carries its creation time in milliseconds.
        mSingleTaskExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(256),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(final Runnable r) {
                        return new Thread(r, "mSingleTaskExecutor#" + System.currentTimeMillis());
                    }
                });

        this.mCashLocalApi = KdsServiceManager.getCashLocalApi();
    }

    private boolean handlingOrders() {
        return this.mHandlingOrders;
    }

    /**
     * Poll task, run by the scheduler, by hasNewInstance and after a busy handleSync batch. It
     * asks the register for everything changed since the stored sync times.
     */
    private Runnable mGetInstanceFromTask = new Runnable() {
        @Override
        public void run() {
            // No server or no entity id means checkIdle has not yet received a usable server, so
            // there is nothing to poll.
            if (ChefSoaService.this.mCashServer == null || EmptyUtils.isEmpty(ChefSoaService.this.mCashServer.getEntityId())) {
                return;
            }
            // Skips the round trip while the device reports no network; the next scheduled run
            // tries again.
            if (!AppEnv.getNewInstance().isNetWorkAvailable()) {
                return;
            }
            // The stored op time is sent as JSON, exactly as the server's sync-time object holds
            // it.
            String optime = GsonUtils.gson().toJson(ChefSoaService.this.mCashServer.getOrderOptime().getGetInstanceOpTime());
            long getInstanceModifyTime = ChefSoaService.this.mCashServer.getOrderOptime().getGetInstanceModifyTime();
            // A modify time of 0 goes out as 1: a stored 0 is sent as "1", a stored 42 as "42".
            String modifyTime = GsonUtils.gson().toJson(getInstanceModifyTime == 0 ? 1 : getInstanceModifyTime);
            // The method code is appended to the register's local root address built by
            // CashServer.
            String url = ChefSoaService.this.mCashServer.getCashLocalServerRoot(".cash_register?m=100001");
            try {
                // The empty string and null arguments are passed as they stand; the sync password
                // is the server's own.
                ChefSoaService.this.mCashLocalApi.getOrderDataByOpTime(url, "", null, ChefSoaService.this.mCashServer.getSyncPwd(), optime, modifyTime)
                        .subscribe(new DisposableObserver<OrderInfoV3>() {
                            @Override
                            public void onNext(OrderInfoV3 orderInfoV3) {

                                // Data arriving while the server does not report itself
                                // initialised is dropped. Otherwise it is logged to monitoring and
                                // handed to handleSync.
                                if (ChefSoaService.this.mCashServer.isInitialed()) {
                                    MonitorHelper.uploadCustomData("getOrderDataByOpTime", GsonUtils.gson().toJson(orderInfoV3));
                                    ChefSoaService.this.handleSync(orderInfoV3, ChefSoaService.this.mCashServer);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // ErrnoException exists from API 21 on, so the version test keeps
                                // older devices from evaluating that check. Timeouts and errno
                                // failures are reported at most once per five minutes.
                                if (e instanceof SocketTimeoutException || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && e instanceof ErrnoException)) {
                                    //超时异常特殊处理
                                    if ((System.currentTimeMillis() - lastPostExceptionMillis) > INTERNAL_POST_TIMEOUT_EXCEPTION) {
                                        Monitor.postCatchException(new Throwable("ChefSoaService getOrderDataByOpTime network error", e));
                                        lastPostExceptionMillis = System.currentTimeMillis();
                                    }
                                } else {
                                    //其他异常1分钟一次
                                    if ((System.currentTimeMillis() - lastPostExceptionMillis) > INTERNAL_POST_EXCEPTION) {
                                        Monitor.postCatchException(new Throwable("ChefSoaService getOrderDataByOpTime", e));
                                        lastPostExceptionMillis = System.currentTimeMillis();
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (Exception e) {
                // Exceptions thrown while the request is built or subscribed are only logged, not
                // reported to monitoring. Errors emitted by the stream go to onError above.
                LogUtils.INSTANCE.e("ChefSoaService", e.getMessage());
            }
        }
    };

    /**
     * Upload check that checkIdle schedules five minutes apart. It does nothing until a batch has
     * set mIsNeedUpload.
     */
    private Runnable mUploadTask = new Runnable() {
        @Override
        public void run() {
            if (!mIsNeedUpload) {
                return;
            }

            // No scheduler is given, so doUpload runs on the scheduler thread that called this
            // task.
            doUpload().subscribe(new DisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean b) {
                    // Cleared only on success; onError leaves the flag set for the next run.
                    mIsNeedUpload = false;
                }

                @Override
                public void onError(Throwable e) {
                    // ApiException carries its own handling, which runs before the error is
                    // reported.
                    if (e instanceof ApiException) {
                        ((ApiException) e).handleException((ApiException) e);
                    }
                    Monitor.postCatchException(new Throwable("ChefSoaService doUpload", e));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    };

    /**
     * 上传数据
     *
     * @param callBack
     */
    public void upload(final IProcessCallBack callBack) {
        // Without a master there is nothing to upload, so the callback ends at once.
        if (!KdsServiceManager.getOfflineService().hasKDSMaster()) {

            if (callBack != null) {
                callBack.end();
            }
            return;
        }
        // Runs on the io scheduler. The callback gets end() after the single emission, and onError
        // with the failure otherwise.
        doUpload().subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {

                if (callBack != null) {
                    callBack.end();
                }

            }

            @Override
            public void onError(Throwable e) {

                if (e instanceof ApiException) {
                    ((ApiException) e).handleException((ApiException) e);
                }


                if (callBack != null) {
                    callBack.onError((Exception) e);
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Three chained steps that stop at the first error. First it sends pending config and plan
     * rows to the master, then saves their upload versions in one transaction. Last it sends
     * orders, instances, bills, splits, split users, split statuses and split users v2, in that
     * order. It emits true once all three steps have passed.
     */
    private Observable<Boolean> doUpload() {
        return Observable.just("").flatMap(new Function<String, Observable<List<SyncData>>>() {
            @Override
            public Observable<List<SyncData>> apply(String response) throws Exception {
                List<KdsConfigTable> kdsConfigTableList;

                List<KdsPlanTable> kdsPlanTableList;

                List<KdsPlanMenuTable> kdsPlanMenuTableList;

                List<KdsPlanSeatTable> kdsPlanSeatTableList;

                List<KdsPlanOrderKindTable> kdsPlanOrderKindTableList;


                // A pending row has Uploadve less than LastVer. The comparison is between two
                // columns of the same row, so it is written as a raw SQL condition.
                kdsConfigTableList = DBMasterManager.getDaoSession().getKdsConfigTableDao().queryBuilder()
                        .where(new WhereCondition.StringCondition(KdsConfigTableDao.Properties.Uploadve.columnName + " < " + KdsConfigTableDao.Properties.LastVer.columnName))
                        .list();

                kdsPlanTableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder()
                        .where(new WhereCondition.StringCondition(KdsPlanTableDao.Properties.Uploadve.columnName + " < " + KdsPlanTableDao.Properties.LastVer.columnName))
                        .list();

                kdsPlanMenuTableList = DBMasterManager.getDaoSession().getKdsPlanMenuTableDao().queryBuilder()
                        .where(new WhereCondition.StringCondition(KdsPlanMenuTableDao.Properties.Uploadve.columnName + " < " + KdsPlanMenuTableDao.Properties.LastVer.columnName))
                        .list();

                kdsPlanSeatTableList = DBMasterManager.getDaoSession().getKdsPlanSeatTableDao().queryBuilder()
                        .where(new WhereCondition.StringCondition(KdsPlanSeatTableDao.Properties.Uploadve.columnName + " < " + KdsPlanSeatTableDao.Properties.LastVer.columnName))
                        .list();

                kdsPlanOrderKindTableList = DBMasterManager.getDaoSession().getKdsPlanOrderKindTableDao().queryBuilder()
                        .where(new WhereCondition.StringCondition(KdsPlanOrderKindTableDao.Properties.Uploadve.columnName + " < " + KdsPlanOrderKindTableDao.Properties.LastVer.columnName))
                        .list();

                // Each row is wrapped with the name the master uses for its table. The list keeps
                // config rows first, then plans, menus, seats and order kinds.
                List<SyncData> result = new ArrayList<>();
                for (KdsConfigTable table : kdsConfigTableList) {
                    result.add(new SyncData("KdsConfig", table));
                }

                for (KdsPlanTable table : kdsPlanTableList) {
                    result.add(new SyncData("KdsPlan", table));
                }

                for (KdsPlanMenuTable table : kdsPlanMenuTableList) {
                    result.add(new SyncData("KdsPlanMenu", table));
                }

                for (KdsPlanSeatTable table : kdsPlanSeatTableList) {
                    result.add(new SyncData("KdsPlanSeat", table));
                }

                for (KdsPlanOrderKindTable table : kdsPlanOrderKindTableList) {
                    result.add(new SyncData("KdsPlanOrderKind", table));
                }

                // An empty list skips the request and goes straight to the next step with nothing
                // to save.
                if (EmptyUtils.isNotEmpty(result)) {
                    String data = GsonUtils.gson().toJson(result);
                    OfflineSubscriber subscriber = new OfflineSubscriber<>();
                    // The subscriber's state is read right after subscribe returns, which needs
                    // saveConfigListForMaster to deliver its result during subscribe.
                    mLocalMasterServerApi.saveConfigListForMaster(data)
                            .subscribe(subscriber);
                    // A response that arrives but reports failure becomes an ApiException with its
                    // code and message. A failed call is passed on as the subscriber's exception.
                    if (subscriber.isSuccess()) {
                        ApiResponse apiResponse = (ApiResponse) subscriber.getResult();
                        if (apiResponse.isSuccess()) {
                            return Observable.just(result);
                        } else {
                            throw new ApiException(null, apiResponse.getErrorCode(), apiResponse.getMessage());
                        }

                    }
                    return Observable.error(subscriber.getException());
                }

                return Observable.just(result);
            }
        }).flatMap(new Function<List<SyncData>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(List<SyncData> resultVo) throws Exception {
                // All saved versions share one transaction: if any save throws, nothing is
                // committed and the error ends the chain.
                SQLiteDatabase db = DBMasterManager.getDataBase();
                try {
                    db.beginTransaction();
                    for (SyncData data : resultVo) {
                        ((BaseTable) data.getDataObject()).saveUploadVer(data.getUploadver());
                    }
                    db.setTransactionSuccessful();
                    return Observable.just(true);
                } catch (Exception exception) {
                    return Observable.error(exception);
                } finally {
                    // endTransaction commits only if setTransactionSuccessful was reached;
                    // otherwise it rolls back.
                    db.endTransaction();
                }
            }
        }).flatMap(new Function<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(Boolean response) throws Exception {
                boolean result = true;
                try {
                    // Each call selects its own pending rows and uploads them in groups. An
                    // exception from one call stops the later ones, while groups already accepted
                    // keep their saved versions.
                    uploadDataByOrder();
                    uploadDataByInstance();
                    uploadDataByInstanceBill();
                    uploadDataBySplit();
                    uploadDataBySplitUser();
                    uploadDataBySplitStatus();
                    uploadDataBySplitUserV2();
                } catch (Exception e) {
                    return Observable.error(e);
                }

                return Observable.just(result);
            }
        });
    }


    /**
     * @return
     * @description 获取KdsPlan
     * @method
     */
    public List<KdsPlan> getKDSPlan() {
        // Returns a new list, empty when the dao finds nothing, for the entity id of the current
        // master service.
        List<KdsPlan> kdsPlans = new ArrayList<KdsPlan>();
        try {
            List<KdsPlan> rels = kdsPlanDao.selectKdsPlanListByEntityId(KdsServiceManager.getOfflineService().getKDSMasterService().getEntityId());
            if (EmptyUtils.isNotEmpty(rels)) {
                kdsPlans.addAll(rels);
            }
        } catch (Exception e) {
            // The catch rethrows unchanged, so callers see the dao's exception.
            throw e;
        }
        return kdsPlans;
    }


    /**
     * @param @param  entityId
     * @param @param  instanceIds
     * @param @return
     * @return boolean
     * @throws
     * @description 催菜
     * @method
     */
    public boolean updateHurryFlag(String entityId, List<String> instanceIds, int hurryFlag) {
        // The multi-plan setting decides how the exchange service applies the flag. Users are
        // notified only when it reports success.
        boolean result = exchangeService.updateHurryFlag(entityId, instanceIds, hurryFlag, KdsServiceManager.getConfigService().isMultiPlan());

        if (result) {
            // Users who have not confirmed the given instances; when there are none, no message is
            // sent.
            Set<String> kdsUsers = instanceSplitUserService.unConfirmByInstanceIdList(entityId, instanceIds);
            if (EmptyUtils.isNotEmpty(kdsUsers)) {
                kdsNotifyService.sendHurryMessageByType(entityId, kdsUsers, instanceIds, KdsNotifyType.HURRY_INSTANCE);
            }
        }

        return result;
    }


    /**
     * @param @param  userId
     * @param @return
     * @return UserTable
     * @throws
     * @description 根据userId 获取UserTable
     * @method
     */
    public UserTable getUserById(String userId) {
        return kdsUserService.getUserByUserId(userId);
    }


    /**
     * 异步线程处理
     *
     * @param orders
     * @return
     */
    private SyncInstanceTime handleOrder(List<BaseOrder> orders, String entityId) {
        // With nothing new and nothing to retry, it returns an empty time holder, which
        // mergeHandledTime receives like any other.
        if (EmptyUtils.isEmpty(orders) && EmptyUtils.isEmpty(mFailedOrders)) {
            return new SyncInstanceTime();
        }

        long begin = System.currentTimeMillis();

        SyncInstanceTime handledTime = new SyncInstanceTime();

        // New orders come first and queued failures after them. The retry list is then emptied, so
        // a failure is re-added only if it fails again.
        List<BaseOrder> disposedOrder = new ArrayList<>(orders);
        disposedOrder.addAll(mFailedOrders);

        mFailedOrders.clear();

        int handledCount = 0;
        for (BaseOrder o : disposedOrder) {
            // Each order is stamped with the server's entity id before lookup and processing.
            o.setEntityId(entityId);
            try {
                // One transaction per order, so a failing order rolls back alone without undoing
                // the orders already committed.
                DBMasterManager.getDataBase().beginTransaction();
                // The order as stored now under this entity and id is passed next to the converted
                // incoming order, together with the current offline flag.
                boolean result = ChefSoaService.getInstance().processOrderMsg.processOrderMsg(BoUtil.convert(o),
                        orderService.selectKdsOrderById(entityId, o.getId()),
                        KdsServiceManager.getOfflineService().isOffline());
                // Only a true result commits. On false the transaction stays unmarked, so the
                // finally block rolls it back, and the order is queued again below.
                if (result) {
                    DBMasterManager.getDataBase().setTransactionSuccessful();

                    // The highest op time and modify time among committed orders become this
                    // batch's result. For example, committed op times 5, 9 and 7 give 9. Modify
                    // times are compared after intValue.
                    if (o.getOpTime() >= handledTime.opTime) {
                        handledTime.opTime = o.getOpTime();
                    }

                    if (o.getModifyTime().intValue() >= handledTime.modifyTime) {
                        handledTime.modifyTime = o.getModifyTime().intValue();
                    }
                }

                if (!result && !mFailedOrders.contains(o)) {
                    mFailedOrders.add(o);
                }

            } catch (RuntimeException e) {
                // Only the retried failures (after the new orders) are kept; new orders come again
                // with the next poll, as the sync point does not move.
                for (BaseOrder rest : disposedOrder.subList(Math.max(handledCount, orders.size()), disposedOrder.size())) {
                    // With 3 new and 2 retried orders, a throw on the second new order
                    // (handledCount 1) re-queues indices 3 and 4. A throw on the last retried
                    // order (handledCount 4) re-queues only index 4.
                    if (!mFailedOrders.contains(rest)) {
                        mFailedOrders.add(rest);
                    }
                }
                // Rethrowing ends the batch before setOrderOptime, so the caller keeps the old
                // sync times.
                throw e;
            } finally {
                // finally runs after the catch, so handledCount still equals the failing item's
                // index when the catch reads it.
                DBMasterManager.getDataBase().endTransaction();
                handledCount++;
            }
        }
        LogUtils.INSTANCE.i("chefHandle", "handleOrder " + disposedOrder.size() + " " + (System.currentTimeMillis() - begin));

        return handledTime;
    }


    /**
     * @param @param disposedInstances
     * @return void
     * @throws
     * @description 处理订单转换为子订单的相关事务
     */
    private SyncInstanceTime handleInstance(List<BaseInstance> disposedInstances, String entityId) {
        if (EmptyUtils.isEmpty(disposedInstances) && EmptyUtils.isEmpty(mFailedInstances)) {
            return new SyncInstanceTime();
        }

        SyncInstanceTime handledTime = new SyncInstanceTime();

        long begin = System.currentTimeMillis();
        // New instances come first, queued failures after them.
        List<BaseInstance> willHandledInstances = new ArrayList<>(disposedInstances);
        willHandledInstances.addAll(mFailedInstances);
        // Snapshot of the queued failures, used after a throw to tell retried instances from new
        // ones.
        List<BaseInstance> retried = new ArrayList<>(mFailedInstances);

        mFailedInstances.clear();

        // 没有parentId的子订单排在前面
        Collections.sort(willHandledInstances, new Comparator<BaseInstance>() {
            @Override
            public int compare(BaseInstance baseInstance, BaseInstance t1) {
                // Collections.sort is stable, so instances without a parent id move ahead and all
                // other pairs keep their order. For example, [A(parent x), B(none), C(parent y),
                // D(none)] becomes [B, D, A, C].
                if (baseInstance.getParentId() == null) {
                    return t1.getParentId() == null ? 0 : -1;
                } else if (t1.getParentId() == null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        int handledCount = 0;
        for (BaseInstance o : willHandledInstances) {
            o.setEntityId(entityId);
            final KdsInstance kdsInstance = BoUtil.convert(o);
            // The stored copy is read before the transaction opens. Its load time and hurry flag
            // replace the incoming values.
            KdsInstance storedInstance = kdsInstanceDao.selectKdsInstanceById(kdsInstance.getEntityId(), kdsInstance.getInstanceId());
            if (EmptyUtils.isNotEmpty(storedInstance)) {
                kdsInstance.setLoadTime(storedInstance.getLoadTime());
                kdsInstance.setHurryFlag(storedInstance.getHurryFlag());
            } else {
                // An instance seen for the first time gets the current time as its load time.
                kdsInstance.setLoadTime(System.currentTimeMillis());
            }

            try {
                // Each instance commits or rolls back in its own transaction, and commits only
                // when the processor returns true.
                DBMasterManager.getDataBase().beginTransaction();
                boolean result = ChefSoaService.getInstance().processInstanceMsg.processKdsInstanceMsg(kdsInstance, true);
                if (result) {
                    DBMasterManager.getDataBase().setTransactionSuccessful();

                    if (o.getOpTime() >= handledTime.opTime) {
                        handledTime.opTime = o.getOpTime();
                    }

                    if (o.getModifyTime().intValue() >= handledTime.modifyTime) {
                        handledTime.modifyTime = o.getModifyTime().intValue();
                    }
                }
                if (!result && !mFailedInstances.contains(o)) {
                    mFailedInstances.add(o);
                }
            } catch (RuntimeException e) {
                // Retried failures not yet handled stay queued; new instances come with the next poll.
                for (BaseInstance rest : willHandledInstances.subList(handledCount, willHandledInstances.size())) {
                    // At this point handledCount is the failing instance's index, so the sublist
                    // includes that instance. For example, with [B, D, A] where only A was
                    // retried, a throw at D (index 1) re-queues A alone.
                    if (retried.contains(rest) && !mFailedInstances.contains(rest)) {
                        mFailedInstances.add(rest);
                    }
                }
                // The exception leaves the batch without moving the sync times.
                throw e;
            } finally {
                DBMasterManager.getDataBase().endTransaction();
                handledCount++;
            }
        }

        LogUtils.INSTANCE.i("chefHandle", "handleInstance " + willHandledInstances.size() + " " + (System.currentTimeMillis() - begin));

        return handledTime;
    }


    /**
     * @param @param instanceBills
     * @return void
     * @throws
     * @description 处理带有rule生成的批次
     * @method
     */
    private SyncInstanceTime handleInstanceBill(List<BaseInstanceBill> instanceBills, String entityId) {
        if (EmptyUtils.isEmpty(instanceBills) && EmptyUtils.isEmpty(mFailedInstanceBills)) {
            return new SyncInstanceTime();
        }

        SyncInstanceTime handledTime = new SyncInstanceTime();

        final long begin = System.currentTimeMillis();

        // New bills come first, queued failures after them; the queue is emptied before
        // processing.
        final List<BaseInstanceBill> willHandledBills = new ArrayList<>(instanceBills);
        willHandledBills.addAll(mFailedInstanceBills);
        mFailedInstanceBills.clear();

        for (BaseInstanceBill bill : willHandledBills) {
            bill.setEntityId(entityId);
            long modify[] = new long[1];
            modify[0] = System.currentTimeMillis();
            long optime = bill.getOpTime();
            // Bills are processed without a transaction opened here. A true result counts toward
            // the batch's highest op and modify times, and false queues the bill again.
            boolean result = ChefSoaService.getInstance().processBillMsg.processInstanceBill(BoUtil.convert(bill), true);
            if (result) {
                if (bill.getOpTime() >= handledTime.opTime) {
                    handledTime.opTime = bill.getOpTime();
                }

                if (bill.getModifyTime().intValue() >= handledTime.modifyTime) {
                    handledTime.modifyTime = bill.getModifyTime().intValue();
                }
            }
            modify[0] = System.currentTimeMillis() - modify[0];
            if (!result && !mFailedInstanceBills.contains(bill)) {
                mFailedInstanceBills.add(bill);
            }
        }

        LogUtils.INSTANCE.i("instance", "ch " + willHandledBills.size() + " " + (System.currentTimeMillis() - begin));

        return handledTime;
    }

    /**
     * Fetches a single order by id from the current master's register and runs it through
     * handleAsync. The call is ignored without a master server, without an address or sync
     * password, or when entityId (which must not be null) differs from the server's.
     */
    public void handleOrderNull(final String entityId, final String orderId) {
        if (!KdsServiceManager.getOfflineService().hasKDSMaster() || EmptyUtils.isEmpty(KdsServiceManager.getOfflineService().getKDSMasterService().getServer())) {
            return;
        }

        final CashServer server = (CashServer) KdsServiceManager.getOfflineService().getKDSMasterService().getServer();
        String ip = server.getIp();
        final String syncPwd = server.getSyncPwd();

        if (EmptyUtils.isEmpty(ip) || EmptyUtils.isEmpty(syncPwd) || !entityId.equals(server.getEntityId())) {
            return;
        }

        // An id already in the cache has a fetch in flight or already done. The id leaves the
        // cache only on error or when shutDown clears the key, so after a successful fetch the
        // same id is not fetched again until then.
        if (CacheUtils.contain("orderId", orderId)) {
            return;
        }

        CacheUtils.cache("orderId", orderId);

        String url = server.getCashLocalServerRoot(".cash_register?m=1301");

        // The request is subscribed on the shared default pool, off the caller's thread.
        mCashLocalApi.getOrderById(url, "", null, syncPwd, GsonUtils.gson().toJson(orderId))
                .subscribeOn(Schedulers.from(MPThreadManager.defaultService()))
                .subscribe(new DisposableObserver<BaseOrder>() {

                    @Override
                    public void onNext(BaseOrder baseOrder) {

                        if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                            // The reply counts only if a master is still present and the reply is
                            // the order that was asked for. It is wrapped as an order-only
                            // OrderInfoV3.
                            if (baseOrder != null && baseOrder.getId().equals(orderId)) {
                                OrderInfoV3 orderInfoV3 = new OrderInfoV3();
                                List<BaseOrder> list = new ArrayList<>();
                                list.add(baseOrder);
                                orderInfoV3.setOrder(list);

                                // handleAsync does not check mHandlingOrders, so this order queues
                                // behind any running batch instead of being dropped.
                                handleAsync(orderInfoV3, server);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Removing the id lets a later call try the same order again.
                        CacheUtils.removeContent("orderId", orderId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pattern as handleOrderNull for a single instance, with its own cache key and method
     * code.
     */
    public void handleInstanceNull(final String entityId, final String instanceId) {
        if (!KdsServiceManager.getOfflineService().hasKDSMaster() || EmptyUtils.isEmpty(KdsServiceManager.getOfflineService().getKDSMasterService().getServer())) {
            return;
        }

        final CashServer server = (CashServer) KdsServiceManager.getOfflineService().getKDSMasterService().getServer();
        String ip = server.getIp();
        final String syncPwd = server.getSyncPwd();

        if (EmptyUtils.isEmpty(ip) || EmptyUtils.isEmpty(syncPwd) || !entityId.equals(server.getEntityId())) {
            return;
        }

        if (CacheUtils.contain("instanceId", instanceId)) {
            return;
        }

        CacheUtils.cache("instanceId", instanceId);

        String url = server.getCashLocalServerRoot(".cash_register?m=1115");

        mCashLocalApi.getInstanceById(url, "", null, syncPwd, GsonUtils.gson().toJson(instanceId))
                .subscribeOn(Schedulers.from(MPThreadManager.defaultService()))
                .subscribe(new DisposableObserver<BaseInstance>() {

                    @Override
                    public void onNext(BaseInstance baseInstance) {

                        if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                            if (baseInstance != null && baseInstance.getId().equals(instanceId)) {
                                OrderInfoV3 orderInfoV3 = new OrderInfoV3();
                                List<BaseInstance> list = new ArrayList<>();
                                list.add(baseInstance);
                                orderInfoV3.setInstances(list);

                                // Wrapped as an instance-only batch and queued through
                                // handleAsync.
                                handleAsync(orderInfoV3, server);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Frees the id for a later attempt.
                        CacheUtils.removeContent("instanceId", instanceId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Entry point for polled data. checkIdle runs first, so the server passed here becomes the
     * polled server and the schedules start.
     */
    private void handleSync(final OrderInfoV3 orderInfoV3, final CashServer server) {
        checkIdle(server);
        if (mSingleTaskExecutor == null || EmptyUtils.isEmpty(server.getEntityId())) {
            return;
        }

        // While a batch runs, this data is dropped rather than queued, and none of it reaches the
        // sync times.
        if (handlingOrders()) {
            return;
        }

        // Set on the calling thread before execute, so a second call that arrives before the
        // worker starts is already turned away.
        mHandlingOrders = true;
        LogUtils.INSTANCE.d("syncOrder", "mHandlingOrders true");
        mSingleTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // Cleanup runs on the worker thread before processing, at most once every two
                    // days through this path.
                    checkOldData();
                    // Orders, instances and bills go in this order, and each stage picks up its
                    // own queued failures.
                    SyncInstanceTime orderHandledTime = handleOrder(orderInfoV3.getOrder(), server.getEntityId());
                    SyncInstanceTime instanceHandledTime = handleInstance(orderInfoV3.getInstances(), server.getEntityId());
                    SyncInstanceTime billHandledTime = handleInstanceBill(orderInfoV3.getInstanceBills(), server.getEntityId());

                    // Sends one data-update message for the users collected while processing, then
                    // clears the thread-local.
                    notifyUser(server.getEntityId());

                    // The three results are merged into the server's new sync times. This line is
                    // skipped when any stage throws.
                    server.setOrderOptime(SyncInstanceTime.mergeHandledTime(orderHandledTime, instanceHandledTime, billHandledTime));
                    // Marks that local rows may have changed, for the five-minute upload task.
                    mIsNeedUpload = true;
                } catch (Exception e) {
                    // Exceptions are reported and swallowed, so the worker thread keeps taking
                    // tasks.
                    Monitor.postCatchException(e, true);
                } finally {
                    // Cleared even after a failure, so later polls are accepted again.
                    mHandlingOrders = false;
                    LogUtils.INSTANCE.d("syncOrder", " mHandlingOrders false");

                    // A push that arrived during this batch triggers one poll on the default pool
                    // now.
                    if (mHasNewInstances) {
                        MPThreadManager.defaultService().execute(mGetInstanceFromTask);
                        mHasNewInstances = false;
                        LogUtils.INSTANCE.d("syncOrder", " mHasNewInstances false");
                    }
                }
            }
        });
    }

    /**
     * Same pipeline as handleSync without the busy flag: the work joins the executor queue even
     * while a batch runs. Single-item fetches therefore run after whatever is already queued.
     */
    public void handleAsync(final OrderInfoV3 orderInfoV3, final CashServer server) {
        checkIdle(server);
        if (mSingleTaskExecutor == null || EmptyUtils.isEmpty(server.getEntityId())) {
            return;
        }

        mSingleTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    checkOldData();
                    SyncInstanceTime orderHandledTime = handleOrder(orderInfoV3.getOrder(), server.getEntityId());
                    SyncInstanceTime instanceHandledTime = handleInstance(orderInfoV3.getInstances(), server.getEntityId());
                    SyncInstanceTime billHandledTime = handleInstanceBill(orderInfoV3.getInstanceBills(), server.getEntityId());

                    notifyUser(server.getEntityId());

                    server.setOrderOptime(SyncInstanceTime.mergeHandledTime(orderHandledTime, instanceHandledTime, billHandledTime));
                    mIsNeedUpload = true;
                } catch (Exception e) {
                    Monitor.postCatchException(e, true);
                }
            }
        });
    }

    /**
     * Compares now with the last cleanup plus two days. A last cleanup at 0 is due at once; one at
     * t is due from t + 172,800,000 ms.
     */
    private void checkOldData() {
        if (mLastHandleOldDataTime + TWO_DAYS_AGO <= System.currentTimeMillis()) {
            handleOldData();
        }
    }

    /**
     * Deletes rows that are both older than two days by CreateTime and fully uploaded, meaning
     * LastVer is not above Uploadve. Children go before parents: split users, splits, bills,
     * instances, orders. The split status and split user tables follow in multi-plan mode.
     */
    public void handleOldData() {
        SQLiteDatabase db = DBMasterManager.getDataBase();
        if (db == null) {
            return;
        }

        try {
            // Rows created before now minus 172,800,000 ms are candidates.
            long timeStamp = System.currentTimeMillis() - TWO_DAYS_AGO;
            db.beginTransaction();

            // executeDeleteWithoutDetachingEntities deletes in SQL but leaves any cached entity
            // objects in the session in place.
            DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().queryBuilder()
                    .where(new WhereCondition.StringCondition(KdsInstanceSplitUserTableDao.Properties.LastVer.columnName + " <= " + KdsInstanceSplitUserTableDao.Properties.Uploadve.columnName
                            + " AND " + KdsInstanceSplitUserTableDao.Properties.CreateTime.columnName + " < " + timeStamp)
                    ).buildDelete().executeDeleteWithoutDetachingEntities();

            DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                    .where(new WhereCondition.StringCondition(KdsInstanceSplitTableDao.Properties.LastVer.columnName + " <= " + KdsInstanceSplitTableDao.Properties.Uploadve.columnName
                            + " AND " + KdsInstanceSplitTableDao.Properties.CreateTime.columnName + " < " + timeStamp)
                    ).buildDelete().executeDeleteWithoutDetachingEntities();

            DBMasterManager.getDaoSession().getKdsInstanceBillTableDao().queryBuilder()
                    .where(new WhereCondition.StringCondition(KdsInstanceBillTableDao.Properties.LastVer.columnName + " <= " + KdsInstanceBillTableDao.Properties.Uploadve.columnName
                            + " AND " + KdsInstanceBillTableDao.Properties.CreateTime.columnName + " < " + timeStamp)
                    ).buildDelete().executeDeleteWithoutDetachingEntities();

            DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                    .where(new WhereCondition.StringCondition(KdsInstanceTableDao.Properties.LastVer.columnName + " <= " + KdsInstanceTableDao.Properties.Uploadve.columnName
                            + " AND " + KdsInstanceTableDao.Properties.CreateTime.columnName + " < " + timeStamp)
                    ).buildDelete().executeDeleteWithoutDetachingEntities();

            DBMasterManager.getDaoSession().getKdsOrderTableDao().queryBuilder()
                    .where(new WhereCondition.StringCondition(KdsOrderTableDao.Properties.LastVer.columnName + " <= " + KdsOrderTableDao.Properties.Uploadve.columnName
                            + " AND " + KdsOrderTableDao.Properties.CreateTime.columnName + " < " + timeStamp)
                    ).buildDelete().executeDeleteWithoutDetachingEntities();

            // The split status and split user tables are cleaned only when the config service
            // reports multi-plan mode.
            if (KdsServiceManager.getConfigService().isMultiPlan()) {
                DBMasterManager.getDaoSession().getKdsSplitStatusTableDao().queryBuilder()
                        .where(new WhereCondition.StringCondition(KdsSplitStatusTableDao.Properties.LastVer.columnName + " <= " + KdsSplitStatusTableDao.Properties.Uploadve.columnName
                                + " AND " + KdsSplitStatusTableDao.Properties.CreateTime.columnName + " < " + timeStamp)
                        ).buildDelete().executeDeleteWithoutDetachingEntities();

                DBMasterManager.getDaoSession().getKdsSplitUserTableDao().queryBuilder()
                        .where(new WhereCondition.StringCondition(KdsSplitUserTableDao.Properties.LastVer.columnName + " <= " + KdsSplitUserTableDao.Properties.Uploadve.columnName
                                + " AND " + KdsSplitUserTableDao.Properties.CreateTime.columnName + " < " + timeStamp)
                        ).buildDelete().executeDeleteWithoutDetachingEntities();
            }

            // One transaction covers all deletes: a failure anywhere rolls back every table and is
            // only reported.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Monitor.postCatchException(e);
        } finally {
            db.endTransaction();
            // Set in finally, so after a failed cleanup checkOldData also waits two days before
            // the next attempt.
            mLastHandleOldDataTime = System.currentTimeMillis();
        }
    }

    /**
     * Records the server and makes sure both executors exist. A null server, or one without an
     * entity id, changes nothing.
     */
    private void checkIdle(CashServer server) {

        if (server == null || EmptyUtils.isEmpty(server.getEntityId())) {
            return;
        }

        // Each valid call replaces the server that the poll task reads.
        mCashServer = server;

        // Scheduling happens only while the scheduler is null, so repeated calls add no duplicate
        // periodic tasks. Both first runs wait one full interval.
        if (mScheduledExecutor == null) {
            mScheduledExecutor = Executors.newScheduledThreadPool(2);
            mScheduledExecutor.scheduleWithFixedDelay(mGetInstanceFromTask, INTERNAL, INTERNAL, TimeUnit.MILLISECONDS);
            mScheduledExecutor.scheduleWithFixedDelay(mUploadTask, UPLOAD_INTERNAL, UPLOAD_INTERNAL, TimeUnit.MILLISECONDS);
        }

        // After shutDown the worker is rebuilt here with the same queue bound and naming as in the
        // constructor.
        if (mSingleTaskExecutor == null) {
            mSingleTaskExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(256),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(final Runnable r) {
                            return new Thread(r, "mSingleTaskExecutor#" + System.currentTimeMillis());
                        }
                    });
        }
    }


    /**
     * Users collected in the thread-local while processing ran on this worker thread get one
     * data-update message for the entity.
     */
    private void notifyUser(String entityId) {
        Set<String> notifyUsers = KdsLogicThreadLocalService.notifyUsers.get();
        if (EmptyUtils.isNotEmpty(notifyUsers)) {
            kdsNotifyService.sendDataUpdateMessage(entityId, notifyUsers);
        }

        // The set is removed after each batch, so users from one batch do not carry into the next
        // on the same reused thread.
        KdsLogicThreadLocalService.notifyUsers.remove();
    }


    /**
     * 上传本地订单为提交成功的订单
     */
    private void uploadDataByOrder() throws Exception {
        // Orders with pending versions. uploadSyncDos adds each order's pending instances and
        // everything below them.
        List<KdsOrderTable> kdsOrderTableList = DBMasterManager.getDaoSession().getKdsOrderTableDao().queryBuilder()
                .where(new WhereCondition.StringCondition(KdsOrderTableDao.Properties.Uploadve.columnName + " < " + KdsOrderTableDao.Properties.LastVer.columnName))
                .list();

        uploadSyncDos(kdsOrderTableList);
    }

    /**
     * Builds groups of SyncData: for each row, its pending descendants first and then the row
     * itself, flushing once a group exceeds 50 entries. One row with many descendants can push a
     * group past 50. For example, 48 queued entries plus an order bringing 4 descendants and
     * itself gives 53 sent at once.
     */
    private <T extends SyncDo> void uploadSyncDos(List<T> syncDos) throws Exception {
        if (EmptyUtils.isEmpty(syncDos)) {
            return;
        }

        //超过50条分批上传
        List<SyncData> syncDatas = new ArrayList<>();
        for (T sd : syncDos) {
            // Types outside the order, instance, bill and split chain bring no descendants, so
            // those rows are sent alone.
            syncDatas.addAll(uploadDataGetBy(sd));
            syncDatas.add(new SyncData(sd.getSyncName(), sd));

            // The list is cleared only after uploadToServer returns, so a throw leaves this group
            // and all later rows unsent.
            if (EmptyUtils.isNotEmpty(syncDatas) && syncDatas.size() > 50) {
                uploadToServer(syncDatas);
                syncDatas.clear();
            }
        }

        // Sends the last, smaller group.
        if (EmptyUtils.isNotEmpty(syncDatas)) {
            uploadToServer(syncDatas);
        }

    }

    /**
     * Dispatches on the runtime type down the chain order, instance, bill, split. Any other type
     * gets an empty list.
     */
    private <T> List<SyncData> uploadDataGetBy(T t) {
        if (t instanceof KdsOrderTable) {
            return uploadDataGetByOrder((KdsOrderTable) t);
        } else if (t instanceof KdsInstanceTable) {
            return uploadDataGetByInstance((KdsInstanceTable) t);
        } else if (t instanceof KdsInstanceBillTable) {
            return uploadDataGetByInstanceBill((KdsInstanceBillTable) t);
        } else if (t instanceof KdsInstanceSplitTable) {
            return uploadDataGetByInstanceSplit((KdsInstanceSplitTable) t);
        }

        return new ArrayList<>();
    }

    /**
     * Sends one group to the master and, on an accepted response, saves upload versions for each
     * row that is not listed as failed. A rejected response is logged with its code and message
     * and thrown as ApiException; a failed call is logged and its exception rethrown.
     */
    private void uploadToServer(List<SyncData> syncDos) throws Exception {
        if (EmptyUtils.isEmpty(syncDos)) {
            return;
        }

        String data = GsonUtils.gson().toJson(syncDos);
        // As in doUpload, the subscriber's state is read right after subscribe, which requires the
        // call to complete during subscribe.
        OfflineSubscriber offlineSubscriber = new OfflineSubscriber<>();
        mLocalMasterServerApi.uploadDataListForMaster(data)
                .subscribe(offlineSubscriber);
        if (offlineSubscriber.isSuccess()) {
            ApiResponse response = (ApiResponse) offlineSubscriber.getResult();
            if (response.isSuccess()) {
                // The response data is cast to a list of failed records without a check. Rows
                // named there keep their old upload version and stay pending.
                saveUploadGetSuccess(syncDos, (List<FailedRecordVo>) response.getData());
            } else {
                MonitorHelper.uploadCustomData("?method=com.ralsalor.kds.uploadDataListForMaster", response.getErrorCode() + ";" + response.getMessage());
                throw new ApiException(offlineSubscriber.getException(), response.getErrorCode(), response.getMessage());
            }
        } else {
            MonitorHelper.uploadCustomData("?method=com.ralsalor.kds.uploadDataListForMaster", ((Exception) offlineSubscriber.getException()).getMessage());
            throw ((Exception) offlineSubscriber.getException());
        }
    }

    /**
     * 上传本地订单未提交的子订单
     */
    private void uploadDataByInstance() throws Exception {
        // Instances still pending after the order pass. Those already sent with their order and
        // saved up to LastVer are no longer selected.
        List<KdsInstanceTable> kdsInstanceTableList = DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                .where(new WhereCondition.StringCondition(KdsInstanceTableDao.Properties.Uploadve.columnName + " < " + KdsInstanceTableDao.Properties.LastVer.columnName))
                .list();

        uploadSyncDos(kdsInstanceTableList);
    }

    /**
     * Pending instances of this order, each followed by its pending bills and everything under
     * them.
     */
    private List<SyncData> uploadDataGetByOrder(KdsOrderTable kdsOrderTable) {
        List<SyncData> syncDataList = new ArrayList<>();
        List<KdsInstanceTable> kdsInstanceTableList = DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                .where(KdsInstanceTableDao.Properties.OrderId.eq(kdsOrderTable.getOrderId()),
                        new WhereCondition.StringCondition(KdsInstanceTableDao.Properties.Uploadve.columnName + " < " + KdsInstanceTableDao.Properties.LastVer.columnName))
                .list();

        for (KdsInstanceTable table : kdsInstanceTableList) {
            syncDataList.add(new SyncData(table.getSyncName(), table));
            syncDataList.addAll(uploadDataGetByInstance(table));
        }

        return syncDataList;
    }

    /**
     * Pending bills of this instance, each followed by its pending splits and their users.
     */
    private List<SyncData> uploadDataGetByInstance(KdsInstanceTable kdsInstanceTable) {
        List<SyncData> syncDataList = new ArrayList<>();
        List<KdsInstanceBillTable> kdsInstanceBillTableList = DBMasterManager.getDaoSession().getKdsInstanceBillTableDao().queryBuilder()
                .where(KdsInstanceBillTableDao.Properties.InstanceId.eq(kdsInstanceTable.getInstanceId()),
                        new WhereCondition.StringCondition(KdsInstanceBillTableDao.Properties.Uploadve.columnName + " < " + KdsInstanceBillTableDao.Properties.LastVer.columnName))
                .list();

        for (KdsInstanceBillTable kdsInstanceBillTable : kdsInstanceBillTableList) {
            syncDataList.add(new SyncData(kdsInstanceBillTable.getSyncName(), kdsInstanceBillTable));
            syncDataList.addAll(uploadDataGetByInstanceBill(kdsInstanceBillTable));
        }

        return syncDataList;
    }

    /**
     * Pending splits of this bill, each followed by its pending split users.
     */
    private List<SyncData> uploadDataGetByInstanceBill(KdsInstanceBillTable kdsInstanceBillTable) {
        List<SyncData> syncDataList = new ArrayList<>();
        List<KdsInstanceSplitTable> kdsInstanceSplitTableList = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                .where(KdsInstanceSplitTableDao.Properties.InstanceBillId.eq(kdsInstanceBillTable.getInstanceBillId()),
                        new WhereCondition.StringCondition(KdsInstanceSplitTableDao.Properties.Uploadve.columnName + " < " + KdsInstanceSplitTableDao.Properties.LastVer.columnName))
                .list();

        for (KdsInstanceSplitTable kdsInstanceSplitTable : kdsInstanceSplitTableList) {
            syncDataList.add(new SyncData(kdsInstanceSplitTable.getSyncName(), kdsInstanceSplitTable));
            syncDataList.addAll(uploadDataGetByInstanceSplit(kdsInstanceSplitTable));
        }

        return syncDataList;
    }

    /**
     * Pending split users of this split, matched on the split's id; this is the bottom of the
     * chain.
     */
    private List<SyncData> uploadDataGetByInstanceSplit(KdsInstanceSplitTable kdsInstanceSplitTable) {
        List<SyncData> syncDataList = new ArrayList<>();
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTableList = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.SplitId.eq(kdsInstanceSplitTable.getId()),
                        new WhereCondition.StringCondition(KdsInstanceSplitUserTableDao.Properties.Uploadve.columnName + " < " + KdsInstanceSplitUserTableDao.Properties.LastVer.columnName))
                .list();

        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTableList) {
            syncDataList.add(new SyncData(kdsInstanceSplitUserTable.getSyncName(), kdsInstanceSplitUserTable));
        }

        return syncDataList;
    }

    /**
     * 上传本地子订单未提交的批次
     */
    private void uploadDataByInstanceBill() throws Exception {
        // Bills still pending after the order and instance passes.
        List<KdsInstanceBillTable> kdsInstanceBillTableList = DBMasterManager.getDaoSession().getKdsInstanceBillTableDao().queryBuilder()
                .where(new WhereCondition.StringCondition(KdsInstanceBillTableDao.Properties.Uploadve.columnName + " < " + KdsInstanceBillTableDao.Properties.LastVer.columnName))
                .list();

        uploadSyncDos(kdsInstanceBillTableList);
    }

    /**
     * 上传本地子订单未提交的分单
     */
    private void uploadDataBySplit() throws Exception {
        // Splits still pending after the passes above.
        List<KdsInstanceSplitTable> kdsInstanceSplitTableList = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                .where(new WhereCondition.StringCondition(KdsInstanceSplitTableDao.Properties.Uploadve.columnName + " < " + KdsInstanceSplitTableDao.Properties.LastVer.columnName))
                .list();

        uploadSyncDos(kdsInstanceSplitTableList);
    }

    /**
     * 上传本地子订单未提交的分单用户
     */
    private void uploadDataBySplitUser() throws Exception {
        // Split users still pending after the passes above; they have no descendants.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTableList = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().queryBuilder()
                .where(new WhereCondition.StringCondition(KdsInstanceSplitUserTableDao.Properties.Uploadve.columnName + " < " + KdsInstanceSplitUserTableDao.Properties.LastVer.columnName))
                .list();

        uploadSyncDos(kdsInstanceSplitUserTableList);
    }

    /**
     * Split statuses bring no descendants in uploadDataGetBy, so each row is sent alone.
     */
    private void uploadDataBySplitStatus() throws Exception {
        List<KdsSplitStatusTable> splitStatusTableList = DBMasterManager.getDaoSession().getKdsSplitStatusTableDao().queryBuilder()
                .where(new WhereCondition.StringCondition(KdsSplitStatusTableDao.Properties.Uploadve.columnName + " < " + KdsSplitStatusTableDao.Properties.LastVer.columnName))
                .list();

        uploadSyncDos(splitStatusTableList);
    }

    /**
     * 上传本地子订单未提交的分单用户
     */
    private void uploadDataBySplitUserV2() throws Exception {
        // Rows of the split user table next to split status; like split statuses, they bring no
        // descendants and are sent alone.
        List<KdsSplitUserTable> splitUserTableList = DBMasterManager.getDaoSession().getKdsSplitUserTableDao().queryBuilder()
                .where(new WhereCondition.StringCondition(KdsSplitUserTableDao.Properties.Uploadve.columnName + " < " + KdsSplitUserTableDao.Properties.LastVer.columnName))
                .list();

        uploadSyncDos(splitUserTableList);
    }


    /**
     * Marks the rows the master accepted, in one transaction. Failed records are sorted into
     * per-name id sets, then each sent row whose id is not in its set saves the version recorded
     * in its SyncData.
     */
    private void saveUploadGetSuccess(List<SyncData> syncDatas, List<FailedRecordVo> failedRecordVos) {
        SQLiteDatabase db = DBMasterManager.getDataBase();
        try {
            db.beginTransaction();
            Set<String> failedOrders = new HashSet<>();
            Set<String> failedInstances = new HashSet<>();
            Set<String> failedInstanceBill = new HashSet<>();
            Set<Long> failedInstanceSplit = new HashSet<>();
            Set<Long> failedInstanceSplitUser = new HashSet<>();
            Set<Long> failedSplitStatus = new HashSet<>();
            Set<Long> failedSplitUser = new HashSet<>();
            // Order, instance and bill ids stay strings. Split-related ids are parsed with
            // Long.valueOf, so a non-numeric id throws, rolls back the whole transaction and ends
            // the upload.
            for (FailedRecordVo vo : failedRecordVos) {
                if (vo.getName().equals("KdsOrder")) {
                    failedOrders.add(vo.getId());
                }
                if (vo.getName().equals("KdsInstance")) {
                    failedInstances.add(vo.getId());
                }
                if (vo.getName().equals("KdsInstanceBill")) {
                    failedInstanceBill.add(vo.getId());
                }
                if (vo.getName().equals("KdsInstanceSplit")) {
                    failedInstanceSplit.add(Long.valueOf(vo.getId()));
                }
                if (vo.getName().equals("KdsInstanceSplitUser")) {
                    failedInstanceSplitUser.add(Long.valueOf(vo.getId()));
                }
                if (vo.getName().equals("KdsSplitStatus")) {
                    failedSplitStatus.add(Long.valueOf(vo.getId()));
                }
                if (vo.getName().equals("KdsSplitUser")) {
                    failedSplitUser.add(Long.valueOf(vo.getId()));
                }
            }
            // Names not matched here, such as KdsConfig or KdsPlan, are skipped; doUpload saves
            // those itself.
            for (SyncData syncData : syncDatas) {
                if (syncData.getName().equals("KdsOrder")) {
                    KdsOrderTable kdsOrderTable = (KdsOrderTable) syncData.getDataObject();
                    if (!failedOrders.contains(kdsOrderTable.getOrderId())) {
                        kdsOrderTable.saveUploadVer(syncData.getUploadver());
                    }
                }
                if (syncData.getName().equals("KdsInstance")) {
                    KdsInstanceTable kdsInstanceTable = (KdsInstanceTable) syncData.getDataObject();
                    if (!failedInstances.contains(kdsInstanceTable.getInstanceId())) {
                        kdsInstanceTable.saveUploadVer(syncData.getUploadver());
                    }
                }
                if (syncData.getName().equals("KdsInstanceBill")) {
                    KdsInstanceBillTable kdsInstanceBillTable = (KdsInstanceBillTable) syncData.getDataObject();
                    if (!failedInstanceBill.contains(kdsInstanceBillTable.getInstanceBillId())) {
                        kdsInstanceBillTable.saveUploadVer(syncData.getUploadver());
                    }
                }
                if (syncData.getName().equals("KdsInstanceSplit")) {
                    KdsInstanceSplitTable kdsInstanceSplitTable = (KdsInstanceSplitTable) syncData.getDataObject();
                    if (!failedInstanceSplit.contains(kdsInstanceSplitTable.getId())) {
                        kdsInstanceSplitTable.saveUploadVer(syncData.getUploadver());
                    }
                }
                if (syncData.getName().equals("KdsInstanceSplitUser")) {
                    KdsInstanceSplitUserTable kdsInstanceSplitUserTable = (KdsInstanceSplitUserTable) syncData.getDataObject();
                    if (!failedInstanceSplitUser.contains(kdsInstanceSplitUserTable.getId())) {
                        kdsInstanceSplitUserTable.saveUploadVer(syncData.getUploadver());
                    }
                }
                if (syncData.getName().equals("KdsSplitStatus")) {
                    KdsSplitStatusTable kdsSplitStatusTable = (KdsSplitStatusTable) syncData.getDataObject();
                    if (!failedSplitStatus.contains(kdsSplitStatusTable.getId())) {
                        kdsSplitStatusTable.saveUploadVer(syncData.getUploadver());
                    }
                }
                if (syncData.getName().equals("KdsSplitUser")) {
                    KdsSplitUserTable kdsSplitUserTable = (KdsSplitUserTable) syncData.getDataObject();
                    if (!failedSplitUser.contains(kdsSplitUserTable.getId())) {
                        kdsSplitUserTable.saveUploadVer(syncData.getUploadver());
                    }
                }
            }
            // Reached only when no save threw; otherwise endTransaction rolls back every save of
            // this group.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Push trigger: records the server, then polls now, or defers the poll to the end of a running
     * handleSync batch.
     */
    public void hasNewInstance(CashServer server) {
        checkIdle(server);

        // The poll is deferred instead of run now because handleSync drops results that arrive
        // while it is busy.
        if (handlingOrders()) {
            mHasNewInstances = true;
            LogUtils.INSTANCE.d("syncOrder", "mHasNewInstances true");
            return;
        }

        // Runs the poll on the shared default pool, apart from the scheduled poll thread.
        MPThreadManager.defaultService().execute(mGetInstanceFromTask);
    }

    /**
     * Synchronized against other shutDown calls only; checkIdle and the handlers do not take this
     * lock.
     */
    public synchronized void shutDown() {
        if (mScheduledExecutor != null) {
            // shutdownNow interrupts a running task and discards queued ones.
            mScheduledExecutor.shutdownNow();
            mScheduledExecutor = null;
        }

        if (mSingleTaskExecutor != null) {
            mSingleTaskExecutor.shutdownNow();
            mSingleTaskExecutor = null;
            // A discarded handleSync task never reaches its finally block, so the busy flag is
            // cleared here.
            mHandlingOrders = false;
        }

        // Clears the in-flight id caches so single-item fetches can run again after a later
        // checkIdle. Retry lists, the stored server and its sync times stay as they are.
        CacheUtils.remove("orderId");
        CacheUtils.remove("instanceId");
    }

    /**
     * Turns the plan service's result map into an HttpResult. A "result" of true gives success;
     * false gives the map's "code", or SAVE_KDS_PLAN_ERROR when that entry is absent.
     */
    public HttpResult saveKdsPlan(String entityId, String kdsUserId, KdsPlanVo kdsPlanVo) {

        HttpResult result = new HttpResult();
        try {
            Map<String, Object> resultMap = planService.saveKdsPlan(entityId, kdsUserId, kdsPlanVo);
            // A missing "result" entry fails on unboxing here, and the catch turns that into the
            // default save error.
            Boolean tag = (Boolean) resultMap.get("result");
            if (!tag) {
                ChefResultCode chefResultCode = (ChefResultCode) resultMap.get("code");
                if (chefResultCode == null) {
                    chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR;
                }
                return new HttpResult(chefResultCode.getCode(), chefResultCode.getMessage());
            } else {
                result.setSucess();
                return result;
            }
        } catch (Exception e) {
            // Failures are reported with the user, entity and plan ids appended to the message,
            // then fall through to the default save error.
            Monitor.postCatchException(new Throwable("ChefSoaService.saveKdsPlan,userId--{},entityId--{},kdsPlanId--{}" + kdsUserId + entityId + kdsPlanVo.getKdsPlanId(), e));
        }

        return new HttpResult(ChefResultCode.SAVE_KDS_PLAN_ERROR.getCode(), ChefResultCode.SAVE_KDS_PLAN_ERROR.getMessage());

    }

    /**
     * The plan service's return value becomes the result data. Any exception is reported and
     * replaced by the delete error from ResponseCode.ChefResultCode, a nested type distinct from
     * the imported ChefResultCode.
     */
    public HttpResult deleteKdsPlan(String entityId, String kdsUserId, long kdsPlanId) {
        try {
            // 调用后厨系统删除档口
            HttpResult result = new HttpResult();
            result.setData(planService.deleteKdsPlan(entityId, kdsUserId, kdsPlanId));
            result.setSucess();
            return result;
        } catch (Exception e) {
            Monitor.postCatchException(new Throwable("ChefSoaService,deleteKdsPlan失败,userId--{},entityId--{},kdsPlanId--{}" + kdsUserId + entityId + kdsPlanId, e));
        }
        return new HttpResult(ResponseCode.ChefResultCode.DELETE_KDS_PLAN_ERROR.getCode(), ResponseCode.ChefResultCode.DELETE_KDS_PLAN_ERROR.getMessage());
    }

    /**
     * Returns true without inspecting any table.
     */
    public boolean isAllUpload() {

        return true;

    }


}
