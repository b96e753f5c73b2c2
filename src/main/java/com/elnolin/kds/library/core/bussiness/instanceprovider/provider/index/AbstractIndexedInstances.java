/*
 * Keeps an in-memory index of dish and order instances built from split-user rows, answers paged
 * queries over it, and passes state changes to an upload worker. generate loads matching rows from
 * the database and updateInstances takes rows that are pushed in; both run updateIndex under the
 * write lock. updateIndex links each dish to its order, set-meal parent or addition parent, calls
 * update for each row and calls indexedComplete at the end. Paged reads take the read lock.
 * Subclasses supply the handle, recover, retreat and suspend logic, and every confirm or suspend
 * call queues its KdsResult for upload before returning it.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index;

import com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean.SplitInstancesOrders;
import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsOrderUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.db.KdsInstanceSplitUserDao;
import com.elnolin.kds.library.core.bussiness.instanceprovider.db.KdsOrderUserDao;
import com.elnolin.kds.library.core.bussiness.instanceprovider.db.helper.DBManager;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.filter.HandledFilter;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.filter.SuspendFilter;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.filter.UnHandledFilter;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.worker.UploadWoker;
import com.elnolin.kds.library.core.framework.monitor.Monitor;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Order;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.greendao.query.QueryBuilder;

public abstract class AbstractIndexedInstances implements IndexedInstances {

    /**
     * Orders keyed by order id; getOrder creates entries on demand.
     */
    protected HashMap<String, Order> ordersMap = new HashMap<>();

    /**
     * Every indexed instance, dishes and orders alike, keyed by numeric id; set-meal parents that
     * are not yet loaded sit here as placeholders.
     */
    protected HashMap<Long, Instance> indexMap = new HashMap<>();

    /**
     * Dishes keyed by instance id rather than row id, so ADDITION rows can find their parent
     * through instanceParentId even before that parent row is indexed.
     */
    protected HashMap<String, Instance> additionMap = new HashMap<>();

    /**
     * Both locks come from one ReentrantReadWriteLock: updates and clear hold the write side, and
     * paged reads hold the read side.
     */
    protected ReentrantReadWriteLock.WriteLock writeLock;
    protected ReentrantReadWriteLock.ReadLock readLock;
    private ArrayList<Instance> unMatched = new ArrayList<>();
    private WorkSetting setting;
    private KdsOrderUserDao kdsOrderDao;
    private KdsInstanceSplitUserDao kdsSplitDao;
    private HandledFilter handledFilter;
    private UnHandledFilter unHandledFilter;
    private SuspendFilter suspendFilter;
    private UploadWoker uploadWoker;

    /**
     * Keeps its own WorkSetting built from the argument and fetches both DAOs from the shared
     * DaoSession once.
     */
    public AbstractIndexedInstances(WorkSetting workSetting, UploadWoker uploadWoker) {
        this.setting = new WorkSetting(workSetting);
        kdsOrderDao = DBManager.getDaoSession().getKdsOrderUserDao();
        kdsSplitDao = DBManager.getDaoSession().getKdsInstanceSplitUserDao();
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        writeLock = lock.writeLock();
        readLock = lock.readLock();
        this.uploadWoker = uploadWoker;
    }


    /**
     * The wait-make, made and suspended pages each take getTopSubs for one status and page it; the
     * swipe variants reuse the same statuses.
     */
    @Override
    public PageResult<Instance> getInstanceWaitMake(int page, int pageSize) {
        List<Instance> instanceWaitMake = getTopSubs(Instance.STATUS_NEED_HANDLED);
        return getInstances(page, pageSize, instanceWaitMake);
    }

    @Override
    public PageResult<Instance> getInstanceMaked(int page, int pageSize) {
        List<Instance> instanceWaitMake = getTopSubs(Instance.STATUS_HANDLED);
        return getInstances(page, pageSize, instanceWaitMake);
    }

    @Override
    public PageResult<Instance> getInstanceWaitMakedSuspend(int page, int pageSize) {
        List<Instance> instanceWaitMake = getTopSubs(Instance.STATUS_SUSPEND);
        return getInstances(page, pageSize, instanceWaitMake);
    }

    @Override
    public PageResult<Instance> getInstanceWaitSwip(int page, int pageSize) {
        List<Instance> instanceWaitSwip = getTopSubs(Instance.STATUS_NEED_HANDLED);
        return getInstances(page, pageSize, instanceWaitSwip);
    }

    @Override
    public PageResult<Instance> getInstanceSwiped(int page, int pageSize) {
        List<Instance> instanceWaitSwip = getTopSubs(Instance.STATUS_HANDLED);
        return getInstances(page, pageSize, instanceWaitSwip);
    }

    @Override
    public PageResult<Instance> getInstanceWaitSwip(int page, int pageSize, String menuKindId) {
        return new PageResult<>();
    }

    /**
     * Each confirm method runs the subclass operation and passes its result through
     * addInUploadQueue, so the caller gets the same KdsResult that was queued.
     */
    @Override
    public KdsResult confirmMaked(Instance data) {
        return addInUploadQueue(handle(data));
    }

    @Override
    public KdsResult confirmRecoverWaitMake(Instance data) {
        return addInUploadQueue(recoverHandled(data));
    }

    @Override
    public KdsResult confirmSwiped(Instance data) {
        return addInUploadQueue(handle(data));
    }

    @Override
    public KdsResult confirmSwiped(Instance data, int all) {
        return addInUploadQueue(handlePart(data, all));
    }

    @Override
    public KdsResult confirmRecoverWaitSwipe(Instance data) {
        return addInUploadQueue(recoverHandled(data));
    }

    @Override
    public KdsResult confirmRetreat(Instance data) {
        return addInUploadQueue(retreat(data));
    }

    @Override
    public KdsResult suspend(Instance data) {
        return addInUploadQueue(suspendInstance(data));
    }

    @Override
    public int getNotUploadInstancesCount() {
        return uploadWoker.getUploadingCount();
    }

    @Override
    public void uploadInstances() {
        uploadWoker.uploadNow();
    }

    @Override
    public void initial(WorkSetting newWorkSetting) {

    }

    /**
     * Only the paging runs under the read lock; the list itself is passed in by the caller.
     */
    private PageResult<Instance> getInstances(int page, int pageSize, List<Instance> instances) {
        try {
            readLock.lock();
            return accumulate(page, pageSize, instances);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public KdsResult recoverSuspend(Instance instance) {
        return addInUploadQueue(unSuspend(instance));
    }

    /**
     * Pages are zero-based. With 23 items and pageSize 10, totalPage is 2 plus 1 for the
     * remainder, so 3. Page 2 gives from 20 and to 23 with hasNextPage false, and page 5 gives
     * from 50, clamped to 23, which yields an empty page. A pageSize of 0 throws
     * ArithmeticException at the division.
     */
    protected PageResult<Instance> accumulate(int page, int pageSize, List<Instance> accumulate) {
        PageResult<Instance> result = new PageResult<>();
        int total = accumulate.size();
        int totalPage = total / pageSize;
        if (total % pageSize > 0) {
            totalPage = totalPage + 1;
        }
        int from = page * pageSize;
        int to;
        // to is capped at total so the last page can be short.
        if ((page + 1) * pageSize > total) {
            to = total;
        } else {
            to = (page + 1) * pageSize;
        }
        // Clamping from keeps subList from throwing when page lies past the end.
        if (from > to) {
            from = to;
        }
        result.setCurPage(page);
        result.setTotalPage(totalPage);
        // subList returns a view backed by the input list, not a copy.
        result.setData(accumulate.subList(from, to));
        result.setHasNextPage(page < totalPage - 1);
        return result;
    }

    @Override
    public void updateInstances(SplitInstancesOrders filtered) {
        try {
            writeLock.lock();
            updateIndex(filtered.getInstances());
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Keeps only the rows the WorkSetting matches; each rejected row is recorded to Monitor and
     * logged. A null or empty input gives an empty SplitInstancesOrders.
     */
    @Override
    public SplitInstancesOrders filter(SplitInstancesOrders instance) {
        SplitInstancesOrders result = new SplitInstancesOrders();
        if (EmptyUtils.isNotEmpty(instance)) {
            for (KdsInstanceSplitUser data : instance.getInstances()) {
                if (setting.match(data)) {
                    result.addSplitInstance(data);
                } else {
                    Monitor.record("unmatched  id " + data.getId() + " " + data.getInstanceName());
                    FLog.i("instance", Monitor.getCurRecord());
                }
            }
        }
        return result;
    }

    /**
     * Returns null both when the id is not indexed and when the string does not parse as a long,
     * since the parse error is caught.
     */
    @Override
    public Instance getInstanceById(String instanceId) {
        Instance instance = null;
        try {
            long id = Long.valueOf(instanceId);
            instance = indexMap.get(id);
        } catch (Exception e) {
        }
        return instance;
    }

    public HashMap<Long, Instance> getIndexMap() {
        return indexMap;
    }

    /**
     * Empties every map, drops the setting and deletes all stored order rows, all under the write
     * lock; split-instance rows stay in the database.
     */
    @Override
    public void clear() {
        try {
            writeLock.lock();
            ordersMap.clear();
            indexMap.clear();
            unMatched.clear();
            additionMap.clear();
            setting = null;
            DBManager.getDaoSession().getKdsOrderUserDao().deleteAll();
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public WorkSetting getSetting() {
        return setting;
    }

    /**
     * Filters are created on first request and reused after that.
     */
    public HandledFilter getHandledFilter() {
        if (handledFilter == null) {
            handledFilter = new HandledFilter();
        }
        return handledFilter;
    }

    public UnHandledFilter getUnHandledFilter() {
        if (unHandledFilter == null) {
            unHandledFilter = new UnHandledFilter();
        }
        return unHandledFilter;
    }

    public SuspendFilter getSuspendFilter() {
        if (suspendFilter == null) {
            suspendFilter = new SuspendFilter();
        }
        return suspendFilter;
    }

    /**
     * 主动生成
     */
    @Override
    public IndexedInstances generate() {
        generateIndexFromDB();
        return this;
    }


    /**
     * 根据maplist 产生 index 与subs数据列表
     */
    private void generateIndexFromDB() {
        try {
            writeLock.lock();
            QueryBuilder<KdsInstanceSplitUser> queryBuilder = kdsSplitDao.queryBuilder();
            List<KdsInstanceSplitUser> splitIntances = queryBuilder
                    .where(setting.matchWhereConditionSplit(queryBuilder))
                    .build()
                    .list();
            if (splitIntances == null) {
                splitIntances = new ArrayList<>();
            }
            Monitor.record("instance in sb size " + splitIntances.size());
            updateIndex(splitIntances);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Caller must hold the write lock. For each row it finds or builds the Dish, stores it by id
     * in indexMap, attaches it to a parent according to its type, and then calls update.
     * indexedComplete runs once after the loop, even for an empty list.
     */
    private void updateIndex(List<KdsInstanceSplitUser> splitIntances) {
        Dish temp;
        Dish addition;
        Order order;
        for (KdsInstanceSplitUser kdsInstanceSplitUser : splitIntances) {
            temp = (Dish) indexMap.get(kdsInstanceSplitUser.getId());
            // Rows that may carry additions are also tracked in additionMap by instance id. An
            // entry there may have been created first by an ADDITION child. If that entry has id 0
            // or the row's own id, it is reused as the dish, so the children already attached to
            // it are kept.
            if (kdsInstanceSplitUser.mayHasAddition()) {
                addition = (Dish) additionMap.get(kdsInstanceSplitUser.getInstanceId());
                if (temp == null) {
                    if (addition != null && (addition.getId() == 0 ||
                            kdsInstanceSplitUser.getId() == addition.getId())) {
                        temp = addition;
                    }
                } else {
                    // An indexed dish that is missing from additionMap is registered there so
                    // later ADDITION rows find it.
                    if (addition == null) {
                        additionMap.put(temp.getData().getInstanceId(), temp);
                    } else if (addition.getId() == 0 || temp.getId() == addition.getId()) {
                        temp = addition;
                    }
                }
            }
            // New rows get a fresh Dish registered in additionMap; known ones just take the new
            // row data.
            if (temp == null) {
                temp = new Dish(kdsInstanceSplitUser, this);
                additionMap.put(temp.getData().getInstanceId(), temp);
            } else {
                temp.setData(kdsInstanceSplitUser);
            }

            // Stored by the dish's id, replacing any earlier entry under that id.
            indexMap.put(temp.getId(), temp);
            switch (kdsInstanceSplitUser.getType()) {
                case Instance.NORMAL:
                case Instance.SETMEAL:
                case Instance.COMBINESUB:
                    order = getOrder(temp);
                    // If the dish was last attached to a different order, it is removed from that
                    // order's getIndexType relation before being added under the new order's
                    // original relation, so an order change moves the dish rather than duplicating
                    // it.
                    Instance preParent = temp.index(Instance.RELATION_ORIGINAL).getParent();
                    if (preParent != null && preParent.isOrder() && !((Order) preParent).getData().getOrderId().equals(order.getData().getOrderId())) {
                        //此时父级改变 先删除就parent中的数据
                        temp.index(Instance.RELATION_ORIGINAL).getParent().index(getIndexType()).removeSub(temp);
                    }
                    if (order != null) {
                        order.index(Instance.RELATION_ORIGINAL).addSub(temp);
                    }
                    break;
                case Instance.SETMEALSUB:
                    // A set-meal child whose parent row has not been indexed yet gets a
                    // placeholder Dish with the parent's id in indexMap; when the parent row
                    // arrives, the lookup at the top of the loop finds it and fills in its data.
                    Dish parent = (Dish) indexMap.get(kdsInstanceSplitUser.getParentSplitUserId());
                    if (parent == null) {
                        parent = new Dish();
                        parent.setIndexedInstances(this);
                        parent.setId(kdsInstanceSplitUser.getParentSplitUserId());
                        indexMap.put(parent.getId(), parent);
                    }
                    // Children are added under both the original relation and this indexer's own
                    // index type.
                    parent.index(Instance.RELATION_ORIGINAL).addSub(temp);
                    parent.index(getIndexType()).addSub(temp);
                    break;
                case Instance.ADDITION:
                    // Addition parents are looked up by instance id; a missing one gets a
                    // placeholder in additionMap, which a later parent row picks up through the
                    // additionMap lookup above.
                    Dish additionParent = (Dish) additionMap.get(temp.getData().getInstanceParentId());
                    if (additionParent == null) {
                        additionParent = new Dish();
                        additionParent.setIndexedInstances(this);
                        additionMap.put(temp.getData().getInstanceParentId(), additionParent);
                    }
                    additionParent.index(Instance.RELATION_ORIGINAL).addSub(temp);
                    additionParent.index(getIndexType()).addSub(temp);
                    break;
                default:
                    break;
            }

            update(temp);
        }
        indexedComplete();
    }


    /**
     * Finds the order for the dish's order id, creating and indexing a KdsOrderUser-backed Order
     * the first time; otherwise refreshes the existing order's data from the dish row. The result
     * is read again from ordersMap by the dish's order id.
     */
    private Order getOrder(Dish dish) {
        KdsInstanceSplitUser temp = dish.getData();
        //获取order
        Order order = ordersMap.get(temp.getOrderId());
        if (order == null) {
            KdsOrderUser data = new KdsOrderUser().createOrder(temp);
            order = new Order(data, this);
            ordersMap.put(data.getOrderId(), order);
            indexMap.put(order.getId(), order);
            FLog.i("instance", "create order " + order.getOrderId());
        } else {
            order.getData().initial(temp);
            order.setData(order.getData());
        }
        return ordersMap.get(temp.getOrderId());
    }


    /**
     * Queues the result for upload and returns it unchanged.
     */
    private KdsResult addInUploadQueue(KdsResult result) {
        uploadWoker.upload(result);
        return result;
    }

    /**
     * ORDER ids are read from the order table, and MENU, MENUKIND and ROOT have no stored row, so
     * they give null. Every other type reads the split-instance table. greenDAO's unique returns
     * null when no row matches.
     */
    @Override
    public Object getData(int type, long id) {
        if (type == Instance.ORDER) {
            return kdsOrderDao.queryBuilder().where(KdsOrderUserDao.Properties.Id.eq(id)).build().unique();
        } else if (type == Instance.MENU ||
                type == Instance.MENUKIND ||
                type == Instance.ROOT) {
            return null;
        }
        return kdsSplitDao.queryBuilder().where(KdsInstanceSplitUserDao.Properties.Id.eq(id)).build().unique();
    }

    /**
     * Called once after each updateIndex pass, after update has run for every row.
     */
    protected abstract void indexedComplete();

    protected abstract KdsResult handle(Instance data);

    protected abstract KdsResult handlePart(Instance data, int toTop);

    protected abstract KdsResult recoverHandled(Instance data);

    protected abstract KdsResult retreat(Instance data);

    protected abstract KdsResult suspendInstance(Instance data);

    protected abstract KdsResult unSuspend(Instance data);

    /**
     * Called for each row after the dish is indexed and attached to its parent.
     */
    protected abstract void update(Instance temp);

}
