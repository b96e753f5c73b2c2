/*
 * Carries one dish instance of a POS order as a serializable bean. Every field is a plain get/set
 * pair with no checks or defaults, so each value is exactly what the sender put in, null included.
 */
package com.elnolin.kds.lib.core.offline.cashline.bean;

import java.io.Serializable;

/**
 * A dish instance of an order as the POS cash register sends it.
 */
public class BaseInstance implements Serializable {

    /**
     * Fixed, so Java serialization does not derive an id from the class shape. Adding a field
     * keeps older serialized forms readable, while removing or retyping one can still break them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Ids are plain strings; no format is checked here.
     */
    private String id;
    private String entityId;
    private String orderId;
    private String parentId;
    private String originId;
    private String menuId;
    private String kindMenuId;
    private String name;
    private String makeName;
    /**
     * Numeric fields are boxed, so a field the sender leaves out stays null rather than 0. A
     * caller that unboxes one, as in short k = getKind(), throws NullPointerException when it is
     * unset.
     */
    private Short kind;
    /**
     * Quantities are held as Double, so comparing them for equality is subject to floating-point
     * rounding.
     */
    private Double num;
    private String unit;
    private Double accountNum;
    private String accountUnit;
    private Short status;
    private String taste;
    private String specDetailName;
    private Short isWait;
    private Short hasAddition;
    private Short opType;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    /**
     * Returns the stored value as set, null included; no default is filled in.
     */
    public Short getKind() {
        return kind;
    }

    public void setKind(Short kind) {
        this.kind = kind;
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

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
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

    public Short getIsWait() {
        return isWait;
    }

    public void setIsWait(Short isWait) {
        this.isWait = isWait;
    }

    public Short getHasAddition() {
        return hasAddition;
    }

    public void setHasAddition(Short hasAddition) {
        this.hasAddition = hasAddition;
    }

    public Short getOpType() {
        return opType;
    }

    public void setOpType(Short opType) {
        this.opType = opType;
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
