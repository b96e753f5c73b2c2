/*
 * Holds instance, seat and order identifiers as public strings, null until assigned.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * 退菜
 */
public class RefundEvent {
    public String instanceName;
    public String seatName;
    public String orderId;
    public String orderCode;
}
