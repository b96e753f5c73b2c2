/*
 * Defines string codes for message kinds and carries one message's instance name, seat name,
 * content and kind, all as public fields.
 */
package com.elnolin.kds.lib.entity.event;

public class DingMsEvent {
    /**
     * 消息类型
     * 1:退菜
     * 2:催菜
     * 3:逐菜
     * 4:开桌
     * 5:叫起
     * 6:C端：催单
     * 7:C端：结束营业
     * 8:订单超时提醒
     */
    public static final String TYPE_RETURN = "1";
    public static final String TYPE_HURRY_DISH = "2";
    public static final String TYPE_START_DISH = "3";
    public static final String TYPE_START_ORDER = "4";
    public static final String TYPE_HURRY_ORDER = "5";
    public static final String TYPE_HURRY_ORDER_FROM_C = "6";
    public static final String TYPE_FINISH_FROM_C = "7";
    public static final String TYPE_TIME_OUT = "8";
    public static final String  TYPE_STOP_START_GOODS = "9";

    public String instanceName;
    public String seatName;
    public String content;

    /**
     * Meant to be matched against the TYPE_ constants with equals, since both sides are Strings.
     */
    public String type;
}
