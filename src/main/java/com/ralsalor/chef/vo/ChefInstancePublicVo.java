/*
 * Serializable bean extending ChefInstance with order, combine, split and timing fields plus a
 * list of child items. Every accessor reads or writes its field directly, and none derives one
 * field from another, so callers keep related pairs such as orderFrom and orderFromString in step
 * themselves. Jackson annotations rename the four split fields in JSON, and the type parameter
 * lets a subclass fix the element type of childs.
 */
package com.ralsalor.chef.vo;

import com.ralsalor.chef.bo.ChefInstance;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * T is bounded by this class, so childs can hold this class or any subclass; ChefInstanceMarkVo
 * passes itself as T.
 */
public class ChefInstancePublicVo<T extends ChefInstancePublicVo> extends ChefInstance implements Serializable {
    private static final long serialVersionUID = 1L;
    private String seatMark;

    private int orderFrom;

    /**
     * Stored independently of orderFrom; setting one never updates the other.
     */
    private String orderFromString;

    private String orderMemo;

    private int orderStatus;
    /**
     * Null until setChilds is called; no default list is created.
     */
    private List<T> childs;
    private long elapsedTime;

    /**
     * Explicit zero, the same value an int field gets by default.
     */
    private int seq = 0;
    private int combineCount;
    private int remainTime;

    private String combineKey;

    private int combineLock;
    private int isAdd;
    /**
     * Jackson reads and writes this field under the JSON name num rather than splitNum; the next
     * three fields map to unit, accountNum and accountUnit the same way.
     */
    @JsonProperty(value = "num")
    private Double splitNum;
    @JsonProperty(value = "unit")
    private String splitUnit;
    @JsonProperty(value = "accountNum")
    private Double splitAccountNum;
    @JsonProperty(value = "accountUnit")
    private String splitAccountUnit;
    /**
     * Primitive long, so it reads as zero until set and is never null, unlike the boxed split
     * amounts above.
     */
    private long splitCreateTime;
    private String mealMark;

    /**
     * Starts true for every new instance, while the int flags in this class start at zero.
     */
    private boolean operationLock = true;
    private int timeoutFlag;
    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getCombineCount() {
        return combineCount;
    }

    public void setCombineCount(int combineCount) {
        this.combineCount = combineCount;
    }

    public String getCombineKey() {
        return combineKey;
    }

    public void setCombineKey(String combineKey) {
        this.combineKey = combineKey;
    }

    public int getCombineLock() {
        return combineLock;
    }

    public void setCombineLock(int combineLock) {
        this.combineLock = combineLock;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<T> getChilds() {
        return childs;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setChilds(List<T> childs) {
        this.childs = childs;
    }


    public boolean isOperationLock() {
        return operationLock;
    }

    public void setOperationLock(boolean operationLock) {
        this.operationLock = operationLock;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public Double getSplitNum() {
        return this.splitNum;
    }

    public void setSplitNum(Double splitNum) {
        this.splitNum = splitNum;
    }

    public String getSplitUnit() {
        return this.splitUnit;
    }

    public void setSplitUnit(String splitUnit) {
        this.splitUnit = splitUnit;
    }

    public Double getSplitAccountNum() {
        return this.splitAccountNum;
    }

    public void setSplitAccountNum(Double splitAccountNum) {
        this.splitAccountNum = splitAccountNum;
    }

    public String getSplitAccountUnit() {
        return this.splitAccountUnit;
    }

    public void setSplitAccountUnit(String splitAccountUnit) {
        this.splitAccountUnit = splitAccountUnit;
    }

    public long getSplitCreateTime() {
        return this.splitCreateTime;
    }

    public void setSplitCreateTime(long splitCreateTime) {
        this.splitCreateTime = splitCreateTime;
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderMemo() {
        return this.orderMemo;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getTimeoutFlag() {
        return timeoutFlag;
    }

    public void setTimeoutFlag(int timeoutFlag) {
        this.timeoutFlag = timeoutFlag;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getSeatMark() {
        return seatMark;
    }

    public void setSeatMark(String seatMark) {
        this.seatMark = seatMark;
    }

    public String getOrderFromString() {
        return orderFromString;
    }

    public void setOrderFromString(String orderFromString) {
        this.orderFromString = orderFromString;
    }

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }

}
