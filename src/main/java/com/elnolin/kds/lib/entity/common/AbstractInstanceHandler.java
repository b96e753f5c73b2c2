/*
 * Keeps a row's data with two ints, type and status, and leaves every cook action, sub list and
 * count to subclasses. The is* checks only compare type against TYPE_ORDER or the InstanceStatus
 * constants, so they never read data.
 */
package com.elnolin.kds.lib.entity.common;

import java.util.List;

/**
 * A row of the work screens around its data T (a split row, an order row, or a merge of rows):
 * the cook's actions on it and the counts shown for it. type is the row's kind (InstanceStatus:
 * 1 normal, 2 combine, 3 set meal, 10 combine sub, 11 set meal sub, 12 addition; -1 an order);
 * status is the view the row is shown in, which picks its subs and counts.
 */
public abstract class AbstractInstanceHandler<T> {

    public static final int TYPE_ORDER = -1;

    protected T data;

    protected int type;

    /**
     * Stored through setStatus only. getSubs and the count methods take their own status argument
     * rather than reading this field, so a caller can ask about a view other than the stored one.
     */
    protected int status;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOrder() {
        return type == TYPE_ORDER;
    }

    public boolean isNormal() {
        return type == InstanceStatus.NORMAL;
    }

    public boolean isSetMeal() {
        return type == InstanceStatus.SETMEAL;
    }

    public boolean isSetMealSub() {
        return type == InstanceStatus.SETMEALSUB;
    }

    public boolean isCombinedSub() {
        return type == InstanceStatus.COMBINESUB;
    }

    public abstract KdsHandleResult handle();

    public abstract KdsHandleResult handlePart(int num);

    public abstract KdsHandleResult unHandle();

    public abstract KdsHandleResult suspend();

    public abstract KdsHandleResult unSuspend();

    public abstract KdsHandleResult confirmRetreat(int type);

    /**
     * Marking (dish-out) exists only for single split rows; other rows mark nothing and fail.
     */
    public KdsHandleResult mark() {
        // Each call returns a new result marked failed and leaves data untouched, so callers learn
        // the outcome from the result rather than from an exception.
        KdsHandleResult result = new KdsHandleResult();
        result.fail();
        return result;
    }

    public KdsHandleResult unMark() {
        KdsHandleResult result = new KdsHandleResult();
        result.fail();
        return result;
    }

    public abstract List<GoodsDishDO> getSubs(int status);

    public abstract List<GoodsDishDO> getSubsByMarkTime(int status);

    public abstract int getSubsCount(int status);

    public abstract Double getStatusCount(int status);

    public abstract Double getStatusAccountCount(int status);

    public abstract boolean isMatched();

    public abstract boolean hasHandled();

    public abstract boolean hasUnHandled();

    public abstract boolean hasSuspend();

    public abstract boolean isAllSuspend();

    public abstract long save();
}
