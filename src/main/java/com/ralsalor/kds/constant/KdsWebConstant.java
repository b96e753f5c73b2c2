/*
 * Holds the shared default ids, config codes, their allowed values and numeric status codes for
 * the KDS web layer. Each CHEF_CONFIG_CODE_* string is a config key. The matching
 * CHEF_CONFIG_VALUE_* strings are the values compared against it, so numeric-looking values stay
 * strings. Several value groups reuse the same strings ("0", "1", "2"), so a value only has
 * meaning next to its code. Most members are static constants; a few are declared without static
 * or final.
 */
package com.ralsalor.kds.constant;

/**
 * kds web 领域 常量
 */
public class KdsWebConstant {

    /**
     * The default entity, seat and shop-config user ids are all "0", so the string alone doesn't
     * show which default was applied.
     */
    public static final String DEFAULT_ENTITY_ID="0";

    /**
     * 前台传的seatid为空时赋值的默认座位ID
     */
    public static final String DEFAULT_SEAT_ID="0";


    /*=============================================== 状态相关 ==================================================*/

    /**
     * 店铺配置默认用户ID
     */
    public static final String SHOP_CONFIG_DEFAULT_USER_ID="0";
    public static final String CHEF_CONFIG_CODE_CURRENT_TYPE = "CURRENT_TYPE";
    /**
     * Make status uses 1 for pending and 2 for handled, the same numbering the cook and mark
     * status groups use below.
     */
    public static final int MAKE_STATUS_VALUE_NEED_HANDLE = 1;
    public static final int MAKE_STATUS_VALUE_HANDLED = 2;
    // 厨显类型：0.普通版  1.厨显版  2.划菜  4.make
    public static final int CHEF_TYPE_COMMON = 0;
    /**
     * The chef types go 0, 1, 2, 4; no constant here has the value 3.
     */
    public static final int CHEF_TYPE_CHEF = 1;
    public static final int CHEF_TYPE_MARK = 2;
    public static final int CHEF_TYPE_MAKE = 4;
    /**
     * Config key whose only value defined here is the merge value "3".
     */
    public static final String CHEF_CONFIG_CODE_LIST_MODE = "LIST_MODE";
    // [CHEF_CONFIG_CODE_LIST_MODE]  3.合并列表
    public static final String CHEF_CONFIG_CODE_LIST_MODE_MERGE_VALUE = "3";
    public static final String CHEF_CONFIG_CODE_COOK_DISPLAY_TYPE = "COOK_ORDER_DISPLAY_TYPE";
    /**
     * Per the comments beside them, these flag codes take "1" or "0", matching
     * CHEF_CONFIG_VALUE_FLAG_TRUE and FALSE below.
     */
    public static final String CHEF_CONFIG_CODE_MARK_NEED_COOKED_FLAG = "MARK_NEED_COOKED_FLAG";
    // [CHEF_CONFIG_CODE_MARK_NEED_COOKED_FLAG]  划菜是否需要先出菜：1.是 0.否
    public static final String CHEF_CONFIG_CODE_MARK_TO_CALLING_FLAG = "MARK_TO_CALLING_FLAG";
    // [CHEF_CONFIG_CODE_MARK_TO_CALLING_FLAG]  划菜是否需要叫号：1.是 0.否
    public static final String CHEF_CONFIG_CODE_MARK_PART_MARK_FLAG = "MARK_PART_MARK_FLAG";
    // [CHEF_CONFIG_CODE_MARK_PART_MARK_FLAG]  划菜是否支持部分划菜：1.是 0.否 最终存储数据：3.部分划菜 2.划菜完成 1.未划菜
    public static final String CHEF_CONFIG_CODE_KDS_MODE = "KDS_MODE";
    /**
     * The KDS_MODE values are strings; compare them with equals, because == on strings checks
     * identity.
     */
    public static final String CHEF_CONFIG_VALUE_KDS_MODE_LAN = "2";// KDS局域网方式推送消息
    public static final String CHEF_CONFIG_VALUE_KDS_MODE_NOTUSE = "0";// 未启用
    public static final String CHEF_CONFIG_VALUE_KDS_MODE_ONLINE = "1";// 实时在线


    /**
     * 超时状态
     */
    public static final int STATUS_TIMEOUT = 1;

    /**
     * 厨显变化情况 ：0：正常,1：有合单,2：有餐台移单
     */
    public static final int CHANGE_STATUS_VALUE_NORMAL = 0;
    /**
     * Change status values 0, 1 and 2 follow the numbering in the comment above.
     */
    public static final int CHANGE_STATUS_VALUE_MERGE_ORDER = 1;
    public static final int CHANGE_STATUS_VALUE_CHANGE_SEAT = 2;


    /**
     * 完成时间增加1min
     */
    public static final long IS_ADD_TIME = 60000L;


    public static final int IS_WAIT = 1;


    /**
     * Base minute count that the millisecond constant below is derived from.
     */
    public static final int FINISH_TIME_RANGE_IN_MINUTE = 10;
    /**
     * 10 * 60 gives 600 as an int, and multiplying by 1000L widens the result to long: 600000 ms.
     */
    public static final long FINISH_TIME_RANGE_IN_MILLISECOND = FINISH_TIME_RANGE_IN_MINUTE * 60 * 1000L;

    /**
     * Declared without final, so any code can reassign it, and readers see the current value.
     */
    public static String NEW_MERGE_SETTING_CODE = "NEW_MERGE_SETTING";

    public static final String KDS_MULTI_PLAN_VERSION_CODE = "KDS_MULTI_PLAN_VERSION_CODE";

    /**
     * 是否启用KDS
     */
    public static final String USE_KDS = "USE_KDS";
    /**
     * The value "1" equals CHEF_CONFIG_VALUE_FLAG_TRUE, so the same string marks KDS as enabled.
     */
    public static final String USE_KDS_VALUE = "1";
    /**
     * [CHEF_CONFIG_CODE_PRINT_FLAG]  厨打-打印启用
     */
    public static final String CHEF_CONFIG_CODE_PRINT_FLAG = "PRINT_FLAG";

    /**
     * Combine lock uses 0 for unlocked and 1 for locked.
     */
    public static final int CHEF_INSTANCE_MEMBER_COMBINE_LOCK_UNLOCKED = 0;
    public static final int CHEF_INSTANCE_MEMBER_COMBINE_LOCK_LOCKED = 1;

    /**
     * Sort direction uses 0 for ascending and 1 for descending.
     */
    public static final int SORT_ASC = 0;
    public static final int SORT_DESC = 1;

    /**
     * Search type uses 1 for menu and 2 for seat.
     */
    public static final int SEARCH_TYPE_MENU = 1;
    public static final int SEARCH_TYPE_SEAT = 2;

    // 订单类型：外卖 / 打包
    public static final short ORDER_KIND_TAKE_OUT = 4;
    /**
     * Declared as short; comparing it with an int field widens it automatically.
     */
    public static final short ORDER_KIND_PACK_OUTER = 5;

    public static final String CHEF_CONFIG_CODE_CALLING_AFTER_COOK_FLAG = "CALLING_AFTER_COOK_FLAG";

    public static final String CHEF_CONFIG_CODE_SHOW_UNIT = "SHOW_UNIT";
    public static final String CHEF_CONFIG_CODE_SORT_SETTING = "SORT_SETTING";
    public static final String CHEF_CONFIG_CODE_SORT_SETTING_MARK = "SORT_SETTING_MARK";
    /**
     * Timeout time config key, followed by two threshold keys.
     */
    public static final String CHEF_CONFIG_CODE_TIMEOUT_TIME = "TIMEOUT_TIME";
    public static final String CHEF_CONFIG_CODE_TIMEOUT_TIME_THRESHOLD_1 = "TIMEOUT_TIME_THRESHOLD_1";
    public static final String CHEF_CONFIG_CODE_TIMEOUT_TIME_THRESHOLD_2 = "TIMEOUT_TIME_THRESHOLD_2";

    /**
     * Sort setting values are strings; "10" and "11" sort before "2" when compared as text.
     */
    public static final String CHEF_CONFIG_VALUE_SORT_SETTING_INSTANCE_TIME = "1";
    public static final String CHEF_CONFIG_VALUE_SORT_SETTING_ORDER_TIME = "2";
    public static final String CHEF_CONFIG_VALUE_SORT_SETTING_MARK_TIME = "11";
    public static final String CHEF_CONFIG_VALUE_SORT_SETTING_HANDLE_TIME = "10";

    // 取单超时确认开关
    public static final String CHEF_CONFIG_PICKUP_TIMEOUT_CONFIRM_FLAG = "PICKUP_TIMEOUT_CONFIRM_FLAG";
    // 取单超时分钟数
    public static final String CHEF_CONFIG_PICKUP_TIMEOUT_MINUTE = "PICKUP_TIMEOUT_MINUTE";
    /**
     * Working type and working entity keys, followed by the timeout mark and timeout condition
     * keys.
     */
    public static final String CHEF_CONFIG_CODE_USER_WORKING_TYPE = "USER_WORKING_TYPE";
    public static final String CHEF_CONFIG_CODE_WORKING_ENTITY_ID = "WORKING_ENTITY_ID";
    public static final String CHEF_CONFIG_CODE_TIMEOUT_MARK_FLAG = "TIMEOUT_MARK_FLAG";
    public static final String CHEF_CONFIG_CODE_TIMEOUT_CONDITION = "TIMEOUT_CONDITION";
    public static final String CHEF_CONFIG_VALUE_FLAG_TRUE = "1";
    public static final String CHEF_CONFIG_VALUE_FLAG_FALSE = "0";
    /**
     * Fixed-time is "1" and dynamic working time is "2", the same strings as the flag values
     * above, so read them together with the TIMEOUT_CONDITION code.
     */
    public static final String CHEF_CONFIG_VALUE_TIMEOUT_CONDITION_FIXED_TIME = "1";
    public static final String CHEF_CONFIG_VALUE_TIMEOUT_CONDITION_WORKING_TIME_DYNAMIC = "2";

    /**
     * Cook status has 1, 2 and 3; mark status below adds 4 for an order-level partial mark.
     */
    public static final int COOK_STATUS_VALUE_NEED_HANDLE = 1;
    public static final int COOK_STATUS_VALUE_HANDLED = 2;
    public static final int COOK_STATUS_VALUE_SUSPEND = 3;

    /**
     * These values match the stored marks described in the PART_MARK comment: 1 not marked, 2
     * done, 3 partial.
     */
    public static final int MARK_STATUS_VALUE_NEED_HANDLE = 1;
    public static final int MARK_STATUS_VALUE_HANDLED = 2;
    public static final int MARK_STATUS_VALUE_PART_HANDLED = 3;
    public static final int MARK_STATUS_VALUE_ORDER_PART_HANDLED = 4;

    /**
     * Config key for the time the KDS mode was changed.
     */
    public static final String CHEF_CONFIG_CODE_KDS_MODE_CHANGE_TIME = "KDS_MODE_CHANGE_TIME";
    public static final String CHEF_CONFIG_CODE_PRINT_REFUND_FLAG = "PRINT_REFUND_FLAG";//退菜

    // 打印机配置
    public static final String CHEF_CONFIG_CODE_PRINTER_IP = "PRINTER_IP";
    /**
     * Printer config keys for copies, paper width, characters per line and connection type.
     */
    public static final String CHEF_CONFIG_CODE_PRINT_COPIES = "PRINT_COPIES";
    public static final String CHEF_CONFIG_CODE_PRINT_PAPER_WIDTH = "PRINT_PAPER_WIDTH";
    public static final String CHEF_CONFIG_CODE_PRINT_CHARS_PER_LINE = "PRINT_CHARS_PER_LINE";
    public static final String CHEF_CONFIG_CODE_PRINTER_CONNECT = "PRINTER_CONNECT";
    /**
     * Declared without static, so reading these label connection values needs a KdsWebConstant
     * instance.
     */
    public String CHEF_CONFIG_VALUE_PRINTER_CONNECT_LABEL_LAN = "4";
    public String CHEF_CONFIG_VALUE_PRINTER_CONNECT_LABEL_USB = "5";

    /**
     * Combine on/off flag key; the limit, type and time range keys below configure the combining.
     */
    public static final String CHEF_CONFIG_CODE_COMBINE_FLAG = "COMBINE_FLAG";
    // 接收消息设置
    public static final String CHEF_CONFIG_CODE_RECEIVE_MSG_FLAG = "RECEIVE_MSG_FLAG";
    /**
     * The message type values are strings from 601 to 606, listed here out of numeric order.
     */
    public static final String CHEF_CONFIG_CODE_RECEIVE_MSG_TYPES = "RECEIVE_MSG_TYPES";
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_CANCEL_INSTANCE = "603"; // 订单取消菜品
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_HURRY_INSTANCE = "601"; // 订单催菜（厨打）
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_HURRY_ORDER = "602"; // 整单催菜
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_MERGE_ORDER = "604"; // 合并订单
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_CANCEL_ORDER = "605"; // 取消订单
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_CHANGE_SEAT = "606"; // 客台转移
    // app和厨显实例合并模式的上限
    public static final String CHEF_CONFIG_CODE_COMBINE_LIMIT = "COMBINE_LIMIT";

    /**
     * [CHEF_CONFIG_CODE_COMBINE_TYPE]  厨显合并单模式[1.数量模式 2.时间模式]
     */
    public static final String CHEF_CONFIG_CODE_COMBINE_TYPE = "COMBINE_TYPE";
    /**
     * Combine type uses "1" for count-based combining and "2" for time-based combining, per the
     * comment above.
     */
    public static final String CHEF_CONFIG_VALUE_COMBINE_TYPE_NUM = "1";
    public static final String CHEF_CONFIG_VALUE_COMBINE_TYPE_TIME = "2";

    /**
     * Combine time range and pantry list config keys.
     */
    public static final String CHEF_CONFIG_CODE_COMBINE_TIME_RANGE = "COMBINE_TIME_RANGE";
    public static final String CHEF_CONFIG_CODE_PANTRY_LIST = "PANTRY_LIST";
    // 打印机标签打印
    public String COOK_CONFIG_CODE_PRINTER_LABEL_IP = "PRINTER_LABEL_IP";
    /**
     * Like the label IP code above, this is an instance field, not a static one.
     */
    public String COOK_CONFIG_CODE_PRINTER_DIRECTION = "PRINTER_DIRECTION";
    public static final String CHEF_CONFIG_CODE_KDS_PLAN_LIST = "KDS_PLAN_LIST";
    /**
     * Connection values "1" to "3" here and the label values "4" and "5" above use distinct
     * strings.
     */
    public static final String CHEF_CONFIG_VALUE_PRINTER_CONNECT_LAN = "1";
    public static final String CHEF_CONFIG_VALUE_PRINTER_CONNECT_USB = "2";
    public static final String CHEF_CONFIG_VALUE_PRINTER_CONNECT_BLUETOOTH = "3";
    /**
     * KDS master info and master device id config keys.
     */
    public static final String CHEF_CONFIG_CODE_KDS_MASTER_INFO = "KDS_MASTER_INFO";
    public static final String CHEF_CONFIG_CODE_KDS_MASTER_DEVICE_ID = "KDS_MASTER_DEVICE_ID";
    // 是否打印厨打标签
    public static final String COOK_CONFIG_BAR_CODE_PRINT_FLAG = "PRINT_BAR_CODE_FLAG";

    /**
     * Holds a code-style string, unlike the numeric strings in the other CHEF_CONFIG_VALUE_
     * constants.
     */
    public static final String CHEF_CONFIG_VALUE_PRINTER_BLUETOOTH_DEVICE_INFO = "PRINTER_BLUETOOTH_DEVICE_INFO";

}
