/*
 * Serializable bean for an order ready for pickup. It holds an int code, the seat code and seat
 * mark, the meal mark, the order source and the order kind, all with plain accessors.
 */
package com.elnolin.kds.lib.entity.take;

import java.io.Serializable;

/**
 * An order ready for pickup.
 */
public class PickVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so it reads 0 when unset.
     */
    private int code;
    private String seatCode;
    private String seatMark;
    private String mealMark;
    /**
     * A boxed Short, so it can be null when unknown, unlike orderKind, which is a primitive and
     * reads 0 when unset.
     */
    private Short orderFrom;
    private short orderKind;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getSeatMark() {
        return seatMark;
    }

    public void setSeatMark(String seatMark) {
        this.seatMark = seatMark;
    }

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }

    public Short getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(Short orderFrom) {
        this.orderFrom = orderFrom;
    }

    public short getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(short orderKind) {
        this.orderKind = orderKind;
    }
}
