/*
 * String keys for the swipe module's two modes and for the refresh and detail-click events passed
 * between its screens.
 */
package com.elnolin.kds.module.swipe.constants;

public class BlipDishRxBusConstants {

//    补菜 =2     点餐 =1
    public static final String OrderMode = "1";
    /**
     * Order mode is "1" and goods mode is "2"; SwipeRootActivity only compares these strings to
     * each other.
     */
    public static final String GoodsMode = "2";

    public static final String WAIT_BLIP_REFRESH = "wait_blip_refresh";
    public static final String WAIT_BLIP_MESSAGE_REFRESH = "wait_blip_message_refresh";


    public static final String SWIPE_WAIT_MERGE_DISH_DETAIL_CLICKED = "swipe_wait_merge_dish_detail_clicked";


}
