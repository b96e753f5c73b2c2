/*
 * Holds one persisted row that combines an order's seat and status data, a menu item's details,
 * and per-row cook and mark progress, and writes itself through the DAO that
 * DBManager.getDaoSession() returns. Incoming copies are reconciled with the stored row in
 * hasNewInfoThan. A copy whose lastVer is at least the stored one takes over the stored cook or
 * mark progress (chosen by kdsType), the cancel-confirm flags, needUpload and operateVer, and then
 * replaces the row. Local edits go through save, which raises operateVer by one before writing.
 * Both write paths lock on the object itself, and most other methods are plain accessors, status
 * tests and a multi-line toString for logs.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.dao;

import android.support.annotation.Keep;

import com.elnolin.kds.library.core.bussiness.instanceprovider.db.helper.DBManager;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.sdk.bean.BaseDO;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

@Keep
public class KdsInstanceSplitUser extends BaseDO {

    /**
     * Read by the log line in hasNewInfoThan to tag which stored row had differing statuses.
     */
    public long id;
    public long parentSplitUserId;
    public int type;
    public String orderId;
    public String userId;
    public String instanceName;
    public long splitId;
    /**
     * kdsType picks which progress fields hasNewInfoThan keeps from the stored row: the cook
     * fields when it equals WorkSetting.WORK_MODE_MAKE, the mark fields when it equals
     * WorkSetting.WORK_MODE_SWIPE, neither otherwise.
     */
    public int kdsType;
    /**
     * needUpload is reached through two accessor pairs, getNeedUpload/setNeedUpload and
     * getUploaded/setUploaded, and both pairs touch this same field. hasNewInfoThan copies it from
     * the stored row, so an incoming copy never replaces the stored value.
     */
    public int needUpload;
    /**
     * operateVer counts local saves. save adds one before each write, and hasNewInfoThan takes the
     * stored value, so a newer incoming copy keeps the local count instead of resetting it.
     */
    public int operateVer;

    /**
     * The quantity fields are boxed Double and are null after the no-arg constructor until set;
     * code that unboxes them, as in num + 1, throws NullPointerException on null.
     */
    public Double accountNum;
    public String accountUnit;
    public int cookStatus;
    public long cookTime;
    public String cookUser;
    public Double cookedNum;
    public int confirmFlag;
    public String comboInstanceName;
    public String comboInstanceTaste;
    public int comboInstanceCombineFlag;
    public int combineLock;
    public int changeStatus;
    public long createTime;
    public Double displayNum;
    public Double displayAccountNum;
    public String entityId;
    public int hurryFlag;
    public int hasAddition;
    public int isAdd;
    /**
     * isValid() treats only the value 1 as valid; 0, 2 or -1 all read as not valid.
     */
    public int isValid;
    public String instanceId;
    public int instanceCancelConfirmFlag;
    public int indexInstanceStatus;
    public String instanceParentId;
    /**
     * instanceStatus and orderStatus are the two values read by isRetreatMarked and
     * getRetreatReason, which both test for 3.
     */
    public int instanceStatus;
    public long instanceLoadTime;
    public int isWait;
    public String kindMenuId;
    public int kind;
    /**
     * lastVer decides merges in hasNewInfoThan: a copy whose lastVer is equal to or greater than
     * the stored row's wins. It is not copied from the stored row, so the incoming value is the
     * one that gets written.
     */
    public int lastVer;
    public String menuId;
    public String menuSpell;
    public String makename;
    public int markStatus;
    public long markTime;
    public String markUser;
    public String menuCode;
    public Double markedNum;
    public Double num;
    public int orderCancelConfirmFlag;
    public String orderSeatCode;
    public String orderSeatId;
    public String orderSeatName;
    public int orderCode;
    public String orderAreaId;
    public int orderOrderFrom;
    public String orderMealMark;
    public String orderSeatMark;
    public int orderStatus;
    public String orderMemo;
    public int orderIsWait;
    public long orderOpenTime;
    public long orderLoadTime;
    public int timeoutMillis;//超时时间
    public int oldCode;
    public String oldSeatCode;
    public String seatNameSpell;

    public String specDetailName;
    public String taste;
    public String unit;
    public long updateTime;

    /**
     * Leaves every primitive at 0 and every String and Double field at null.
     */
    public KdsInstanceSplitUser() {
    }

    /**
     * Field-by-field copy. hasAddition and comboInstanceTaste are assigned here too, so the copy
     * holds the source's values for them. String and Double fields share the source's references. Those
     * types are immutable, so the copies are independent in effect.
     */
    public KdsInstanceSplitUser(KdsInstanceSplitUser other) {
        // other must not be null; this first field read throws NullPointerException on null.
        this.id = other.id;
        this.entityId = other.entityId;
        this.splitId = other.splitId;
        this.userId = other.userId;
        this.orderId = other.orderId;
        this.type = other.type;
        this.parentSplitUserId = other.parentSplitUserId;
        this.combineLock = other.combineLock;
        this.num = other.num;
        this.accountNum = other.accountNum;
        this.displayNum = other.displayNum;
        this.displayAccountNum = other.displayAccountNum;
        this.cookedNum = other.cookedNum;
        this.markedNum = other.markedNum;
        this.isAdd = other.isAdd;
        this.instanceCancelConfirmFlag = other.instanceCancelConfirmFlag;
        this.orderCancelConfirmFlag = other.orderCancelConfirmFlag;
        this.timeoutMillis = other.timeoutMillis;
        this.confirmFlag = other.confirmFlag;

        this.orderSeatCode = other.orderSeatCode;
        this.orderSeatId = other.orderSeatId;
        this.orderSeatName = other.orderSeatName;
        this.orderCode = other.orderCode;
        this.orderAreaId = other.orderAreaId;
        this.orderOrderFrom = other.orderOrderFrom;
        this.orderMealMark = other.orderMealMark;
        this.orderSeatMark = other.orderSeatMark;
        this.orderStatus = other.orderStatus;
        this.orderMemo = other.orderMemo;
        this.orderIsWait = other.orderIsWait;
        this.orderOpenTime = other.orderOpenTime;
        this.orderLoadTime = other.orderLoadTime;

        this.instanceId = other.instanceId;
        this.instanceName = other.instanceName;
        this.menuId = other.menuId;
        this.menuSpell = other.menuSpell;
        this.kindMenuId = other.kindMenuId;
        this.kind = other.kind;
        this.instanceParentId = other.instanceParentId;
        this.comboInstanceName = other.comboInstanceName;
        this.comboInstanceCombineFlag = other.comboInstanceCombineFlag;
        this.comboInstanceTaste = other.comboInstanceTaste;

        this.oldCode = other.oldCode;
        this.oldSeatCode = other.oldSeatCode;
        this.seatNameSpell = other.seatNameSpell;
        this.unit = other.unit;
        this.accountUnit = other.accountUnit;
        this.instanceStatus = other.instanceStatus;
        this.changeStatus = other.changeStatus;
        this.makename = other.makename;
        this.taste = other.taste;
        this.specDetailName = other.specDetailName;
        this.isWait = other.isWait;
        this.hurryFlag = other.hurryFlag;
        this.hasAddition = other.hasAddition;
        this.instanceLoadTime = other.instanceLoadTime;
        this.cookStatus = other.cookStatus;
        this.cookTime = other.cookTime;
        this.cookUser = other.cookUser;
        this.markStatus = other.markStatus;
        this.markTime = other.markTime;
        this.markUser = other.markUser;
        this.menuCode = other.menuCode;

        this.isValid = other.isValid;
        this.lastVer = other.lastVer;
        this.createTime = other.createTime;
        this.updateTime = other.updateTime;
        this.kdsType = other.kdsType;

        // These last three are read through getters while the rest are read directly; each getter
        // just returns its field, so the copied values are the same either way.
        this.operateVer = other.getOperateVer();
        this.indexInstanceStatus = other.getIndexInstanceStatus();

        this.needUpload=other.getNeedUpload();
    }

    /**
     * Parameter order follows neither the field declarations nor the copy constructor exactly, and
     * many neighbours share a type (String, int, long, Double), so swapping two same-typed
     * arguments still compiles. hasAddition and indexInstanceStatus come last, after operateVer.
     */
    public KdsInstanceSplitUser(long id, String entityId, long splitId, String userId, String orderId, int type
            , long parentSplitUserId, int combineLock, Double num, Double accountNum, Double displayNum, Double displayAccountNum
            , Double cookedNum, Double markedNum, int isAdd, int instanceCancelConfirmFlag, int orderCancelConfirmFlag, int timeoutMillis
            , int confirmFlag, String orderSeatCode, String orderSeatId, String orderSeatName, int orderCode, String orderAreaId
            , int orderOrderFrom, String orderMealMark, String orderSeatMark, int orderStatus, String orderMemo, int orderIsWait
            , long orderOpenTime, long orderLoadTime, String instanceId, String instanceName, String menuId, String menuSpell
            , String kindMenuId, int kind, String instanceParentId, String comboInstanceName, int comboInstanceCombineFlag
            , int oldCode, String oldSeatCode, String seatNameSpell, String unit, String accountUnit, int instanceStatus
            , int changeStatus, String makename, String taste, String comboInstanceTaste, String specDetailName, int isWait
            , int hurryFlag, long instanceLoadTime, int cookStatus, long cookTime, String cookUser, int markStatus, long markTime
            , String markUser, String menuCode, int isValid, int lastVer, long createTime, long updateTime, int kdsType, int needUpload
            , int operateVer,int hasAddition,int indexInstanceStatus) {
        this.id = id;
        this.entityId = entityId;
        this.splitId = splitId;
        this.userId = userId;
        this.orderId = orderId;
        this.type = type;
        this.parentSplitUserId = parentSplitUserId;
        this.combineLock = combineLock;
        this.num = num;
        this.accountNum = accountNum;
        this.displayNum = displayNum;
        this.displayAccountNum = displayAccountNum;
        this.cookedNum = cookedNum;
        this.markedNum = markedNum;
        this.isAdd = isAdd;
        this.instanceCancelConfirmFlag = instanceCancelConfirmFlag;
        this.orderCancelConfirmFlag = orderCancelConfirmFlag;
        this.timeoutMillis = timeoutMillis;
        this.confirmFlag = confirmFlag;
        this.orderSeatCode = orderSeatCode;
        this.orderSeatId = orderSeatId;
        this.orderSeatName = orderSeatName;
        this.orderCode = orderCode;
        this.orderAreaId = orderAreaId;
        this.orderOrderFrom = orderOrderFrom;
        this.orderMealMark = orderMealMark;
        this.orderSeatMark = orderSeatMark;
        this.orderStatus = orderStatus;
        this.orderMemo = orderMemo;
        this.orderIsWait = orderIsWait;
        this.orderOpenTime = orderOpenTime;
        this.orderLoadTime = orderLoadTime;
        this.instanceId = instanceId;
        this.instanceName = instanceName;
        this.menuId = menuId;
        this.menuSpell = menuSpell;
        this.kindMenuId = kindMenuId;
        this.kind = kind;
        this.instanceParentId = instanceParentId;
        this.comboInstanceName = comboInstanceName;
        this.comboInstanceCombineFlag = comboInstanceCombineFlag;
        this.oldCode = oldCode;
        this.oldSeatCode = oldSeatCode;
        this.seatNameSpell = seatNameSpell;
        this.unit = unit;
        this.accountUnit = accountUnit;
        this.instanceStatus = instanceStatus;
        this.changeStatus = changeStatus;
        this.makename = makename;
        this.taste = taste;
        this.comboInstanceTaste = comboInstanceTaste;
        this.specDetailName = specDetailName;
        this.isWait = isWait;
        this.hurryFlag = hurryFlag;
        this.instanceLoadTime = instanceLoadTime;
        this.cookStatus = cookStatus;
        this.cookTime = cookTime;
        this.cookUser = cookUser;
        this.markStatus = markStatus;
        this.markTime = markTime;
        this.markUser = markUser;
        this.menuCode = menuCode;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.kdsType = kdsType;
        // needUpload and operateVer are taken from the arguments here, unlike hasNewInfoThan,
        // which takes them from the stored row.
        this.needUpload = needUpload;
        this.operateVer = operateVer;
        this.hasAddition=hasAddition;
        this.indexInstanceStatus=indexInstanceStatus;
    }

    public long getId() {
        return id;
    }

    /**
     * Boxed overload: assigning the Long to the long field unboxes it, so passing null throws
     * NullPointerException. A plain long argument selects the setId(long) overload below instead.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Primitive overload picked for long arguments; no unboxing happens, so it cannot throw.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public long getSplitId() {
        return splitId;
    }

    public void setSplitId(long splitId) {
        this.splitId = splitId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getParentSplitUserId() {
        return parentSplitUserId;
    }

    public void setParentSplitUserId(long parentSplitUserId) {
        this.parentSplitUserId = parentSplitUserId;
    }

    public int getCombineLock() {
        return combineLock;
    }

    public void setCombineLock(int combineLock) {
        this.combineLock = combineLock;
    }

    /**
     * Can return null, as the field is a boxed Double.
     */
    public Double getNum() {
        return num;
    }

    public void setNum(Double num) {
        this.num = num;
    }

    public Double getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(Double accountNum) {
        this.accountNum = accountNum;
    }

    public Double getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(Double displayNum) {
        this.displayNum = displayNum;
    }

    public Double getDisplayAccountNum() {
        return displayAccountNum;
    }

    public void setDisplayAccountNum(Double displayAccountNum) {
        this.displayAccountNum = displayAccountNum;
    }

    public Double getCookedNum() {
        return cookedNum;
    }

    public void setCookedNum(Double cookedNum) {
        this.cookedNum = cookedNum;
    }

    public Double getMarkedNum() {
        return markedNum;
    }

    public void setMarkedNum(Double markedNum) {
        this.markedNum = markedNum;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getInstanceCancelConfirmFlag() {
        return instanceCancelConfirmFlag;
    }

    public void setInstanceCancelConfirmFlag(int instanceCancelConfirmFlag) {
        this.instanceCancelConfirmFlag = instanceCancelConfirmFlag;
    }

    public int getOrderCancelConfirmFlag() {
        return orderCancelConfirmFlag;
    }

    public void setOrderCancelConfirmFlag(int orderCancelConfirmFlag) {
        this.orderCancelConfirmFlag = orderCancelConfirmFlag;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public String getOrderSeatCode() {
        return orderSeatCode;
    }

    public void setOrderSeatCode(String orderSeatCode) {
        this.orderSeatCode = orderSeatCode;
    }

    public String getOrderSeatId() {
        return orderSeatId;
    }

    public void setOrderSeatId(String orderSeatId) {
        this.orderSeatId = orderSeatId;
    }

    public String getOrderSeatName() {
        return orderSeatName;
    }

    public void setOrderSeatName(String orderSeatName) {
        this.orderSeatName = orderSeatName;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderAreaId() {
        return orderAreaId;
    }

    public void setOrderAreaId(String orderAreaId) {
        this.orderAreaId = orderAreaId;
    }

    public int getOrderOrderFrom() {
        return orderOrderFrom;
    }

    public void setOrderOrderFrom(int orderOrderFrom) {
        this.orderOrderFrom = orderOrderFrom;
    }

    public String getOrderMealMark() {
        return orderMealMark;
    }

    public void setOrderMealMark(String orderMealMark) {
        this.orderMealMark = orderMealMark;
    }

    public String getOrderSeatMark() {
        return orderSeatMark;
    }

    public void setOrderSeatMark(String orderSeatMark) {
        this.orderSeatMark = orderSeatMark;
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

    public int getOrderIsWait() {
        return orderIsWait;
    }

    public void setOrderIsWait(int orderIsWait) {
        this.orderIsWait = orderIsWait;
    }

    public long getOrderOpenTime() {
        return orderOpenTime;
    }

    public void setOrderOpenTime(long orderOpenTime) {
        this.orderOpenTime = orderOpenTime;
    }

    public long getOrderLoadTime() {
        return orderLoadTime;
    }

    public void setOrderLoadTime(long orderLoadTime) {
        this.orderLoadTime = orderLoadTime;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuSpell() {
        return menuSpell;
    }

    public void setMenuSpell(String menuSpell) {
        this.menuSpell = menuSpell;
    }

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getInstanceParentId() {
        return instanceParentId;
    }

    public void setInstanceParentId(String instanceParentId) {
        this.instanceParentId = instanceParentId;
    }

    public String getComboInstanceName() {
        return comboInstanceName;
    }

    public void setComboInstanceName(String comboInstanceName) {
        this.comboInstanceName = comboInstanceName;
    }

    public int getComboInstanceCombineFlag() {
        return comboInstanceCombineFlag;
    }

    public void setComboInstanceCombineFlag(int comboInstanceCombineFlag) {
        this.comboInstanceCombineFlag = comboInstanceCombineFlag;
    }

    public int getOldCode() {
        return oldCode;
    }

    public void setOldCode(int oldCode) {
        this.oldCode = oldCode;
    }

    public String getOldSeatCode() {
        return oldSeatCode;
    }

    public void setOldSeatCode(String oldSeatCode) {
        this.oldSeatCode = oldSeatCode;
    }

    public String getSeatNameSpell() {
        return seatNameSpell;
    }

    public void setSeatNameSpell(String seatNameSpell) {
        this.seatNameSpell = seatNameSpell;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAccountUnit() {
        return accountUnit;
    }

    public void setAccountUnit(String accountUnit) {
        this.accountUnit = accountUnit;
    }

    public int getInstanceStatus() {
        return instanceStatus;
    }

    public void setInstanceStatus(int instanceStatus) {
        this.instanceStatus = instanceStatus;
    }

    public int getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getMakename() {
        return makename;
    }

    public void setMakename(String makename) {
        this.makename = makename;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getSpecDetailName() {
        return specDetailName;
    }

    public void setSpecDetailName(String specDetailName) {
        this.specDetailName = specDetailName;
    }

    public int getIsWait() {
        return isWait;
    }

    public void setIsWait(int isWait) {
        this.isWait = isWait;
    }

    public int getHurryFlag() {
        return hurryFlag;
    }

    public void setHurryFlag(int hurryFlag) {
        this.hurryFlag = hurryFlag;
    }

    public long getInstanceLoadTime() {
        return instanceLoadTime;
    }

    public void setInstanceLoadTime(long instanceLoadTime) {
        this.instanceLoadTime = instanceLoadTime;
    }

    public int getCookStatus() {
        return cookStatus;
    }

    public void setCookStatus(int cookStatus) {
        this.cookStatus = cookStatus;
    }

    public long getCookTime() {
        return cookTime;
    }

    public void setCookTime(long cookTime) {
        this.cookTime = cookTime;
    }

    public String getCookUser() {
        return cookUser;
    }

    public void setCookUser(String cookUser) {
        this.cookUser = cookUser;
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

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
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

    public int getKdsType() {
        return kdsType;
    }

    public void setKdsType(int kdsType) {
        this.kdsType = kdsType;
    }

    /**
     * Adds no condition of its own; the result is whatever BaseDO returns.
     */
    @Override
    public boolean satifyConstraints() {
        return super.satifyConstraints();
    }

    /**
     * Replaces the BaseDO test with the isValid field: 1 returns true, and any other value,
     * including the default 0, returns false.
     */
    @Override
    public boolean isValid() {
        return isValid == 1;
    }

    /**
     * Returns needUpload, so getUploaded() and getNeedUpload() always return the same value.
     */
    public int getUploaded() {
        return needUpload;
    }

    /**
     * Writes needUpload exactly as setNeedUpload does; a value set through one pair is read back
     * by the other.
     */
    public void setUploaded(int needUpload) {
        this.needUpload = needUpload;
    }

    /**
     * Read by the copy constructor and by hasNewInfoThan when the flag is carried over from the
     * stored row.
     */
    public int getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(int needUpload) {
        this.needUpload = needUpload;
    }

    public int getOperateVer() {
        return operateVer;
    }

    public void setOperateVer(int operateVer) {
        this.operateVer = operateVer;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Decides whether this incoming copy replaces the stored row splitUserInDB, merges stored-only
     * progress into this copy and writes it. It returns true and writes when the stored row is
     * null or this lastVer is at least the stored lastVer, and returns false and writes nothing
     * otherwise. Example: incoming lastVer 5 writes against stored 5 or 4, but returns false
     * against stored 6. It changes this object, not splitUserInDB, and the lock is this object's
     * monitor, so it orders calls on this instance only.
     */
    public synchronized boolean hasNewInfoThan(KdsInstanceSplitUser splitUserInDB) {
        boolean hasNewInfoThan = true;
        // Equal versions count as new, so replaying the same version rewrites the row with the
        // merged fields.
        if (splitUserInDB == null || getLastVer() >= splitUserInDB.getLastVer()) {
            // With no stored row there is nothing to merge, so this copy is written as received.
            if (splitUserInDB != null) {
                // In the WORK_MODE_MAKE mode the stored cook status, time, user and cooked
                // quantity override the incoming values, so local cook progress survives a newer
                // incoming copy.
                if (getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                    setCookStatus(splitUserInDB.getCookStatus());
                    setCookTime(splitUserInDB.getCookTime());
                    setCookUser(splitUserInDB.getCookUser());
                    setCookedNum(splitUserInDB.getCookedNum());
                }
                // The WORK_MODE_SWIPE mode keeps the stored mark progress the same way. The two
                // tests are separate ifs on this copy's kdsType, and a kdsType matching neither
                // keeps the incoming cook and mark fields.
                if (getKdsType() == WorkSetting.WORK_MODE_SWIPE) {
                    setMarkStatus(splitUserInDB.getMarkStatus());
                    setMarkTime(splitUserInDB.getMarkTime());
                    setMarkUser(splitUserInDB.getMarkUser());
                    setMarkedNum(splitUserInDB.getMarkedNum());
                }
                // These four values are always taken from the stored row, whatever kdsType is, so
                // cancel confirmations, the upload flag and the local save count are never reset
                // by an incoming copy.
                setInstanceCancelConfirmFlag(splitUserInDB.getInstanceCancelConfirmFlag());
                setOrderCancelConfirmFlag(splitUserInDB.getOrderCancelConfirmFlag());
                setNeedUpload(splitUserInDB.getNeedUpload());
                setOperateVer(splitUserInDB.getOperateVer());
                // Runs after the merge, so in make mode cookStatus already equals the stored value
                // and only a markStatus difference can trigger the log; in swipe mode only a
                // cookStatus difference can. It only logs and does not change what is written.
                if(splitUserInDB.getCookStatus()!=getCookStatus()||splitUserInDB.getMarkStatus()!=getMarkStatus()){
                    // Log fields in order: stored id, the word drop, stored kdsType, stored and
                    // incoming cookStatus, then stored and incoming markStatus, under the tag
                    // instance.
                    FLog.i("instance",splitUserInDB.getId()+" drop " +splitUserInDB.getKdsType() + ","+splitUserInDB.getCookStatus()+","+getCookStatus()+","+splitUserInDB.getMarkStatus()+","+getMarkStatus());
                }
            }
            // Writes the merged copy through insertOrReplace in both the null and the
            // newer-or-equal case. operateVer is not raised here, unlike in save.
            DBManager.getDaoSession().getKdsInstanceSplitUserDao().insertOrReplace((this));
        } else {
            // Older incoming copy: nothing is merged or written, and this object keeps its
            // incoming values.
            hasNewInfoThan = false;
        }
        return hasNewInfoThan;
    }

    /**
     * Local save path, locked on this object like hasNewInfoThan, so the two never interleave on
     * the same instance.
     */
    @Override
    public synchronized void save() {
        // BaseDO's save runs first, before operateVer changes, so it sees the old count.
        super.save();
        // Raises operateVer before writing: a record at 7 is stored with 8. The in-memory object
        // keeps the raised value, so each later save adds one more.
        setOperateVer(getOperateVer()+1);
        // Same insertOrReplace write as in hasNewInfoThan; lastVer is left unchanged.
        DBManager.getDaoSession().getKdsInstanceSplitUserDao().insertOrReplace((this));
    }

    /**
     * Read by the copy constructor through this getter; apart from toString, nothing else in the
     * class reads the field.
     */
    public int getIndexInstanceStatus() {
        return indexInstanceStatus;
    }

    public void setIndexInstanceStatus(int indexInstanceStatus) {
        this.indexInstanceStatus = indexInstanceStatus;
    }


    // status 3: retreated
    public boolean isRetreatMarked() {
        // Either status alone is enough: orderStatus 3 with any instanceStatus returns true, and
        // so does instanceStatus 3 with any orderStatus.
        return orderStatus == 3||instanceStatus == 3;
    }

    @Override
    public String toString() {
        // Builds a multi-line dump for log output. The entry labelled mayHasAddition prints the
        // hasAddition field, not the result of the mayHasAddition() method, and unset Double
        // fields print as null.
        return "KdsInstanceSplitUser{" + "\n" +
                "id=" + id + "\n" +
                ", parentSplitUserId=" + parentSplitUserId + "\n" +
                ", type=" + type + "\n" +
                ", orderId='" + orderId + "\n" +
                ", userId='" + userId + "\n" +
                ", instanceName='" + instanceName + "\n" +
                ", splitId=" + splitId + "\n" +
                ", kdsType=" + kdsType + "\n" +
                ", needUpload=" + needUpload + "\n" +
                ", operateVer=" + operateVer + "\n" +
                ", accountNum=" + accountNum + "\n" +
                ", accountUnit='" + accountUnit + "\n" +
                ", cookStatus=" + cookStatus + "\n" +
                ", cookTime=" + cookTime + "\n" +
                ", cookUser='" + cookUser + "\n" +
                ", cookedNum=" + cookedNum + "\n" +
                ", confirmFlag=" + confirmFlag + "\n" +
                ", comboInstanceName='" + comboInstanceName + "\n" +
                ", comboInstanceTaste='" + comboInstanceTaste + "\n" +
                ", comboInstanceCombineFlag=" + comboInstanceCombineFlag + "\n" +
                ", combineLock=" + combineLock + "\n" +
                ", changeStatus=" + changeStatus + "\n" +
                ", createTime=" + createTime + "\n" +
                ", displayNum=" + displayNum + "\n" +
                ", displayAccountNum=" + displayAccountNum + "\n" +
                ", entityId='" + entityId + "\n" +
                ", hurryFlag=" + hurryFlag + "\n" +
                ", mayHasAddition=" + hasAddition + "\n" +
                ", isAdd=" + isAdd + "\n" +
                ", isValid=" + isValid + "\n" +
                ", instanceId='" + instanceId + "\n" +
                ", instanceCancelConfirmFlag=" + instanceCancelConfirmFlag + "\n" +
                ", indexInstanceStatus=" + indexInstanceStatus + "\n" +
                ", instanceParentId='" + instanceParentId + "\n" +
                ", instanceStatus=" + instanceStatus + "\n" +
                ", instanceLoadTime=" + instanceLoadTime + "\n" +
                ", isWait=" + isWait + "\n" +
                ", kindMenuId='" + kindMenuId + "\n" +
                ", kind=" + kind + "\n" +
                ", lastVer=" + lastVer + "\n" +
                ", menuId='" + menuId + "\n" +
                ", menuSpell='" + menuSpell + "\n" +
                ", makename='" + makename + "\n" +
                ", markStatus=" + markStatus + "\n" +
                ", markTime=" + markTime + "\n" +
                ", markUser='" + markUser + "\n" +
                ", menuCode='" + menuCode + "\n" +
                ", markedNum=" + markedNum + "\n" +
                ", num=" + num + "\n" +
                ", orderCancelConfirmFlag=" + orderCancelConfirmFlag + "\n" +
                ", orderSeatCode='" + orderSeatCode + "\n" +
                ", orderSeatId='" + orderSeatId + "\n" +
                ", orderSeatName='" + orderSeatName + "\n" +
                ", orderCode=" + orderCode + "\n" +
                ", orderAreaId='" + orderAreaId + "\n" +
                ", orderOrderFrom=" + orderOrderFrom +
                ", orderMealMark='" + orderMealMark + "\n" +
                ", orderSeatMark='" + orderSeatMark + "\n" +
                ", orderStatus=" + orderStatus + "\n" +
                ", orderMemo='" + orderMemo + "\n" +
                ", orderIsWait=" + orderIsWait + "\n" +
                ", orderOpenTime=" + orderOpenTime + "\n" +
                ", orderLoadTime=" + orderLoadTime + "\n" +
                ", oldCode=" + oldCode + "\n" +
                ", oldSeatCode='" + oldSeatCode + "\n" +
                ", seatNameSpell='" + seatNameSpell + "\n" +
                ", specDetailName='" + specDetailName + "\n" +
                ", timeoutMillis='" + timeoutMillis + "\n" +
                ", taste='" + taste + "\n" +
                ", unit='" + unit + "\n" +
                ", updateTime=" + updateTime + "\n" +
                '}';
    }

    /**
     * Only the value 1 counts as confirmed. hasNewInfoThan takes this flag from the stored row, so
     * a confirmation survives a newer incoming copy.
     */
    public boolean isOrderCancelConfirmed() {
        return orderCancelConfirmFlag == 1;
    }

    /**
     * Same rule for the item-level flag: 1 is confirmed and any other value is not. It is also
     * carried over from the stored row in hasNewInfoThan.
     */
    public boolean isInstanceCancelConfirmed() {
        return instanceCancelConfirmFlag == 1;
    }

    // 64: instance retreated, 32: order retreated, 0: none
    public int getRetreatReason() {
        // instanceStatus is tested first, so when both statuses are 3 the item-level constant is
        // returned, not the order-level one. If neither status is 3 the result is 0.
        return instanceStatus == 3 ? Instance.RETREAT_CONFIRMED_INSTANCE_CANCEL :
                orderStatus == 3 ? Instance.RETREAT_CONFIRMED_OREDE_CANCEL :
                        0;
    }

    public String getComboInstanceTaste() {
        return comboInstanceTaste;
    }

    public void setComboInstanceTaste(String comboInstanceTaste) {
        this.comboInstanceTaste = comboInstanceTaste;
    }

    /**
     * Decides from type alone, returning true for three Instance type constants and false for any
     * other. It does not read the hasAddition field, which is set on its own.
     */
    public boolean mayHasAddition() {
        return type == Instance.COMBINESUB || type == Instance.SETMEALSUB || type == Instance.NORMAL;
    }
    /**
     * True only when kind is 3; no other field is consulted.
     */
    public boolean isCustomedDish() {
        return kind==3;
    }

    /**
     * Stored exactly as given and copied by both constructors; its value does not depend on
     * mayHasAddition().
     */
    public int getHasAddition() {
        return hasAddition;
    }

    public void setHasAddition(int hasAddition) {
        this.hasAddition = hasAddition;
    }
}
