/*
 * Describes one split mark as a serializable bean. The stored part records quantity and billing
 * quantity with their units, mark status, time and user, the add and validity flags, a version and
 * timestamps. The fields after the non-database marker carry the linked ChefInstance and copies of
 * instance and order data, such as statuses, names, seat and meal marks, and marked and remaining
 * quantities, so one object can hold what a view needs. All accessors read or assign a field
 * directly, so any consistency between the stored and carried values is up to the code that fills
 * them.
 */
package com.ralsalor.chef.bo;

import java.io.Serializable;

public class ChefInstanceSplitMark implements Serializable{
    /**
     * Kept at 1L so serialized copies stay readable; the ChefInstance reference is serialized too
     * because it is not transient.
     */
    private static final long serialVersionUID = 1L;
    private String instanceId;
    private String splitMarkId;
    private String entityId;
    /**
     * Boxed Double, so it can be null; unboxing it for arithmetic, as in getNum() * 2, throws
     * NullPointerException when unset. The same holds for accountNum, markedNum and remainNum.
     */
    private Double num;//数量
    private String unit;
    private Double accountNum;//计费数量
    private String accountUnit;//计费单位
    /**
     * ChefWebConst names 1, 2 and 3 as the mark status values; a new object starts at 0, which
     * matches none of them until it is set.
     */
    private int markStatus;//标记状态（未标记、已标记、已标完）
    private long markTime;//标记时间
    private String markUser;//标记人
    private int isAdd;
    private int isValid;//是否有效
    /**
     * setLastVer only replaces the value; nothing here increments it or relates it to the separate
     * instanceVer field.
     */
    private int lastVer;//上一次操作的版本
    private long createTime;//创建时间
    private long updateTime;//更新时间

    //非数据库字段
    private ChefInstance chefInstance;
    /**
     * Carried value, kept apart from the stored lastVer; both default to 0.
     */
    private int instanceVer;
    private long splitCreateTime;
    /**
     * Held apart from splitMarkId and instanceId; no accessor derives one from another.
     */
    private String splitId;//非數據庫字段
    private int orderStatus;
    private String orderMemo;
    private int instanceCancelConfirmFlag;
    private String kindMenuId;
    private String menuId;
    private String instanceName;
    private int instanceStatus;
    /**
     * Set independently of num; nothing here computes remainNum from num and markedNum, so with
     * num 3.0 and markedNum 1.0 remainNum still holds whatever was last set, and code that changes
     * one value must update the others.
     */
    private Double markedNum;
    private Double remainNum;
    private String orderId;
    private int orderFrom;
    private String seatMark;
    private String mealMark;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getSplitMarkId() {
        return splitMarkId;
    }

    public void setSplitMarkId(String splitMarkId) {
        this.splitMarkId = splitMarkId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public Double getNum() {
        return num;
    }

    public void setNum(Double num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(Double accountNum) {
        this.accountNum = accountNum;
    }

    public String getAccountUnit() {
        return accountUnit;
    }

    public void setAccountUnit(String accountUnit) {
        this.accountUnit = accountUnit;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public String getMarkUser() {
        return markUser;
    }

    public void setMarkUser(String markUser) {
        this.markUser = markUser;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getLastVer() {
        return lastVer;
    }

    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the held ChefInstance reference, not a copy, so edits through it change the shared
     * object.
     */
    public ChefInstance getChefInstance() {
        return chefInstance;
    }

    public void setChefInstance(ChefInstance chefInstance) {
        this.chefInstance = chefInstance;
    }

    public int getInstanceVer() {
        return instanceVer;
    }

    public void setInstanceVer(int instanceVer) {
        this.instanceVer = instanceVer;
    }

    public long getSplitCreateTime() {
        return splitCreateTime;
    }

    public void setSplitCreateTime(long splitCreateTime) {
        this.splitCreateTime = splitCreateTime;
    }

    public String getSplitId() {
        return splitId;
    }

    public void setSplitId(String splitId) {
        this.splitId = splitId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public int getInstanceCancelConfirmFlag() {
        return instanceCancelConfirmFlag;
    }

    public void setInstanceCancelConfirmFlag(int instanceCancelConfirmFlag) {
        this.instanceCancelConfirmFlag = instanceCancelConfirmFlag;
    }

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public int getInstanceStatus() {
        return instanceStatus;
    }

    public void setInstanceStatus(int instanceStatus) {
        this.instanceStatus = instanceStatus;
    }

    public Double getMarkedNum() {
        return markedNum;
    }

    public void setMarkedNum(Double markedNum) {
        this.markedNum = markedNum;
    }

    public Double getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(Double remainNum) {
        this.remainNum = remainNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }
}
