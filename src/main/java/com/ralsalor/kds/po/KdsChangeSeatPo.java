/*
 * Describes an order moving to a new seat. It gives the new seat's id, code, name and spelled
 * name, but only the code of the seat it left.
 */
package com.ralsalor.kds.po;

import java.io.Serializable;

/**
 * An order moved to another seat.
 */
public class KdsChangeSeatPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String entityId;
    private String orderId;
    private String seatId;
    private String seatCode;
    /**
     * The previous seat is known only by its code, so finding it must go by code, not by id.
     */
    private String oldSeatCode;
    private String seatName;
    /**
     * A spelled form of seatName, set separately from it; nothing here derives one from the other.
     */
    private String seatNameSpell;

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

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getOldSeatCode() {
        return oldSeatCode;
    }

    public void setOldSeatCode(String oldSeatCode) {
        this.oldSeatCode = oldSeatCode;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getSeatNameSpell() {
        return seatNameSpell;
    }

    public void setSeatNameSpell(String seatNameSpell) {
        this.seatNameSpell = seatNameSpell;
    }
}
