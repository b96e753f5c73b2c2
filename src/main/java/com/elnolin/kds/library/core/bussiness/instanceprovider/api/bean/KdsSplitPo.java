/*
 * Upload record for one split instance, filled from a local KdsInstanceSplitUser row. baseInfo
 * copies the identity and version fields, and handledInfo adds either the cook or the mark
 * progress, chosen by kdsType. retreatInfo sets one of the two cancel-confirm flags, and
 * getAllInfo runs both. save then raises the row's needUpload marker to this record's operate
 * version and writes the row back, which needs instance to have been set by the constructor or one
 * of these fill methods.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.db.helper.DBManager;
import com.elnolin.kds.library.sdk.bean.BaseDO;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

@Keep
public class KdsSplitPo extends BaseDO {
    /**
     * Held only so save can reach the source row; it and opver are transient, so serializers that
     * honour the modifier leave them out of the payload.
     */
    private transient Instance instance;
    private transient int opver;
    private Integer lastVer;
    private String entityId;
    private Long id;
    private Double cookedNum;
    private Double markedNum;
    private Double handledNum;
    private Integer instanceCancelConfirmFlag;
    private Integer orderCancelConfirmFlag;
    private Integer cookStatus;
    private Long cookTime;
    private String cookUser;
    private Integer markStatus;
    private Long markTime;
    private String markUser;
    private Long splitId;
    private Integer kdsType;
    private String orderId;
    private String userId;
    private Long parentSplitUserId;

    public Double getHandledNum() {
        return handledNum;
    }

    /**
     * Fills only the base fields; cook, mark and cancel fields stay null until handledInfo or
     * retreatInfo run.
     */
    public KdsSplitPo(@NonNull Instance<KdsInstanceSplitUser> instance) {
        this.instance = instance;
        baseInfo(instance);
    }

    /**
     * Leaves instance null, so save cannot be called on such an object until handledInfo or
     * retreatInfo has set it.
     */
    public KdsSplitPo() {
    }

    public Integer getLastVersion() {
        return lastVer;
    }

    public void setLastVersion(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * Unboxes the Integer field, so kdsType must have been set by baseInfo or setKdsType before
     * this is read.
     */
    public int getKdsType() {
        return kdsType;
    }

    public void setKdsType(int kdsType) {
        this.kdsType = kdsType;
    }

    public Integer getCookStatus() {
        return cookStatus;
    }

    public void setCookStatus(Integer cookStatus) {
        this.cookStatus = cookStatus;
    }

    public Long getCookTime() {
        return cookTime;
    }

    public void setCookTime(Long cookTime) {
        this.cookTime = cookTime;
    }

    public String getCookUser() {
        return cookUser;
    }

    public void setCookUser(String cookUser) {
        this.cookUser = cookUser;
    }

    public Integer getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(Integer markStatus) {
        this.markStatus = markStatus;
    }

    public Long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(Long markTime) {
        this.markTime = markTime;
    }

    public String getMarkUser() {
        return markUser;
    }

    public void setMarkUser(String markUser) {
        this.markUser = markUser;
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

    public Integer getInstanceCancelConfirmFlag() {
        return instanceCancelConfirmFlag;
    }

    public void setInstanceCancelConfirmFlag(Integer instanceCancelConfirmFlag) {
        this.instanceCancelConfirmFlag = instanceCancelConfirmFlag;
    }

    public Integer getOrderCancelConfirmFlag() {
        return orderCancelConfirmFlag;
    }

    public void setOrderCancelConfirmFlag(Integer orderCancelConfirmFlag) {
        this.orderCancelConfirmFlag = orderCancelConfirmFlag;
    }

    public Long getSplitId() {
        return splitId;
    }

    public void setSplitId(Long splitId) {
        this.splitId = splitId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * True only with a positive id, a positive splitId and a non-null orderId; baseInfo never sets
     * orderId, so a record filled from an instance passes only after setOrderId. Example: id 5
     * with splitId 0 gives false.
     */
    public boolean isVaild() {
        return id != null && id > 0 && splitId != null && splitId > 0 && orderId != null ;
    }

    public int getOpver() {
        return opver;
    }

    public void setOpver(int opver) {
        this.opver = opver;
    }

    /**
     * Runs baseInfo first so kdsType comes from the same row before the cook or mark branch is
     * picked; the other station's fields are left as they were.
     */
    public void handledInfo(Instance<KdsInstanceSplitUser> instance) {
        this.instance = instance;
        baseInfo(instance);
        // kds type 1: cook station, otherwise mark station
        if (kdsType == WorkSetting.WORK_MODE_MAKE) {
            setCookUser(instance.getData().getUserId());
            setCookStatus(instance.getData().getCookStatus());
            setCookedNum(instance.getData().getCookedNum());
            setCookTime(instance.getData().getCookTime());
        } else {
            setMarkUser(instance.getData().getUserId());
            setMarkStatus(instance.getData().getMarkStatus());
            setMarkedNum(instance.getData().getMarkedNum());
            setMarkTime(instance.getData().getMarkTime());
        }
    }

    /**
     * Only sets one flag to 1 and never clears the other, so two calls with different modes leave
     * both flags at 1; no base fields are copied here.
     */
    public void retreatInfo(Instance<KdsInstanceSplitUser> instance, int retreatMode) {
        this.instance = instance;
        if (retreatMode == Instance.RETREAT_CONFIRMED_OREDE_CANCEL) {
            setOrderCancelConfirmFlag(1);
        } else {
            setInstanceCancelConfirmFlag(1);
        }
    }

    public void setParentSplitUserId(Long parentSplitUserId) {
        this.parentSplitUserId = parentSplitUserId;
    }

    /**
     * Copies identity and version fields from the instance's row; opver takes the row's operate
     * version, which save later compares with needUpload.
     */
    private void baseInfo(Instance<KdsInstanceSplitUser> instance) {
        setEntityId(instance.getData().getEntityId());
        setId(instance.getData().getId());
        setSplitId(instance.getData().getSplitId());
        setKdsType(instance.getData().getKdsType());
        setUserId(instance.getData().getUserId());
        setLastVersion(instance.getData().getLastVer());
        setOpver(instance.getData().getOperateVer());
        setParentSplitUserId(instance.getData().getParentSplitUserId());
    }

    /**
     * Copies base and progress fields, then picks the retreat mode from the row: a stored order
     * cancel flag of 1 passes 32 and any other value passes 64, and retreatInfo sets the order
     * flag only when that mode equals RETREAT_CONFIRMED_OREDE_CANCEL.
     */
    public void getAllInfo(Instance<KdsInstanceSplitUser> instance) {
        handledInfo(instance);
        if (instance.getData().getOrderCancelConfirmFlag() == 1) {
            retreatInfo(instance, 32);
        } else {
            retreatInfo(instance, 64);
        }

    }

    @Override
    public void save() {
        super.save();
        // Throws if instance is null or its data is not a KdsInstanceSplitUser. Example:
        // needUpload 3 with opver 5 sets 5 and writes the row, while opver 2 writes nothing, so
        // the marker never moves backwards.
        KdsInstanceSplitUser instanceSplitUser = (KdsInstanceSplitUser) instance.getData();
        // only raise the upload marker when this operate version is newer
        if (instanceSplitUser.getNeedUpload() < getOpver()) {
            instanceSplitUser.setNeedUpload(getOpver());
            DBManager.getDaoSession().getKdsInstanceSplitUserDao().update(instanceSplitUser);
        }
    }

    public void setHandledNum(Double handledNum) {
        this.handledNum = handledNum;
    }
}
