/*
 * Serves paged lists of instances by state (wait make, made, suspended, wait swipe, swiped) and
 * applies state changes, backed by an IndexedInstances index built from local split-user records
 * for the current WorkSetting. initial must succeed before any query or confirm call, because
 * check throws while no index exists. Server data flows from getSplitInstancesAndOrders through
 * the index filter, saveDB and confirmSplitInstance into updateInstanceIndex, which posts an
 * InstanceRefreshEvent; InstanceUpdateEvent pushes arriving over EventBus start the same fetch. At
 * construction and after each initial, a background pass re-uploads records that are pending
 * upload and purges day-old ones.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider;

import com.elnolin.kds.library.core.bussiness.instanceprovider.api.InstancesOrdersRepository;
import com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean.ConfirmGetInstance;
import com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean.SplitInstancesOrders;
import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.db.KdsInstanceSplitUserDao;
import com.elnolin.kds.library.core.bussiness.instanceprovider.db.helper.DBManager;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.GoodsIndex;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.IndexedInstances;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.MenuIndex;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.OrderIndex;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.worker.UploadWoker;
import com.elnolin.kds.library.core.framework.monitor.Monitor;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.core.framework.monitor.tracker.ext.TrackSubscriber;
import com.elnolin.kds.library.core.framework.monitor.utils.KdsDateUtils;
import com.elnolin.kds.library.core.framework.net.api.BaseSubcriber;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.core.framework.net.api.serialize.GsonHelper;
import com.elnolin.kds.library.core.framework.plugin.BaseSerivce;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.kds.library.sdk.instanceprovider.event.InstanceRefreshEvent;
import com.elnolin.kds.library.sdk.push.event.InstanceUpdateEvent;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;
import rx.schedulers.Schedulers;

public class InstanceProviderImpl implements BaseSerivce, IIntanceProvider {

    /**
     * Null until initial is given a setting; when a setting is replaced, the previous index is
     * cleared first.
     */
    private WorkSetting workSetting;
    /**
     * Null until initial builds it, and stays null if createInstanceIndexFromDB matches no mode,
     * in which case every check-guarded method throws.
     */
    private IndexedInstances indexedInstances;
    /**
     * One worker shared by every index built here and by handleOldInstances, so
     * getNotUploadInstancesCount reflects all of them.
     */
    private UploadWoker uploadWorker = new UploadWoker();

    /**
     * Starts the old-record pass before any setting exists; that pass calls DBManager on an io
     * thread, so the database may first open there.
     */
    public InstanceProviderImpl() {
        DBManager.init();
        handleOldInstances();
    }


    @Override
    public synchronized void initial(WorkSetting workSettings) {
        Monitor.newProcess("initial");
        if (EmptyUtils.isEmpty(ServiceManager.service(IAccountService.class).getAccountInfo())
                || EmptyUtils.isEmpty(ServiceManager.service(IAccountService.class).getAccountInfo().getUserId())
                || EmptyUtils.isEmpty(ServiceManager.service(IAccountService.class).getAccountInfo().getEntityId())) {
            Monitor.record("loginfo valid " + WorkSetting.obtain().toString());
            FLog.e("intance", Monitor.getCurRecord());
            return;
        }
        // Guarded because EventBus rejects registering the same subscriber twice, and initial may
        // run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (this.workSetting != null) {
            clearLast();
        }
        this.workSetting = workSettings;
        Monitor.record(String.valueOf(workSetting));
        // The index must exist before the fetch starts, because the fetch's callback runs
        // asynchronously and calls indexedInstances.filter and updateInstances.
        if (this.workSetting != null) {
            indexedInstances = createInstanceIndexFromDB(this.workSetting);
            getSplitInstancesAndOrders();
        }
        handleOldInstances();
        Monitor.endProcess();
    }

    private void clearLast() {
        if (indexedInstances != null) {
            indexedInstances.clear();
        }
    }

    /**
     * Runs on Schedulers.io; Observable.just(null) only serves to emit once on that thread.
     * onErrorTrack is empty, so a failing query or upload just ends the pass without a retry.
     */
    private void handleOldInstances() {
        Observable.just(null).subscribeOn(Schedulers.io()).subscribe(new TrackSubscriber<Object>(Monitor.newProcessAysn("handle old")) {
            @Override
            public void onCompletedTrack() {

            }

            @Override
            public void onErrorTrack(Throwable e) {

            }

            @Override
            public void onNextTrack(Object o) {
                // Selects valid rows whose NeedUpload value is below OperateVer, compared column
                // to column in SQL; for example NeedUpload 2 and OperateVer 3 is selected, while 3
                // and 3 is not.
                List<KdsInstanceSplitUser> olds = DBManager.getDaoSession().getKdsInstanceSplitUserDao().queryBuilder().where(new WhereCondition.StringCondition(KdsInstanceSplitUserDao.Properties.NeedUpload.columnName + " < " + KdsInstanceSplitUserDao.Properties.OperateVer.columnName + " AND " + KdsInstanceSplitUserDao.Properties.IsValid.columnName + " = 1")).build().list();
                uploadWorker.upload(new KdsResult().setSplitUsers(olds));
                deleteOldInstance();
            }
        });
    }

    private void deleteOldInstance() {
        // Deletes rows matching WorkSetting's old-split condition once they were loaded more than
        // 24 hours ago (86,400,000 ms); a row loaded 25 hours ago gives 90,000,000 ms and is
        // deleted, and a row loaded 23 hours ago is kept.
        List<KdsInstanceSplitUser> splitUsers = DBManager.getDaoSession().getKdsInstanceSplitUserDao().queryBuilder().where(WorkSetting.matchWhereConditionOldSplit()).build().list();
        List<KdsInstanceSplitUser> needDelets = new ArrayList<>();
        List<KdsInstanceSplitUser> needInvalid = new ArrayList<>();
        for (KdsInstanceSplitUser user : splitUsers) {
            long time = (System.currentTimeMillis() - user.getInstanceLoadTime());
            if (time > 24 * 60 * 60 * 1000) {
                needDelets.add(user);
                Monitor.record("delete old " + user.getId() + "," + user.getInstanceLoadTime());
                FLog.i("intance", Monitor.getCurRecord());
            } else if (time > 24 * 60 * 60 * 1000) {
                user.setIsValid(0);
                needInvalid.add(user);
            }
        }
        // Each InTx call runs in its own transaction, so the invalidation write commits even if
        // the delete that follows fails.
        DBManager.getDaoSession().getKdsInstanceSplitUserDao().insertOrReplaceInTx(needInvalid);
        DBManager.getDaoSession().getKdsInstanceSplitUserDao().deleteInTx(needDelets);
    }

    /**
     * Each list query calls check and then delegates to the index, which decides paging and
     * ordering for its mode.
     */
    @Override
    public PageResult<Instance> getInstanceWaitMake(int page, int size) {
        check();
        return indexedInstances.getInstanceWaitMake(page, size);
    }

    @Override
    public PageResult<Instance> getInstanceMaked(int page, int size) {
        check();
        return indexedInstances.getInstanceMaked(page, size);
    }

    @Override
    public PageResult<Instance> getInstanceWaitMakedSuspend(int page, int size) {
        check();
        return indexedInstances.getInstanceWaitMakedSuspend(page, size);
    }

    /**
     * kindType is passed unchanged to the index.
     */
    @Override
    public PageResult<Instance> getInstanceWaitSwip(int page, int size, String kindType) {
        check();
        return indexedInstances.getInstanceWaitSwip(page, size, kindType);
    }

    @Override
    public PageResult<Instance> getInstanceWaitSwip(int page, int size) {
        check();
        return indexedInstances.getInstanceWaitSwip(page, size);
    }

    @Override
    public PageResult<Instance> getInstanceSwiped(int page, int size) {
        check();
        return indexedInstances.getInstanceSwiped(page, size);
    }

    /**
     * Runs the index call inside one transaction so all database writes the index makes commit
     * together; if the index throws, setTransactionSuccessful is skipped, endTransaction rolls the
     * writes back, and the exception reaches the caller.
     */
    @Override
    public KdsResult confirmMaked(Instance instance) {
        check();
        KdsResult result;
        DBManager.getDaoSession().getDatabase().beginTransaction();
        try {
            result = indexedInstances.confirmMaked(instance);
            DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getDaoSession().getDatabase().endTransaction();
        }
        return result;
    }

    @Override
    public KdsResult confirmRecoverWaitMake(Instance instance) {
        check();
        KdsResult result;
        DBManager.getDaoSession().getDatabase().beginTransaction();
        try {
            result = indexedInstances.confirmRecoverWaitMake(instance);
            DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getDaoSession().getDatabase().endTransaction();
        }
        return result;
    }

    @Override
    public KdsResult confirmSwiped(Instance instance) {
        check();
        KdsResult result;
        DBManager.getDaoSession().getDatabase().beginTransaction();
        try {
            result = indexedInstances.confirmSwiped(instance);
            DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getDaoSession().getDatabase().endTransaction();
        }
        return result;
    }

    /**
     * packageCount is passed unchanged to the index; the transaction works the same way as in the
     * other confirm methods.
     */
    @Override
    public KdsResult confirmSwiped(Instance instance, int packageCount) {
        check();
        KdsResult result;
        DBManager.getDaoSession().getDatabase().beginTransaction();
        try {
            result = indexedInstances.confirmSwiped(instance, packageCount);
            DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getDaoSession().getDatabase().endTransaction();
        }
        return result;
    }

    /**
     * Also guarded by check, so callers get the same exception as the query methods before initial
     * succeeds.
     */
    public IndexedInstances getIndexedInstances() {
        check();
        return indexedInstances;
    }

    @Override
    public KdsResult confirmRecoverWaitSwipe(Instance instance) {
        check();
        KdsResult result;
        DBManager.getDaoSession().getDatabase().beginTransaction();
        try {
            result = indexedInstances.confirmRecoverWaitSwipe(instance);
            DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getDaoSession().getDatabase().endTransaction();
        }
        return result;
    }

    @Override
    public KdsResult confirmRetreat(Instance instance) {
        check();
        KdsResult result;
        DBManager.getDaoSession().getDatabase().beginTransaction();
        try {
            result = indexedInstances.confirmRetreat(instance);
            DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getDaoSession().getDatabase().endTransaction();
        }
        return result;
    }

    @Override
    public KdsResult suspend(Instance instance) {
        check();
        KdsResult result;
        DBManager.getDaoSession().getDatabase().beginTransaction();
        try {
            result = indexedInstances.suspend(instance);
            DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getDaoSession().getDatabase().endTransaction();
        }
        return result;
    }

    @Override
    public KdsResult recoverSuspend(Instance instance) {
        check();
        KdsResult result;
        DBManager.getDaoSession().getDatabase().beginTransaction();
        try {
            result = indexedInstances.recoverSuspend(instance);
            DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getDaoSession().getDatabase().endTransaction();
        }
        return result;
    }

    @Override
    public int getNotUploadInstancesCount() {
        check();
        return uploadWorker.getUploadingCount();
    }

    @Override
    public void uploadInstances() {
        check();
        indexedInstances.uploadInstances();
    }

    /**
     * Reads workSetting's work mode when called and sends null as the first argument. The response
     * is unwrapped by HttpResultFun on an io thread, so the merge and index update run there, not
     * on the caller's thread.
     */
    private void getSplitInstancesAndOrders() {
        RetrofitService.getService(InstancesOrdersRepository.class)
                .getInstancesOrders(null, workSetting.getWorkMode())
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<SplitInstancesOrders>())
                .subscribe(new TrackSubscriber<SplitInstancesOrders>(Monitor.newProcessAysn("getIntance")) {
                    @Override
                    public void onCompletedTrack() {
                        Monitor.endProcess();
                    }

                    @Override
                    public void onErrorTrack(Throwable e) {
                        Monitor.record(e);
                        Monitor.endProcess();
                    }

                    @Override
                    public void onNextTrack(SplitInstancesOrders splitInstancesOrders) {
                        // One timestamp is shared by the GET and END log lines so the lines of a
                        // single fetch can be paired.
                        String curtime = KdsDateUtils.curTime();
                        FLog.i("getInstance", curtime + " GET ---------------------------------");
                        if (splitInstancesOrders != null) {
                            handleNewInstancesOrders(splitInstancesOrders);
                        }
                        FLog.i("getInstance", curtime + " END ---------------------------------");
                    }
                });

    }

    /**
     * Runs on the posting thread. setTrack makes the push's tracking context current while the
     * request is built, and finally restores it even if the call throws.
     */
    @Subscribe
    public void hasNewInstances(InstanceUpdateEvent instanceUpdateEvent) {
        instanceUpdateEvent.getTrackMotion().setTrack();
        try {
            getSplitInstancesAndOrders();
        } finally {
            instanceUpdateEvent.getTrackMotion().restoreTrack();
        }
    }

    private void handleNewInstancesOrders(SplitInstancesOrders splitInstancesOrders) {
        if (EmptyUtils.isNotEmpty(splitInstancesOrders) && EmptyUtils.isNotEmpty(splitInstancesOrders.getInstances())) {
            // Only records that the index's filter accepts for the current mode go on to be saved,
            // confirmed or indexed.
            SplitInstancesOrders newsplits = indexedInstances.filter(splitInstancesOrders);
            for (KdsInstanceSplitUser user : newsplits.getInstances()) {
                FLog.i("getInstance", "matched data " + user.toString().replace("\n", ""));
            }

            SplitInstancesOrders saved = saveDB(newsplits);//在事务内合并，可能会抛异常，返回null时放弃后续处理
            if (saved != null) {
                confirmSplitInstance(newsplits);//确认用合并前的集合
                updateInstanceIndex(saved);//更新缓存，用合并后的值
            }
        }
    }

    /**
     * The refresh event is posted after the update, so listeners that query the provider see the
     * new data.
     */
    private void updateInstanceIndex(SplitInstancesOrders splitInstancesOrderss) {
        indexedInstances.updateInstances(splitInstancesOrderss);
        EventBus.getDefault().post(new InstanceRefreshEvent());
    }

    /**
     * Sends one ConfirmGetInstance per record, each built from a Dish that combines the record
     * with the index, as a single JSON array. The request has no subscribeOn, so it subscribes on
     * the current thread; onErrorCatch is empty, so a failed confirmation is not retried here.
     */
    private void confirmSplitInstance(SplitInstancesOrders splitInstancesOrders) {
        if (EmptyUtils.isNotEmpty(splitInstancesOrders) && EmptyUtils.isNotEmpty(splitInstancesOrders.getInstances())) {
            List<ConfirmGetInstance> instances = new ArrayList<>();
            for (KdsInstanceSplitUser splitUser : splitInstancesOrders.getInstances()) {
                instances.add(new ConfirmGetInstance(new Dish(splitUser, indexedInstances)));
            }
            if (EmptyUtils.isNotEmpty(instances)) {
                String data = GsonHelper.builderGson().toJson(instances);
                RetrofitService.getService(InstancesOrdersRepository.class)
                        .confirmGetInstanceSplitList(data)
                        .map(new HttpResultFun<Object>())
                        .subscribe(new BaseSubcriber<Object>() {
                            @Override
                            public void onCompleted() {
                                unsubscribe();
                            }

                            @Override
                            public void onErrorCatch(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                            }
                        });
            }
        }
    }

    /**
     * Keeps a server record only when hasNewInfoThan returns true against the stored row with the
     * same id; the stored row is null for an id not yet stored. Returns an empty container when
     * nothing is kept, and null when the input is empty or any step throws. Only reads happen
     * between beginTransaction and setTransactionSuccessful here.
     */
    private SplitInstancesOrders saveDB(SplitInstancesOrders splitInstancesOrders) {
        SplitInstancesOrders newSplits = null;
        if (EmptyUtils.isNotEmpty(splitInstancesOrders)) {
            try {
                DBManager.getDaoSession().getDatabase().beginTransaction();
                List<KdsInstanceSplitUser> splitUsers = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(splitInstancesOrders.getInstances())) {
                    for (KdsInstanceSplitUser splitServer : splitInstancesOrders.getInstances()) {
                        // unique() throws if more than one row shares the id, and that exception
                        // is caught below, making the whole batch return null.
                        KdsInstanceSplitUser splitDb = DBManager.getDaoSession().getKdsInstanceSplitUserDao().queryBuilder().where(KdsInstanceSplitUserDao.Properties.Id.eq(splitServer.getId())).build().unique();
                        if (splitServer.hasNewInfoThan(splitDb)) {
                            splitUsers.add(splitServer);
                        } else {
                            FLog.i("getInstance", "save drop data " + splitServer.toString().replace("\n", ""));
                        }
                    }
                }
                DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
                newSplits = new SplitInstancesOrders();
                newSplits.getInstances().addAll(splitUsers);
            } catch (Exception e) {
                Monitor.record("save db ", e);
                FLog.e("instance", Monitor.getCurRecord());
            } finally {
                DBManager.getDaoSession().getDatabase().endTransaction();
            }
        }
        return newSplits;
    }

    /**
     * Order mode always uses OrderIndex. Goods mode uses GoodsIndex when the setting makes dishes
     * and MenuIndex otherwise. Any other mode returns null, which leaves the provider
     * uninitialized.
     */
    private IndexedInstances createInstanceIndexFromDB(WorkSetting workSetting) {
        if (workSetting.isMakeDish()) {
            if (workSetting.isOrderMode()) {
                return new OrderIndex(workSetting, uploadWorker).generate();
            } else if (workSetting.isGoodsMode()) {
                return new GoodsIndex(workSetting, uploadWorker).generate();
            }
        } else {
            if (workSetting.isOrderMode()) {
                return new OrderIndex(workSetting, uploadWorker).generate();
            } else if (workSetting.isGoodsMode()) {
                return new MenuIndex(workSetting, uploadWorker).generate();
            }
        }
        return null;
    }

    /**
     * Leaves indexedInstances set after clearing it, so check still passes afterwards; EventBus
     * pushes stop and the upload worker is shut down.
     */
    @Override
    public void unRegister() {
        EventBus.getDefault().unregister(this);
        if (indexedInstances != null) {
            indexedInstances.clear();
        }
        if (uploadWorker != null) {
            uploadWorker.shutDown();
        }
    }

    public Instance getInstanceById(String id) {
        check();
        return indexedInstances.getInstanceById(id);
    }

    /**
     * Wraps a Throwable whose message carries the current setting, or WorkSetting.obtain() when
     * there is none, so a log shows which setting was in effect when the provider was called
     * before initial.
     */
    private void check() {
        if (indexedInstances == null) {
            Throwable t = new Throwable("provider not initial : " + (workSetting == null ? "work null obtain " + WorkSetting.obtain().toString() : workSetting.toString()));
            throw new RuntimeException(t);
        }
    }
}
