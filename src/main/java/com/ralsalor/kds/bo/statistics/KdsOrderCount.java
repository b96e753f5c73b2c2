/*
 * Accumulates per-order statistics for a shop: order identity, source, kind and code, seat, open,
 * finish, cancel and modify times, timeout flags and all, finished and waiting counts. Most
 * setters assign directly, but three guard their field so repeated updates can be applied in any
 * order: finishTime only moves forward, timeoutStatus only latches to 1, and seatId ignores null.
 */
package com.ralsalor.kds.bo.statistics;

import com.ralsalor.kds.bo.base.KdsBaseBo;

public class KdsOrderCount extends KdsBaseBo {

    private long id;

    private String entityId;

    private String orderId;

    private int orderFrom;

    private int orderKind;

    private int orderCode;

    /**
     * Defaults to "0" rather than null, and setSeatId keeps the current value on null, so
     * getSeatId never returns null.
     */
    private String seatId = "0";

    private long openTime;

    private long finishTime;

    private long cancelTime;

    private long modifyTime;

    private int timeoutStatus;

    private int timeoutNow;

    private double allCount;

    private double finishCount;

    private double waitCount;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(int orderKind) {
        this.orderKind = orderKind;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        // Keeps the maximum seen: with 100 stored, a call with 80 leaves 100 and a call with 120
        // stores 120; the value can never be lowered or reset to 0 through this setter.
        if(finishTime > this.finishTime) {
            this.finishTime = finishTime;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTimeoutStatus() {
        return timeoutStatus;
    }

    public void setTimeoutStatus(int timeoutStatus) {
        // Latching flag: only 1 is stored, so after a 1 any later 0 is ignored, and a fresh
        // instance stays 0 until a 1 arrives.
        if(timeoutStatus == 1) {
            this.timeoutStatus = timeoutStatus;
        }
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getTimeoutNow() {
        return timeoutNow;
    }

    /**
     * Unlike timeoutStatus, this is overwritten on every call, so it can go back to 0.
     */
    public void setTimeoutNow(int timeoutNow) {
        this.timeoutNow = timeoutNow;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        if(seatId == null){
            return;
        }
        this.seatId = seatId;
    }

    public double getAllCount() {
        return allCount;
    }

    public void setAllCount(double allCount) {
        this.allCount = allCount;
    }

    public double getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(double finishCount) {
        this.finishCount = finishCount;
    }

    public double getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(double waitCount) {
        this.waitCount = waitCount;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }
}
