/*
 * Carries one POS order as a serializable bean. Every field is a plain get/set pair with no checks
 * or defaults, so each value is exactly what the sender put in, null included.
 */
package com.elnolin.kds.lib.core.offline.cashline.bean;

import java.io.Serializable;

/**
 * An order as the POS cash register sends it.
 */
public class BaseOrder implements Serializable {

    /**
     * Fixed, so Java serialization does not derive an id from the class shape. Adding a field
     * keeps older serialized forms readable, while removing or retyping one can still break them.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String entityId;
    private String seatId;
    private String areaId;
    /**
     * Boxed like the other numbers, so an order without a code reads as null rather than 0, and
     * unboxing it, as in int c = getCode(), throws NullPointerException.
     */
    private Integer code;
    private Short orderFrom;
    private Short orderKind;
    private String mealMark;
    private String seatMark;
    private Short status;
    private String memo;
    private Short isWait;
    /**
     * Times are Long, and the bean fixes no unit or zone for them.
     */
    private Long openTime;
    /**
     * Stays null when unset; no count of 0 or 1 is assumed.
     */
    private Integer peopleCount;
    private Short isValid;
    private Integer lastVer;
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

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Returns the stored value as set, null included; no default is filled in.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Short getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(Short orderFrom) {
        this.orderFrom = orderFrom;
    }

    public Short getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(Short orderKind) {
        this.orderKind = orderKind;
    }

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }

    public String getSeatMark() {
        return seatMark;
    }

    public void setSeatMark(String seatMark) {
        this.seatMark = seatMark;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Short getIsWait() {
        return isWait;
    }

    public void setIsWait(Short isWait) {
        this.isWait = isWait;
    }

    public Long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    public Integer getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(Integer peopleCount) {
        this.peopleCount = peopleCount;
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
