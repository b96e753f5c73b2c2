/*
 * String keys for make-screen events: refresh signals, dish-withdraw notices and merge-dish
 * clicks.
 */
package com.elnolin.kds.module.make.constants;

public class RxBusConstants {
    /**
     * Each value is the key that posting and listening code must agree on, so renaming a value
     * cuts off its listeners.
     */
    public static final String WAIT_MAKE_TUICAI = "wait_make_tuicai";
    public static final String WAIT_MAKE_ORDER_REFRESH = "wait_make_order_refresh";
    public static final String WAIT_MAKE_GOODS_REFRESH = "wait_make_up_refresh";
    public static final String WAIT_MAKE_UP_MESSAGE_REFRESH = "wait_make_up_message_refresh";
    public static final String MERGE_DISH_CLICKED = "merge_dish_clicked";
    public static final String MAKED_TUICAI = "maked_tuicai";

    public static final String MAKE_WAIT_MERGE_DISH_DETAIL_CLICKED = "make_wait_merge_dish_detail_clicked";
}
