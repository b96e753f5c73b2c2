/*
 * Carries one operation on a dish instance as a serializable bean, linked to the instance through
 * instanceId. Every field is a plain get/set pair with no checks or defaults, so each value is
 * exactly what the sender put in, null included.
 */
package com.elnolin.kds.lib.core.offline.cashline.bean;

import java.io.Serializable;

/**
 * An operation on a dish instance (order, refund, hurry ...) as the POS cash register sends it.
 */
public class BaseInstanceBill implements Serializable {

    /**
     * Fixed, so Java serialization does not derive an id from the class shape. Adding a field
     * keeps older serialized forms readable, while removing or retyping one can still break them.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String entityId;
    private String instanceId;
    private String menuId;
    private String makeId;
    private String specDetailId;
    /**
     * Integer and Short fields are boxed, so an unset value stays null, and unboxing it, as in int
     * n = getOpNum(), throws NullPointerException.
     */
    private Integer opNum;
    private Short opType;
    /**
     * Quantities are held as Double, so comparing them for equality is subject to floating-point
     * rounding.
     */
    private Double num;
    private Double accountNum;
    private String workerId;
    private String opUserId;
    /**
     * Free text, passed through as given with no length or content check.
     */
    private String memo;
    private String areaId;
    private Short isValid;
    private Integer lastVer;
    /**
     * Times are Long, and the bean fixes no unit or zone for them.
     */
    private Long opTime;
    private Long modifyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getSpecDetailId() {
        return specDetailId;
    }

    public void setSpecDetailId(String specDetailId) {
        this.specDetailId = specDetailId;
    }

    public Integer getOpNum() {
        return opNum;
    }

    public void setOpNum(Integer opNum) {
        this.opNum = opNum;
    }

    /**
     * Returns the stored value as set, null included; no default is filled in.
     */
    public Short getOpType() {
        return opType;
    }

    public void setOpType(Short opType) {
        this.opType = opType;
    }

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

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public Short getIsValid() {
        return isValid;
    }

    public void setIsValid(Short isValid) {
        this.isValid = isValid;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public Long getOpTime() {
        return opTime;
    }

    public void setOpTime(Long opTime) {
        this.opTime = opTime;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
