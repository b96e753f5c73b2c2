/*
 * Derives one per-order summary row for the kitchen display from individual split-instance rows.
 * init copies the order's identifying and display fields from an InstanceSplitUserTable and keeps
 * the latest cook and mark times seen. It also raises the hasNeedHandle, hasHandled, hasSuspend
 * and hasRetreat flags according to the instance's statuses. When the instance or its order has
 * status 3, the row takes the retreat path instead: checkHandleStatus asks DBManager for this
 * order's sub-item counts and clears any flag whose count is zero. The remaining members are plain
 * accessors over the public fields.
 */
package com.elnolin.kds.lib.entity.db.kds;

import com.elnolin.kds.lib.entity.BaseEntity;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.db.DBManager;

public class OrderUserTable extends BaseEntity{

    /**
     * id is a boxed Long, so unlike the primitive fields it can be null.
     */
    public Long     id;
    public String   entityId;
    public String   orderId;// 订单ID
    /**
     * The four has* fields are 0/1 flags that start at 0. In the normal branch of init they are
     * only ever set to 1, so repeated init calls on the same row accumulate them, and only
     * checkHandleStatus lowers them back to 0.
     */
    public int hasNeedHandle = 0; //是否待处理
    public int hasHandled = 0;//是否已处理
    public int hasSuspend = 0;//是否已挂起
    public int hasRetreat = 0;//是否已退菜
    public String   userId;// 操作员工id
    public int      cookStatus;// 出品状态
    /**
     * cookTime and markTime hold the maximum over every instance passed to init, not the values of
     * the most recent one.
     */
    public long     cookTime;// 出品操作时间
    public int markStatus;//划单状态
    public long markTime;//划单操作时间

    public int orderCode;// 流水号(排序)
    public String orderSeatName;// 台名称
    public String orderSeatMark;// 台位
    public int      orderKind;// 业务模式
    public int      orderFrom;// 订单来源
    public String orderMealMark;//叫号号码
    public int orderStatus;// 订单状态

    public long     orderLoadTime;// 订单下载时间
    public int      isValid;// 是否有效 1有效 0无效
    public int      lastVer;// 最终版本号
    public long     createTime;// 创建时间
    public long     updateTime;// 更新时间
    public int      kdsType;// 厨显类型
    public int      operateVersion;//操作版本号

    public int hurryFlag;
    public long hurryTime;
    public int hurryCount;


    public OrderUserTable() {
    }

    /**
     * Arguments are assigned positionally in field declaration order; many neighbours share a type
     * (int or long), so swapped arguments compile without error.
     */
    public OrderUserTable(Long id, String entityId, String orderId, int hasNeedHandle, int hasHandled, int hasSuspend, int hasRetreat, String userId, int cookStatus, long cookTime, int markStatus, long markTime, int orderCode, String orderSeatName, String orderSeatMark, int orderKind, int orderFrom, String orderMealMark, int orderStatus, long orderLoadTime, int isValid, int lastVer, long createTime, long updateTime, int kdsType, int operateVersion, int hurryFlag, long hurryTime, int hurryCount) {
        this.id = id;
        this.entityId = entityId;
        this.orderId = orderId;
        this.hasNeedHandle = hasNeedHandle;
        this.hasHandled = hasHandled;
        this.hasSuspend = hasSuspend;
        this.hasRetreat = hasRetreat;
        this.userId = userId;
        this.cookStatus = cookStatus;
        this.cookTime = cookTime;
        this.markStatus = markStatus;
        this.markTime = markTime;
        this.orderCode = orderCode;
        this.orderSeatName = orderSeatName;
        this.orderSeatMark = orderSeatMark;
        this.orderKind = orderKind;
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
        this.hurryFlag = hurryFlag;
        this.hurryTime = hurryTime;
        this.hurryCount = hurryCount;
    }


    /**
     * Merges one instance into this row: plain fields are overwritten by the instance's values,
     * times only move forward, flags are raised, and isValid ends at 1 on every call.
     */
    public void init(InstanceSplitUserTable t) {
        setOrderStatus(t.getOrderStatus());
        setOrderId(t.getOrderId());
        setUserId(t.getUserId());
        setEntityId(t.getEntityId());
        setKdsType(t.getKdsType());
        setOrderLoadTime(t.getOrderLoadTime());
        setOrderCode(t.getOrderCode());
        setOrderSeatName(t.getOrderSeatName());
        setOrderSeatMark(t.getOrderSeatMark());
        setOrderFrom(t.getOrderOrderFrom());
        setOrderKind(t.getOrderOrderKind());
        setOrderMealMark(t.getOrderMealMark());
        //出品时间、划单时间取最大的
        if (t.getCookTime() > getCookTime()) {
            // A new row starts with times of 0, so the first instance with any positive time is
            // copied; e.g. current 1000 and instance 900 keeps 1000.
            setCookTime(t.getCookTime());
        }

        if (t.getMarkTime() > getMarkTime()) {
            setMarkTime(t.getMarkTime());
        }
        //实例或订单状态为3时，走退菜分支
        if (t.instanceStatus != 3 && t.orderStatus != 3) {
            // Instances with kdsType 1 are judged by cookStatus; every other kdsType is judged by
            // markStatus and, for markStatus 1, by its precondition.
            if (t.getKdsType() == 1) {
                //出品
                if (t.getCookStatus() == 1) {
                    setHasNeedHandle(1);
                } else if (t.getCookStatus() == 2 || t.getCookStatus() == InstanceStatus.MATCH_HANDLED_FORCE) {
                    //已划单实例
                    setHasHandled(1);
                } else if (t.getCookStatus() == 4) {
                    // cookStatus 4 raises both the pending and the handled flag.
                    setHasNeedHandle(1);
                    setHasHandled(1);
                } else {
                    // Any other cookStatus, outside 1, 2, 4 and MATCH_HANDLED_FORCE, counts as
                    // suspended.
                    setHasSuspend(1);
                }
            } else {
                //非出品实例
                if (t.getMarkStatus() == 3) {
                    setHasHandled(1);
                    setHasNeedHandle(1);
                } else if (t.getMarkStatus() == 1) {
                    // With a precondition the item is pending only once that stage is done: for
                    // preconditionKdsType 1 cookStatus must be 2, and for 4 makeStatus must be 2.
                    // For example, precondition 1 with cookStatus 1 raises no flag at all, and any
                    // other precondition type raises none either.
                    if (t.getPreconditionKdsType() != 0) {
                        //有前置
                        if (t.getPreconditionKdsType() == 1 && t.getCookStatus() == 2) {
                            //前置出品已划单
                            setHasNeedHandle(1);
                        }
                        if (t.getPreconditionKdsType() == 4 && t.getMakeStatus() == 2) {
                            //前置制作已划单
                            setHasNeedHandle(1);
                        }
                    } else {
                        setHasNeedHandle(1);
                    }
                } else if (t.getMarkStatus() == 4) {
                    setHasNeedHandle(1);
                    setHasHandled(1);
                } else {
                    // Unlike the cook branch, an unrecognised markStatus counts as handled rather
                    // than suspended.
                    setHasHandled(1);
                }
            }
            // The instance's own retreat flag is carried over even when neither status is 3.
            if (t.getHasRetreat() == 1) {
                setHasRetreat(1);
            }
        } else {
            //退菜单、其他操作
            if (t.instanceStatus == 3) {
                // checkHandleStatus builds its query from this row, so it must run after orderId,
                // entityId and the other fields above are copied; it can only lower the flags
                // raised by earlier calls.
                setHasRetreat(1);
                checkHandleStatus();
            }
            if (t.orderStatus == 3) {
                setOrderStatus(3);
            }
        }
        // Each merged row is marked valid, retreat rows included.
        setIsValid(1);
    }

    /**
     * Recounts this order's sub-items in the database with query types 1, 2 and 3, which feed
     * hasNeedHandle, hasHandled and hasSuspend respectively. A count of zero or less clears the
     * flag, while a positive count leaves it as it was and never raises it. Each call makes three
     * separate DBManager queries.
     */
    private void checkHandleStatus() {
        // The query condition is built from this row's current fields, not from the instance
        // passed to init.
        OrderDishDO cond = new OrderDishDO(this);
        int needCount = DBManager.getInstance().getOrderSubsCount(cond , 1);
        int handledCount = DBManager.getInstance().getOrderSubsCount(cond , 2);
        int suspendCount = DBManager.getInstance().getOrderSubsCount(cond , 3);
        // For example, needCount 0 and handledCount 2 clear only hasNeedHandle.
        if(needCount <= 0){
            setHasNeedHandle(0);
        }
        if(handledCount <= 0){
            setHasHandled(0);
        }
        if(suspendCount <= 0){
            setHasSuspend(0);
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }



    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getHasNeedHandle() {
        return hasNeedHandle;
    }

    public void setHasNeedHandle(int hasNeedHandle) {
        this.hasNeedHandle = hasNeedHandle;
    }

    public int getHasHandled() {
        return hasHandled;
    }

    public void setHasHandled(int hasHandled) {
        this.hasHandled = hasHandled;
    }

    public int getHasSuspend() {
        return hasSuspend;
    }

    public void setHasSuspend(int hasSuspend) {
        this.hasSuspend = hasSuspend;
    }

    public int getHasRetreat() {
        return hasRetreat;
    }

    public void setHasRetreat(int hasRetreat) {
        this.hasRetreat = hasRetreat;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCookStatus() {
        return this.cookStatus;
    }

    public void setCookStatus(int cookStatus) {
        this.cookStatus = cookStatus;
    }

    public long getCookTime() {
        return this.cookTime;
    }

    public void setCookTime(long cookTime) {
        this.cookTime = cookTime;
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

    public int getOrderCode() {
        return this.orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderSeatName() {
        return this.orderSeatName;
    }

    public void setOrderSeatName(String orderSeatName) {
        this.orderSeatName = orderSeatName;
    }

    public String getOrderSeatMark() {
        return this.orderSeatMark;
    }

    public void setOrderSeatMark(String orderSeatMark) {
        this.orderSeatMark = orderSeatMark;
    }

    public int getOrderFrom() {
        return this.orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getOrderKind() {
        return this.orderKind;
    }

    public void setOrderKind(int orderKind) {
        this.orderKind = orderKind;
    }

    public String getOrderMealMark() {
        return orderMealMark;
    }

    public void setOrderMealMark(String orderMealMark) {
        this.orderMealMark = orderMealMark;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getOrderLoadTime() {
        return this.orderLoadTime;
    }

    public void setOrderLoadTime(long orderLoadTime) {
        this.orderLoadTime = orderLoadTime;
    }


    public int getIsValid() {
        return this.isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getLastVer() {
        return this.lastVer;
    }

    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

    public int getHurryFlag() {
        return hurryFlag;
    }

    public void setHurryFlag(int hurryFlag) {
        this.hurryFlag = hurryFlag;
    }

    public long getHurryTime() {
        return hurryTime;
    }

    public void setHurryTime(long hurryTime) {
        this.hurryTime = hurryTime;
    }

    public int getHurryCount() {
        return hurryCount;
    }

    public void setHurryCount(int hurryCount) {
        this.hurryCount = hurryCount;
    }
}
