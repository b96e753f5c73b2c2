/*
 * Local row for one order under one kdsType, built from a split-instance row and saved through the
 * DAO session from DBManager. initial copies the order-level fields from a KdsInstanceSplitUser,
 * marks the row valid and saves it at once; createOrder wraps initial. Every save bumps
 * operateVersion by one before insertOrReplace and, for a new row, reads the generated id back.
 * isValid, isRetreatMarked and isRetreatConfirmed answer from the stored int codes.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.dao;

import android.support.annotation.Keep;

import com.elnolin.kds.library.core.bussiness.instanceprovider.db.helper.DBManager;
import com.elnolin.kds.library.sdk.bean.BaseDO;

@Keep
public class KdsOrderUser extends BaseDO{

    /**
     * Fields are public as well as exposed by accessors; the primitive ones default to 0, so an
     * unset time or status reads as 0, not null.
     */
    public int indexInstanceStatus;
    /**
     * Null until the first save, which fills it from the inserted row.
     */
    public Long id;
    public String entityId;
    public String orderId;
    public String userId;

    public int cookStatus;
    public long cookTime;
    public int markStatus;
    public long markTime;
    public int orderCode;  //取餐码
    public String orderSeatName;  //订单的桌名
    public String orderSeatMark;  //订单的标签
    public int orderFrom;  //订单来源

    public String orderMealMark;   //取餐编号

    public int orderStatus;

    public long orderLoadTime;   //开餐时间

    /**
     * Stored as an int; only 1 counts as valid in isValid(), and initial always sets 1.
     */
    public int isValid;
    public int lastVer;
    public long createTime;
    public long updateTime;

    public int kdsType;
    /**
     * Raised by one on every save, before the row is written; 0 on a new object.
     */
    public int operateVersion;

    public int orderCancelConfirm;   //    用户是否确认单据的退菜退品


    /**
     * Assigns every field in declaration order, including indexInstanceStatus and
     * orderCancelConfirm, with no checks or defaults.
     */
    public KdsOrderUser(int indexInstanceStatus, Long id, String entityId, String orderId, String userId, int cookStatus, long cookTime, int markStatus, long markTime, int orderCode, String orderSeatName, String orderSeatMark, int orderFrom, String orderMealMark, int orderStatus, long orderLoadTime, int isValid, int lastVer, long createTime, long updateTime, int kdsType, int operateVersion, int orderCancelConfirm) {
        this.indexInstanceStatus = indexInstanceStatus;
        this.id = id;
        this.entityId = entityId;
        this.orderId = orderId;
        this.userId = userId;
        this.cookStatus = cookStatus;
        this.cookTime = cookTime;
        this.markStatus = markStatus;
        this.markTime = markTime;
        this.orderCode = orderCode;
        this.orderSeatName = orderSeatName;
        this.orderSeatMark = orderSeatMark;
        this.orderFrom = orderFrom;
        this.orderMealMark = orderMealMark;
        this.orderStatus = orderStatus;
        this.orderLoadTime = orderLoadTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.kdsType = kdsType;
        this.operateVersion = operateVersion;
        this.orderCancelConfirm = orderCancelConfirm;
    }

    /**
     * Leaves id null and all primitives at 0; createOrder or initial fills and saves it.
     */
    public KdsOrderUser() {
    }

    public int getOrderCancelConfirm() {
        return orderCancelConfirm;
    }

    public void setOrderCancelConfirm(int orderCancelConfirm) {
        this.orderCancelConfirm = orderCancelConfirm;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCookStatus() {
        return cookStatus;
    }

    public void setCookStatus(int cookStatus) {
        this.cookStatus = cookStatus;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getOrderLoadTime() {
        return orderLoadTime;
    }

    public void setOrderLoadTime(long orderLoadTime) {
        this.orderLoadTime = orderLoadTime;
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
     * Overrides the base check: true only when the isValid field is exactly 1, so 0 or any other
     * code reads as invalid.
     */
    @Override
    public boolean isValid() {
        return isValid == 1;
    }

    /**
     * Adds nothing; the result is whatever the base class decides.
     */
    @Override
    public boolean satifyConstraints() {
         return super.satifyConstraints();
    }

    public int getKdsType() {
        return kdsType;
    }

    public void setKdsType(int kdsType) {
        this.kdsType = kdsType;
    }

    public int getOperateVersion() {
        return operateVersion;
    }

    public void setOperateVersion(int operateVersion) {
        this.operateVersion = operateVersion;
    }

    public long getCookTime() {
        return cookTime;
    }

    public void setCookTime(long cookTime) {
        this.cookTime = cookTime;
    }

    public long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public String getOrderSeatName() {
        return orderSeatName;
    }

    public void setOrderSeatName(String orderSeatName) {
        this.orderSeatName = orderSeatName;
    }

    public String getOrderSeatMark() {
        return orderSeatMark;
    }

    public void setOrderSeatMark(String orderSeatMark) {
        this.orderSeatMark = orderSeatMark;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getOrderMealMark() {
        return orderMealMark;
    }

    public void setOrderMealMark(String orderMealMark) {
        this.orderMealMark = orderMealMark;
    }

    /**
     * Runs the base save, then the DAO write. Example: a new object saved twice goes from
     * operateVersion 0 to 1 to 2, and the second save carries the id read back after the first.
     */
    @Override
    public void save(){
        super.save();
        int operateVer = getOperateVersion();
        operateVer +=1;
        setOperateVersion(operateVer);
        long rowID = DBManager.getDaoSession().getKdsOrderUserDao().insertOrReplace(this);
        // insertOrReplace returns a row id rather than the entity key, so a new object loads its
        // row back by that row id to learn the id it was given; an object that already has an id
        // skips the read.
        if (getId() == null) {
            KdsOrderUser po = DBManager.getDaoSession().getKdsOrderUserDao().loadByRowId(rowID);
            setId(po.getId());
        }
    }

    public int getIndexInstanceStatus() {
        return indexInstanceStatus;
    }

    public void setIndexInstanceStatus(int indexInstanceStatus) {
        this.indexInstanceStatus = indexInstanceStatus;
    }

    /**
     * True only for orderStatus 3; any other status, including the default 0, is false.
     */
    public boolean isRetreatMarked() {
        return orderStatus == 3;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Returns this for chaining; the object is already saved when it returns, because initial
     * calls save.
     */
    public KdsOrderUser createOrder(KdsInstanceSplitUser instanceSplitUser) {
        initial(instanceSplitUser);
        return this;
    }

    /**
     * Copies the order-level fields from the split row and leaves the cook, mark, time and cancel
     * fields unchanged. isValid is set to 1, and save runs last so the written row includes every
     * copied value and a bumped operateVersion.
     */
    public void initial(KdsInstanceSplitUser instanceSplitUser) {
        setOrderStatus(instanceSplitUser.getOrderStatus());
        setOrderId(instanceSplitUser.getOrderId());
        setUserId(instanceSplitUser.getUserId());
        setEntityId(instanceSplitUser.getEntityId());
        setKdsType(instanceSplitUser.getKdsType());
        setOrderLoadTime(instanceSplitUser.getOrderLoadTime());
        setOrderCode(instanceSplitUser.getOrderCode());
        setOrderSeatName(instanceSplitUser.getOrderSeatName());
        setOrderSeatMark(instanceSplitUser.getOrderSeatMark());
        setOrderFrom(instanceSplitUser.getOrderOrderFrom());
        setOrderMealMark(instanceSplitUser.getOrderMealMark());
        setIsValid(1);
        save();
    }



    /**
     * Lists fields one per line; orderMealMark and orderCancelConfirm are not included.
     */
    @Override
    public String toString() {
        return "KdsOrderUser{" +
                "\nindexInstanceStatus=" + indexInstanceStatus +
                "\n, id=" + id +
                "\n, entityId='" + entityId + '\'' +
                "\n, orderId='" + orderId + '\'' +
                "\n, userId='" + userId + '\'' +
                "\n, cookStatus=" + cookStatus +
                "\n, cookTime=" + cookTime +
                "\n, markStatus=" + markStatus +
                "\n, markTime=" + markTime +
                "\n, orderCode=" + orderCode +
                "\n, orderSeatName='" + orderSeatName + '\'' +
                "\n, orderSeatMark='" + orderSeatMark + '\'' +
                "\n, orderFrom=" + orderFrom +
                "\n, orderStatus=" + orderStatus +
                "\n, orderLoadTime=" + orderLoadTime +
                "\n, isValid=" + isValid +
                "\n, lastVer=" + lastVer +
                "\n, createTime=" + createTime +
                "\n, updateTime=" + updateTime +
                "\n, kdsType=" + kdsType +
                "\n, operateVersion=" + operateVersion +
                "\n}";
    }

    /**
     * True only when orderCancelConfirm is 1; the default 0 reads as not confirmed.
     */
    public boolean isRetreatConfirmed() {
        return  orderCancelConfirm == 1;
    }
}
