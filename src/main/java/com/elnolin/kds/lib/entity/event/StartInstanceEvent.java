/*
 * Same four public string fields as RefundEvent, each null until assigned.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * 桌台开台
 */
public class StartInstanceEvent {
    public String instanceName;
    public String seatName;
    public String orderId;
    public String orderCode;
}
