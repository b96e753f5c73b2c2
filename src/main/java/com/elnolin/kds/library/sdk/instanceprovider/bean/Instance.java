/*
 * Wraps a data object as a node of a status tree and keeps a bitmask status for it: bits 1, 2 and
 * 4 hold the handling state, bit 8 the matched state and bits 16, 32 and 64 the retreat state.
 * Each node keeps one IndexNode per relation type, and it reads its subs and its parent through
 * the node for the current index type. When a status changes, setSelfStatus stores it and notifies
 * the parent. The parent's notifyChildStatus then recomputes its own bits from its subs with
 * watchChildren, so a change climbs the tree until some level's value stays the same. The data is
 * held by a soft reference, and also strongly when no index is attached or a subclass sets it; a
 * cleared reference is refilled from the index by type and id.
 */
package com.elnolin.kds.library.sdk.instanceprovider.bean;

import android.util.Log;
import android.util.SparseArray;

import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.IndexNode;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.IndexedInstances;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.filter.InstanceFilter;
import com.elnolin.kds.library.sdk.bean.BaseDO;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Subclasses supply the type and starting status through intialData and initalStatus, and the
 * actions such as handle and suspend.
 */
public abstract class Instance<T extends BaseDO> {

    /**
     * 状态
     */
    //全部
    public static final int STATUS_All = -1;

    //未知
    public static final int STATUS_UNKNOW = 0;

    /**
     * Same value as STATUS_UNKNOW; likewise STATUS_VALID equals STATUS_NEED_HANDLED, so a test on
     * either name reads the same bit.
     */
    public static final int STATUS_INVALID = 0;
    //有效
    public static final int STATUS_VALID = 1;
    //未处理
    public static final int STATUS_NEED_HANDLED = 1;
    //已处理
    public static final int STATUS_HANDLED = 2;
    //挂起
    public static final int STATUS_SUSPEND = 4;
    //已叫起
    public static final int STATUS_MATCHED = 8;

    /**
     * 类型
     */
    public static final int NORMAL = 1;
    //合单
    public static final int COMBINE = 2;

    public static final int SETMEAL = 3;
    /**
     * NORMAL, COMBINESUB, SETMEALSUB and ADDITION are the types that watchChildrenHandleStatus and
     * watchChildrenMatched treat as leaves, reading their own bits instead of their subs.
     */
    public static final int COMBINESUB = 10;
    public static final int SETMEALSUB = 11;
    public static final int ADDITION = 12;

    /**
     * 非产出型
     */
    public static final int ORDER = 10000;
    public static final int MENU = 10001;
    public static final int MENUKIND = 10002;
    public static final int ROOT = 10003;

    /**
     * 标记
     */
    public static final int MARK_NEED_HANDLE = 1;
    public static final int MARK_HANDLED = 2;
    public static final int MARK_PART_HANDLED = 3;

    /**
     * 完工
     */
    public static final int COOK_NEED_HANDLE = 1;
    /**
     * isAllHandled and isAllUnHandled compare the handle bits with COOK_HANDLED and
     * COOK_NEED_HANDLE, whose values equal STATUS_HANDLED and STATUS_NEED_HANDLED.
     */
    public static final int COOK_HANDLED = 2;
    public static final int COOK_SUSPEND = 3;

    /**
     * 状态掩码
     */
    public static final int HANDLE_MASK = STATUS_NEED_HANDLED | STATUS_HANDLED | STATUS_SUSPEND;
    //退单掩码
    private static final int RETREAT_MASK = 16 + 32 + 64;
    //叫起状态
    public static final int MATCHED_MASK = STATUS_MATCHED;

    public static final int RELATION_ORIGINAL = 1;
    public static final int RELATION_ORDER = 2;
    public static final int RELATION_GOODS = 3;
    public static final int RELATION_MENU = 4;
    //取消
    public static final int RETREAT_CONFIRMED_OREDE_CANCEL = 32;
    /**
     * With RETREAT (16) these two bits make RETREAT_MASK 112; either one makes isRetreatConfirmed
     * true, while RETREAT alone only makes isRetreatMarked true.
     */
    public static final int RETREAT_CONFIRMED_INSTANCE_CANCEL = 64;
    public static final int RETREAT = 16;
    private static final int TYPE_UNKOWN = 0;
    public static final String MENU_GTROUP_ALL = "-1";
    public static final String CUSTOMED_KIND_MENU = "0";
    /**
     * Used with type as the key when getData refetches collected data from the index.
     */
    private long id;
    /**
     * One IndexNode per relation type, created on first use by index() and guarded by locking on
     * this array.
     */
    private SparseArray<IndexNode> indexs = new SparseArray<IndexNode>();
    private int type;
    /**
     * Bitmask laid out by HANDLE_MASK, MATCHED_MASK and RETREAT_MASK, normally written through
     * setSelfStatus so that parents hear of changes.
     */
    protected int indexInstanceStatus;
    /**
     * Its referent may be cleared by the garbage collector; getData refills it from
     * indexedInstances.
     */
    private SoftReference<T> kdsSplitOrOrder;
    /**
     * When non-null, getData returns it without touching the soft reference, so the data cannot be
     * collected.
     */
    protected T kdsSplitOrOrderStrong;

    /**
     * When null the node stands alone: initial does not compute status, no parent is notified
     * through the index, and getSubs returns empty lists.
     */
    private IndexedInstances indexedInstances;

    /**
     * With no index, initial only runs intialData; the status stays 0 and the data is held only
     * softly.
     */
    public Instance(T obj) {
        this.kdsSplitOrOrder = new SoftReference<T>(obj);
        initial(obj);
    }

    /**
     * The strong reference is kept only without an index, because with an index getData can
     * refetch the data after collection.
     */
    public Instance(T obj, IndexedInstances indexedInstances) {
        this.kdsSplitOrOrder = new SoftReference<T>(obj);
        this.indexedInstances = indexedInstances;
        if (indexedInstances == null) {
            kdsSplitOrOrderStrong = obj;
        }
        initial(obj);
    }

    /**
     * Leaves type, id and status at zero and runs no initial, so getData returns null until data
     * is set.
     */
    public Instance() {
        this.kdsSplitOrOrder = new SoftReference<T>(null);
    }

    /**
     * Tries the strong field first, then the live soft referent, then a refetch from
     * indexedInstances by type and id; it returns null if the index has nothing either.
     */
    public T getData() {
        if (kdsSplitOrOrderStrong != null) {
            return kdsSplitOrOrderStrong;
        }
        T innerData = null;
        try {
            synchronized (this) {
                if (this.kdsSplitOrOrder != null && this.kdsSplitOrOrder.get() != null) {
                    return this.kdsSplitOrOrder.get();
                } else if (indexedInstances != null) {
                    // 软引用已回收，从索引重新取数据
                    innerData = (T) indexedInstances.getData(type, id);
                    if (innerData != null) {
                        this.kdsSplitOrOrder = new SoftReference<T>(innerData);
                    }
                    // If the refetch gave null the old, cleared reference stays in place, so null
                    // is returned.
                    return kdsSplitOrOrder.get();
                } else {
                    return kdsSplitOrOrderStrong;
                }
            }
        } finally {
            // 重新取到的数据在锁外初始化
            if (innerData != null) {
                // The caller receives the result only after this initial, with its status
                // recompute and any parent notifications, has finished.
                initial(innerData);
            }
        }
    }

    /**
     * 全更新
     * 包括操作数据更新 watchChildren
     */
    public void setData(T kdsSplitOrOrderNew) {
        // The soft reference is replaced, and kdsSplitOrOrderStrong too while that field is
        // non-null.
        synchronized (this) {
            this.kdsSplitOrOrder = new SoftReference<T>(kdsSplitOrOrderNew);
            if (this.kdsSplitOrOrderStrong != null) {
                this.kdsSplitOrOrderStrong = kdsSplitOrOrderNew;
            }
        }
        // Resets type and, with an index attached, recomputes the status, which may notify
        // parents.
        initial(kdsSplitOrOrderNew);
    }

    /**
     * 仅更新数据Obj,不更新计算类数据
     * 数据同步用
     */
    public synchronized void setDataOnly(T kdsSplitOrOrderNew) {
        // Type, status and the soft reference are left unchanged; while this field is non-null,
        // getData returns this object.
        this.kdsSplitOrOrderStrong = kdsSplitOrOrderNew;
    }


    public boolean isSetMeal() {
        return getType() == Instance.SETMEAL;
    }

    public boolean isSetMealSub() {
        return getType() == Instance.SETMEALSUB;
    }

    public boolean isNormal() {
        return getType() == Instance.NORMAL;
    }

    public boolean isCombined() {
        return getType() == Instance.COMBINE;
    }

    public boolean isCombinedSub() {
        return getType() == Instance.COMBINESUB;
    }

    public boolean isOrder() {
        return getType() == Instance.ORDER;
    }

    public boolean isMenu() {
        return getType() == MENU;
    }

    public boolean isAddition() {
        return getType() == Instance.ADDITION;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Goes through getData, so collected data may first be refetched and reinitialized.
     */
    public void save() {
        getData().save();
    }

    public IndexedInstances getIndexedInstances() {
        return indexedInstances;
    }

    public void setIndexedInstances(IndexedInstances indexedInstances) {
        this.indexedInstances = indexedInstances;
    }

    /**
     * 处理状态改变通知
     */
    protected void notifyParentStatus() {
        // Skipped when indexedInstances is null. The parent is the one under the current index
        // type.
        if (indexedInstances != null && index(indexedInstances.getIndexType()).getParent() != null)
            index(indexedInstances.getIndexType()).getParent().notifyChildStatus(this);
        // Called on every status change, with or without an index or parent.
        notifyOtherParentStatus();
    }

    protected abstract void notifyOtherParentStatus();

    /**
     * 累加待处理
     */
    public int watchChildrenHandleStatus() {
        int handlSatus = 0;
        // Leaf types, the unknown type and standalone nodes report their own handle bits;
        // containers OR the handle bits of their valid subs. For example, one sub at 1 and one at
        // 2 give 3, which isPartHandled reads as partly handled; a container with no valid subs
        // gets 0.
        if (EmptyUtils.isEmpty(indexedInstances) || isAddition() || isNormal() || isCombinedSub() || isSetMealSub() || getType() == TYPE_UNKOWN) {
            handlSatus = getHandlePartStatus();
        } else if (EmptyUtils.isNotEmpty(index(indexedInstances.getIndexType()).getSubs()))
            for (Instance instance : index(indexedInstances.getIndexType()).getSubs()) {
                // Subs that are retreat-confirmed, not matched or without handle bits add nothing.
                if (instance.isValid()) {
                    handlSatus |= instance.getHandlePartStatus() & Instance.STATUS_SUSPEND;
                    handlSatus |= instance.getHandlePartStatus() & Instance.STATUS_NEED_HANDLED;
                    handlSatus |= instance.getHandlePartStatus() & Instance.STATUS_HANDLED;
                }
            }
        return handlSatus;
    }

    /**
     * 累加叫起状态
     */
    public int watchChildrenMatched() {
        int matchedStatus = 0;
        // Unindexed instances have no setting to ask and keep their own matched bit. Indexed leaf
        // types ask the index's setting and are cast to Dish, so they must be Dish instances. A
        // container counts as matched if any of its subs is matched.
        if (EmptyUtils.isEmpty(indexedInstances) || isAddition() || isNormal() || isSetMealSub() || isCombinedSub()) {
            if (indexedInstances == null)
                matchedStatus = getIndexInstanceStatus() & MATCHED_MASK;
            else if (getIndexedInstances().getSetting().matched((Dish) this))
                matchedStatus = STATUS_MATCHED;
        } else if (EmptyUtils.isNotEmpty(index(indexedInstances.getIndexType()).getSubs())) {
            for (Instance instance : index(indexedInstances.getIndexType()).getSubs()) {
                // Validity is not required here; the first matched sub is enough.
                if (instance.isMatched()) {
                    matchedStatus = STATUS_MATCHED;
                    break;
                }
            }
        }
        return matchedStatus;
    }

    public void notifyChildStatus(Instance subInstance) {
        // subInstance is not used: the whole status is recomputed from all subs.
        setStatusByChild(subInstance);
    }

    /**
     * 请使用上一个？
     */
    public void notifyChildStatus(List<Instance> instanceList) {
        // The list is ignored; this triggers the same full recompute.
        setStatusByChild(null);
    }

    /**
     * @return 对外不需要退单信息
     */
    private int setStatusByChild(Instance subInstance) {
        // setSelfStatus notifies the parent only if the recomputed value differs from the stored
        // one.
        setSelfStatus(watchChildren());
        return getIndexInstanceStatus();
    }

    /**
     * 子项更改
     */
    protected int watchChildren() {
        // Starts from the stored status so that bits outside the three masks survive, then
        // replaces the matched, retreat and handle groups in turn. For example, stored 25 (16+8+1)
        // for a container whose only sub is matched with handle 2 gives 16|8|2 = 26.
        int finalIndexStatus = getIndexInstanceStatus();
        finalIndexStatus = (finalIndexStatus & ~Instance.MATCHED_MASK) | watchChildrenMatched();
        finalIndexStatus = (finalIndexStatus & ~RETREAT_MASK) | watchChildrenRetreatStatus();
        finalIndexStatus = (finalIndexStatus & ~HANDLE_MASK) | watchChildrenHandleStatus();
        return finalIndexStatus;
    }

    private int watchChildrenRetreatStatus() {
        // Retreat bits are not gathered from subs; a node keeps the retreat bits already in its
        // own status.
        return getRetretPartStatus();
    }

    /**
     * 自身状态改变
     */
    protected void setSelfStatus(int finalStatus) {
        // Only a real change is stored and passed on, which is what ends the upward chain of
        // notifications.
        if (getIndexInstanceStatus() != finalStatus) {
            setIndexInstanceStatus(finalStatus);
            notifyParentStatus();
        }
    }

    //获取退单状态
    public int getRetretPartStatus() {
        return getIndexInstanceStatus() & RETREAT_MASK;
    }

    /**
     * 自己的处理状态
     */
    public int getHandlePartStatus() {
        return getIndexInstanceStatus() & HANDLE_MASK;
    }

    public void setHandlePartStatus(int finalStatus) {
        // For example, stored 25 with finalStatus 2 gives (25 & ~7) | 2 = 26; bits of finalStatus
        // outside HANDLE_MASK are dropped.
        setSelfStatus((getIndexInstanceStatus() & ~HANDLE_MASK) | (finalStatus & HANDLE_MASK));
    }

    public void setRetreatPartStatus(int finalStatus) {
        // Only bits 16, 32 and 64 of finalStatus are taken; the handle and matched bits are kept.
        setSelfStatus((getIndexInstanceStatus() & ~RETREAT_MASK) | (finalStatus & RETREAT_MASK));
    }

    //我的状态
    public boolean isAllHandled() {
        // True only when the handle bits are exactly 2; a mix such as 3 is false here but true for
        // hasHandled.
        return (getIndexInstanceStatus() & HANDLE_MASK) == Instance.COOK_HANDLED;
    }

    public boolean isAllUnHandled() {
        return (getIndexInstanceStatus() & HANDLE_MASK) == Instance.COOK_NEED_HANDLE;
    }

    public boolean isAllSuspend() {
        return (getIndexInstanceStatus() & HANDLE_MASK) == Instance.STATUS_SUSPEND;
    }

    //我的子项状态
    public boolean hasHandled() {
        return (getIndexInstanceStatus() & Instance.COOK_HANDLED) > 0;
    }

    public boolean hasUnHandled() {
        return (getIndexInstanceStatus() & Instance.COOK_NEED_HANDLE) > 0;
    }

    public boolean hasSuspend() {
        return (getIndexInstanceStatus() & Instance.STATUS_SUSPEND) > 0;
    }

    public boolean isPartHandled() {
        // For example, handle bits 3 or 6 count as partly handled, but 2 alone does not.
        return hasHandled() && (hasSuspend() || hasUnHandled());
    }

    /**
     * 我的退菜状态
     */
    public boolean isRetreatConfirmed() {
        return (getRetretPartStatus() & Instance.RETREAT_CONFIRMED_OREDE_CANCEL) > 0 || (getRetretPartStatus() & Instance.RETREAT_CONFIRMED_INSTANCE_CANCEL) > 0;
    }

    public boolean isValid() {
        // A node counts toward its parent's handle bits only when it is not retreat-confirmed, is
        // matched and holds some handle bit.
        return !isRetreatConfirmed()&&isMatched()&&getHandlePartStatus()>0;
    }

    public boolean isRetreatMarked() {
        return (getRetretPartStatus() & Instance.RETREAT) > 0;
    }

    public int getIndexInstanceStatus() {
        return indexInstanceStatus;
    }

    public void setIndexInstanceStatus(int indexInstanceStatus) {
        this.indexInstanceStatus = indexInstanceStatus;
    }

    public IndexNode index(int relationType) {
        IndexNode relation = null;
        // Locking on the array makes concurrent callers for the same relation share one node.
        synchronized (indexs) {
            relation = indexs.get(relationType);
            if (relation == null) {
                relation = new IndexNode(this, relationType);
                indexs.put(relationType, relation);
            }
        }
        return relation;
    }

    /**
     * Reads the local IndexNode, not indexedInstances, and fills a new list; a null filter keeps
     * every sub and a null comparator keeps node order.
     */
    public List<Instance> getSubs(int targetRelationType, InstanceFilter filter, Comparator<Instance> comparator) {
        List<Instance> result = new ArrayList<Instance>();

        for (Instance newSub : index(targetRelationType).getSubs()) {
            if (filter == null || filter.filer(newSub)) {
                result.add(newSub);
            }
        }
        if (comparator != null) {
            Collections.sort(result, comparator);
        }
        return result;
    }

    public List<Instance> getSubs(int changeType) {
        if (indexedInstances != null) {
            // Standalone nodes get a fresh empty list, so callers can iterate without a null
            // check.
            return indexedInstances.getSubs(this, changeType);
        }
        return new ArrayList<>();
    }

    public List<Instance> getSubsNoSort(int changeType) {
        if (indexedInstances != null) {
            return indexedInstances.getSubsNoSort(this, changeType);
        } else {
            Log.d("status", "indexedInstances null");
            return new ArrayList<Instance>();

        }

    }

    protected void initial(T data) {
        // intialData runs first so that type is set before watchChildren branches on it.
        intialData(data);
        if (indexedInstances != null) {
            //写入状态
            initalStatus(data);
            //首次取状态
            int finalStatus = watchChildren();
            // A zero result leaves the status that initalStatus wrote and sends no notification.
            if (finalStatus != STATUS_UNKNOW) {
                setSelfStatus(finalStatus);
            }
        }
    }

    public boolean isMatched() {
        return (getIndexInstanceStatus() & STATUS_MATCHED) > 0;
    }

    public boolean hasAddition() {
        return false;
    }

    public boolean isCustomed() {
        return false;
    }

    public boolean isRoot() {
        return this.getType() == Instance.ROOT;
    }

    public boolean isMenuKind() {
        return this.getType() == Instance.MENUKIND;
    }

    public boolean isUnknowed() {
        // True when no handle bit is set, whatever the matched and retreat bits hold.
        return getHandlePartStatus() == Instance.STATUS_UNKNOW;
    }

    /**
     * Called by initial after intialData, and only when an index is attached.
     */
    protected abstract void initalStatus(T data);

    public abstract KdsResult handle();

    /**
     * 根据传入Sub状态处理Instance
     */
    public abstract KdsResult handlePart(int changeType);

    /**
     * @param changeType 恢复已处理，进行中状态
     */
    public abstract KdsResult recoverHandled(int changeType);

    public abstract KdsResult confirmRetreat(int changeType);

    public abstract String getName();

    public abstract int getSubsCount(int changeType);

    public abstract Double getStatusCount(int changeType);

    public abstract KdsResult suspend();

    public abstract KdsResult unSuspend();

    /**
     * Called first in every initial, with or without an index; the subclasses here use it to set
     * the type.
     */
    protected abstract void intialData(T data);

    protected abstract void setRetreatConfirmed(int changeType);
}
