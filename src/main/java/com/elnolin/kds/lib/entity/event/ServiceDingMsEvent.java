/*
 * Holds a message's content, ids, seat and expiry, all as strings left null until set.
 */
package com.elnolin.kds.lib.entity.event;

public class ServiceDingMsEvent {
    public String content;
    public String entityId;
    public String expireTime;
    public String msgId;
    public String orderId;
    public String seatCode;
    public String seatName;
}
