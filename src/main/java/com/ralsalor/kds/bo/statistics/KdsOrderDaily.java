/*
 * Holds one daily summary row for a shop: a long count date, total and timed-out order counts, an
 * average make time and a long count status, with its own id. Every accessor reads or writes a
 * field directly, so the values are whatever the caller computed.
 */
package com.ralsalor.kds.bo.statistics;

import com.ralsalor.kds.bo.base.KdsBaseBo;

public class KdsOrderDaily extends KdsBaseBo {

    /**
     * Fixed serialization version, used only when the type is serializable through its base.
     */
    private static final long serialVersionUID = 1L;

    private long id;


    /**
     * 流水日期
     */
    private long countDate;
    /**
     * 商铺id
     */
    private String entityId;
    /**
     * 当日总订单数
     */
    private int orderCount;
    /**
     * 当日制作平均用时
     */
    private int makeTimeAvg;
    /**
     * 当日超时订单数
     */
    private int timeoutCount;

    /**
     * 统计状态
     * 1:已统计
     * 0:未统计
     */
    private long countStatus;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public long getCountDate() {
        return countDate;
    }

    public void setCountDate(long countDate) {
        this.countDate = countDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMakeTimeAvg() {
        return makeTimeAvg;
    }

    public void setMakeTimeAvg(int makeTimeAvg) {
        this.makeTimeAvg = makeTimeAvg;
    }

    public int getTimeoutCount() {
        return timeoutCount;
    }

    public void setTimeoutCount(int timeoutCount) {
        this.timeoutCount = timeoutCount;
    }

    public long getCountStatus() {
        return countStatus;
    }

    /**
     * Stored as a long though the field comment lists only 0 and 1; any other value is kept as
     * given.
     */
    public void setCountStatus(long countStatus) {
        this.countStatus = countStatus;
    }
}
