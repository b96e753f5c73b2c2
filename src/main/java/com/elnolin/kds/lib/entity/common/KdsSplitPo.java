/*
 * Holds one per-station progress update for a split-user row: its identifiers, version numbers,
 * and either the cook, mark or make status, user, time and quantity, or the cancel-confirm flags.
 * handledInfo or retreatInfo copies values from a GoodsDishDO's InstanceSplitUserTable, filling
 * only the group that the row's kdsType or the retreat type selects and leaving the others null.
 * isVaild decides whether KdsHandleResult keeps the object, and save writes the operation version
 * back to the source row. The GoodsDishDO and operation version are transient; the other fields
 * carry the update.
 */
package com.elnolin.kds.lib.entity.common;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.BaseEntity;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

public class KdsSplitPo extends BaseEntity {

    public Double getMakeNum() {
        return makeNum;
    }

    public void setMakeNum(Double makeNum) {
        this.makeNum = makeNum;
    }

    /**
     * Set only in handledInfo's make branch; it stays null for cook, mark and retreat updates.
     */
    private Double makeNum;
    private Long parentSplitUserId;
    /**
     * No method here other than its setter assigns it; KdsHandleResult treats null as a retreat
     * and non-null as a handled operation.
     */
    private Double handledNum;

    public KdsSplitPo() {
    }

    public KdsSplitPo(GoodsDishDO goodsDishDO) {
        this.goodsDishDO = goodsDishDO;
        baseInfo(goodsDishDO);
    }

    public Double getHandledNum() {
        return handledNum;
    }

    public void setHandledNum(Double handledNum) {
        this.handledNum = handledNum;
    }

    /**
     * Source of each copied value and the row that save() updates; transient, so serialization
     * that honours the modifier skips it.
     */
    private transient GoodsDishDO goodsDishDO;
    private String userId;

    public Integer getLastVersion() {
        return lastVer;
    }

    public void setLastVersion(Integer lastVer) {
        this.lastVer = lastVer;
    }

    /**
     * Returns the same value as getLastVersion.
     */
    public Integer getLastVer() {
        return lastVer;
    }

    private Integer lastVer;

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
    private String entityId;

    /**
     * Unboxes kdsType, so it throws a NullPointerException if called before baseInfo or setKdsType
     * has given it a value.
     */
    public int getKdsType() {
        return kdsType;
    }

    public void setKdsType(int kdsType) {
        this.kdsType = kdsType;
    }

    private Integer kdsType;//1预烹饪,2打标,其他制作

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

    private Integer cookStatus;
    private Long cookTime;
    private String cookUser;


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

    private Integer markStatus;
    private Long markTime;
    private String markUser;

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

    private Double cookedNum;
    private Double markedNum;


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

    private Integer instanceCancelConfirmFlag;
    private Integer orderCancelConfirmFlag;

    public Long getSplitId() {
        return splitId;
    }

    public void setSplitId(Long splitId) {
        this.splitId = splitId;
    }

    private Long splitId;

    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }

    private Long id;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String orderId;



    /**
     * Requires a positive id and splitId and a non-null orderId; for example, id 5 with splitId 0
     * fails. KdsHandleResult.addPo drops objects that fail.
     */
    public boolean isVaild() {
        return id != null && id > 0 && splitId != null && splitId > 0 && orderId != null;
    }

    /**
     * Operation version copied from the row's operateVer; save() compares it with the row's
     * needUpload.
     */
    private transient int opver;

    public int getOpver() {
        return opver;
    }

    public void setOpver(int opver) {
        this.opver = opver;
    }

    public Integer getMakeStatus() {
        return makeStatus;
    }

    public void setMakeStatus(Integer makeStatus) {
        this.makeStatus = makeStatus;
    }

    public Long getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(Long makeTime) {
        this.makeTime = makeTime;
    }

    public String getMakeUser() {
        return makeUser;
    }

    public void setMakeUser(String makeUser) {
        this.makeUser = makeUser;
    }

    private Integer makeStatus;
    private Long makeTime;
    private String makeUser;

    /**
     * Copies the base fields, then fills one group by kdsType: 1 sets cook fields, 2 sets mark
     * fields, and any other value, such as 4, sets the make fields and makeNum. Cook and make
     * users fall back to the row's userId when empty, while the mark user is always the row's
     * userId.
     */
    public void handledInfo(GoodsDishDO goodsDishDO) {
        this.goodsDishDO = goodsDishDO;
        baseInfo(goodsDishDO);
        if (kdsType == InstanceStatus.PRE_CON_COOK) {
            setCookUser(EmptyUtils.isNotEmpty(goodsDishDO.getData().getCookUser()) ? goodsDishDO.getData().getCookUser() : goodsDishDO.getData().getUserId());
            setCookStatus(goodsDishDO.getData().getCookStatus());
            setCookedNum(goodsDishDO.getData().getCookedNum());
            setCookTime(goodsDishDO.getData().getCookTime());
        } else if (kdsType == 2) {//打标
            setMarkUser(goodsDishDO.getData().getUserId());
            setMarkStatus(goodsDishDO.getData().getMarkStatus());
            setMarkedNum(goodsDishDO.getData().getMarkedNum());
            setMarkTime(goodsDishDO.getData().getMarkTime());
        } else {
            setMakeStatus(goodsDishDO.getData().getMakeStatus());
            setMakeUser(EmptyUtils.isNotEmpty(goodsDishDO.getData().getMakeUser()) ? goodsDishDO.getData().getMakeUser() : goodsDishDO.getData().getUserId());
            setMakeTime(goodsDishDO.getData().getMakeTime());

            setMakeNum(goodsDishDO.getData().getMakeNum());
        }
    }
    /**
     * retreatType 1 sets orderCancelConfirmFlag to 1; every other value sets
     * instanceCancelConfirmFlag to 1, leaving the other flag null.
     */
    public void retreatInfo(GoodsDishDO goodsDishDO,int retreatType) {
        this.goodsDishDO = goodsDishDO;
        baseInfo(goodsDishDO);
        if(retreatType==InstanceStatus.RETREAT_CONFIRMED_OREDE_CANCEL) {//已起菜撤单
            setOrderCancelConfirmFlag(1);
        }else {
            setInstanceCancelConfirmFlag(1);
        }
    }

    public Long getParentSplitUserId() {
        return parentSplitUserId;
    }

    public void setParentSplitUserId(Long parentSplitUserId) {
        this.parentSplitUserId = parentSplitUserId;
    }

    /**
     * Shared by the constructor, handledInfo and retreatInfo. It must run before the kdsType
     * checks in handledInfo, since they read the value it sets.
     */
    private void baseInfo(GoodsDishDO gddo) {
        setEntityId(gddo.getData().getEntityId());
        setId(gddo.getData().getId());
        setSplitId(gddo.getData().getSplitId());
        setKdsType(gddo.getData().getKdsType());
        setUserId(gddo.getData().getUserId());
        setLastVersion(gddo.getData().getLastVer());
        setOpver(gddo.getData().getOperateVer());
        setParentSplitUserId(gddo.getData().getParentSplitUserId());
        setOrderId(gddo.getData().getOrderId());
    }

    /**
     * Needs goodsDishDO set by the constructor, handledInfo or retreatInfo. Raises the row's
     * needUpload to opver only when it is lower, then updates that row; for example, needUpload 3
     * with opver 5 writes 5, while a needUpload of 5 or more is left alone with no write. Always
     * returns 1.
     */
    public synchronized long save() {
        InstanceSplitUserTable splitUserTable = goodsDishDO.getData();
        if (splitUserTable.getNeedUpload() < getOpver()) {
            splitUserTable.setNeedUpload(getOpver());
            DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().update(splitUserTable);
        }
        return 1;
    }
}
