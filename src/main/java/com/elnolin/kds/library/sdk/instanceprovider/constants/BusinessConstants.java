/*
 * Holds plain int and String constants, grouped by comment: dish states, dish types, refresh
 * intervals in seconds, shop-type parameters, queue states, add-dish modes, switch values, order
 * statuses and table change states. Values repeat across groups, 1 and 0 above all, so a number
 * has a meaning only together with the field it is read from.
 */
package com.elnolin.kds.library.sdk.instanceprovider.constants;

/**
 * 描述：业务常量
 */

public class BusinessConstants {



    /**
     * 菜品刚下单
     */
    public static final int DISH_NOT_PREPARED = 1;

    /**
     * 菜品备菜完成
     */
    public static final int DISH_PREPARED = 2;

    /**
     * 菜品部分备菜完成
     */
    public static final int DISH_PART_BLIPED = 3;

    /**
     * 菜品退菜，退菜是一种特殊的业务操作，实质上不属于简单的状态流转
     */
    public static final int DISH_TUI_CAI = 4;

    /**
     * 加菜--业务上加菜可以(增加数量，菜品流程同普通菜)
     */
    public static final int DISH_ADDITIONAL = 5;

    /**
     * Undocumented int 1, the same value as DISH_NOT_PREPARED, DISH_TYPE_NORMAL,
     * ORDER_STATUS_NORMAL and other first members of groups.
     */
    public static final int DefaultFactory = 1;


    /**
     * 普通菜
     */
    public static final int DISH_TYPE_NORMAL = 1;

    /**
     * 套餐
     */
    public static final int DISH_TYPE_TAOCAN = 2;

    /**
     * 加料
     */
    public static final int DISH_TYPE_JIALIAO = 5;

    /**
     * 餐位二维码定时刷新的时间，60 秒
     */
    public static final int MENU_TIMED_REFRESH = 60;

    /**
     * 桌位二维码定时刷新的时间，默认为两分钟，即 120 秒
     */
    public static final int QRCODE_TIMED_REFRESH = 120;

    /**
     * Service层用于表示当前店铺为单店或者连锁店（参数连锁店版本限制）的参数
     */
    public static final String AVA_SHOP_TYPE_LIANSUO_DIAN = "2";


    /**
     * Service层用于表示当前店铺为分公司店（参数连锁店版本限制）的参数
     */
    public static final String AVA_SHOP_TYPE_FENGONSI_DIAN = "4";

    /**
     * Service层用于表示当前店铺为单店（参数连锁店版本限制）或总店（不推送此参数）的参数
     */
    public static final String AVA_SHOP_TYPE_SINGLE = "0";

    /**
     * 正在排队的队列
     */
    public static final String THREE_ORDER = "1";

    /**
     * 已经排到队列
     */
    public static final String SIX_ORDER = "2";

    public static final String PRINT_DO_TAG = "print_do_tag";

    /**
     * Value 3, which DISH_PART_BLIPED also uses, so a bare 3 cannot tell them apart.
     */
    public static final int HAS_SET_SHOP = 3;

    /**
     * 前台点击添加菜品（非加菜）
     */
    public static final int ADD_DISH = 1;

    /**
     * 加菜，直接开菜
     */
    public static final int NOT_ADD_DISH = 0;

    /**
     * Switch values are the strings "1" and "0", so they must be compared with equals against
     * String settings, not against the int constants.
     */
    public static final String SWITCH_BUTTON_ON = "1";
    public static final String SWITCH_BUTTON_OFF = "0";

    /**
     * Zero, the same value as NOT_ADD_DISH and the table change "normal" states.
     */
    public static final int NO_VALUE = 0;

    /**
     * 正常
     */
    public static final int ORDER_STATUS_NORMAL = 1;

    /**
     * 合并
     */
    public static final int ORDER_STATUS_MERGE = 2;

    /**
     * 删单
     */
    public static final int ORDER_STATUS_CANCEL = 3;

    /**
     * 完结
     */
    public static final int ORDER_STATUS_FINISH = 4;

    /**
     * 加急
     */
    public static final int TABLE_CHANGE_STATUS_HURRY = 1;

    /**
     * 正常，等待加急
     */
    public static final int TABLE_CHANGE_STATUS_HURRY_NORMAL = 0;


    /**
     * 正在等单
     */
    public static final int TABLE_CHANGE_STATUS_WAIT = 1;

    /**
     * 正常，等待等单
     */
    public static final int TABLE_CHANGE_STATUS_WAIT_NORMAL = 0;

    /**
     * 已换单
     */
    public static final int TABLE_CHANGE_STATUS_CHANGE = 2;
    /**
     * 正常，等待换单
     */
    public static final int TABLE_CHANGE_STATUS_NORMAL = 0;

    /**
     * 已合并
     */
    public static final int TABLE_CHANGE_STATUS_MERGE = 1;

    /**
     * A dotted action string, distinct from the numeric states around it.
     */
    public static final String ACTION_FIRE_CHEF_REDIRECT = "firechef.intent.action.redirect";


}
