/*
 * Describes one queued order with its seat, area, item counts, kind, channel, pickup code and
 * times.
 */
package com.elnolin.kds.lib.entity.headchef;

/**
 * 厨师一览未出列队
 */
public class ChefOrderVO {
    public String orderId;
    public String seatName;
    public String seatId;
    public String areaName;
    public String areaId;
    /**
     * Counts are doubles, so fractional quantities fit.
     */
    public double allCount;
    public double finishCount;
    public long openTime;
    public int orderKind;
    public int orderFrom; // 订单渠道
    /**
     * Stored as an int here, while other classes in this package keep orderCode as a String.
     */
    public int orderCode; // 取餐号
    public long startTime;
    public int makeState;
}
