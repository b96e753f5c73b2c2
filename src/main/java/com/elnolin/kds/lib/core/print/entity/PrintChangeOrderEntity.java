/*
 * Print payload for an order after a change of order: seat, meal mark, order code, title, message
 * and the affected instances. The constructor stamps the creation time as an hour and minute
 * string. Two getters replace null values so printing code can use them directly: the seat name
 * becomes "-" and the instance list becomes an empty list.
 */
package com.elnolin.kds.lib.core.print.entity;

import com.elnolin.kds.lib.entity.BaseEntity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @Description 换单后的需打印对象
 */
public class PrintChangeOrderEntity extends BaseEntity {

    private String orderCode;

    /**
     * 换单之后的座位
     */
    private String seatName;

    /**
     * 么号
     */
    private String mealMark;

    /**
     * 换单之后的时间
     */
    private String time;

    private String title;

    private String message;

    private List<SimpleInstanceMsgBillVO> instanceList;


    /**
     * The parameter order (seatName, mealMark, orderCode) differs from the field order, so callers
     * must pass arguments by position with care. The time comes from the device clock in the
     * default time zone; for example, 14:05:59 becomes "14:05". setTime can overwrite it
     * afterwards.
     */
    public PrintChangeOrderEntity(String seatName, String mealMark, String orderCode, String message, String title, List<SimpleInstanceMsgBillVO> instanceList) {
        setTitle(title);
        setMealMark(mealMark);
        setSeatName(seatName);
        setOrderCode(orderCode);
        setMessage(message);
        this.instanceList = instanceList;
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        this.time = format.format(date);
    }


    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Only null is replaced with "-"; an empty string is returned as is.
     */
    public String getSeatName() {
        return this.seatName == null ? "-" : seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null list gives an immutable empty list, so callers can iterate it but cannot add to it. A
     * non-null list is returned as the same object.
     */
    public List<SimpleInstanceMsgBillVO> getInstances() {
        return instanceList == null ? Collections.<SimpleInstanceMsgBillVO>emptyList() : instanceList;
    }

    public void setInstances(List<SimpleInstanceMsgBillVO> instanceList) {
        this.instanceList = instanceList;
    }
}
