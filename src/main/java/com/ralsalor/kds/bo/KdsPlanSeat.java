/*
 * Links one seat, by seatId, to a production plan, by kdsPlanId, within an entity. Like the other
 * plan links, it inherits validity and version from KdsBaseBo.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

/**
 * A seat a production plan serves.
 */
public class KdsPlanSeat extends KdsBaseBo {

    private long id;
    private String entityId;
    /**
     * The plan's numeric id; primitive, so an unset link reads 0.
     */
    private long kdsPlanId;
    private int type;
    /**
     * The seat's string key, the same type as KdsSeatPo.id.
     */
    private String seatId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }
}
