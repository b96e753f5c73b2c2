/*
 * Pairs a numeric time with its text form plus an order id and detail.
 */
package com.elnolin.kds.lib.entity.headchef;

public class ChefOrderRecordBean {
    public String timeStr;
    public long time;
    public String detail;
    public String orderId;
}
