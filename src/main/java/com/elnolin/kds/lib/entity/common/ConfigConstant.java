/*
 * Declares shared constants for configuration entries: most are string keys naming a setting, and
 * the others are the string or int values those settings may take. Values are plain strings, so
 * the same text such as "1" means different things under different keys and is only meaningful
 * together with its key. Some keys are declared under two names with identical text, so either
 * name reads and writes the same setting. The interface holds no state and no methods; it only
 * fixes the spelling that every lookup must match exactly.
 */
package com.elnolin.kds.lib.entity.common;

/**
 * Fields in an interface are implicitly public static final, so implementing classes can use these
 * names unqualified and nothing can reassign them.
 */
public interface ConfigConstant {
    String KDS_VERSION = "KDS_VERSION";

    // 应用设备类型
    int APP_TYPE_TABLET = 1;
    /**
     * Device types are ints, unlike the config values in this file, so compare them numerically
     * rather than against strings such as "1".
     */
    int APP_TYPE_PHONE = 2;

    String COOK_CONFIG_CODE_PRINT_FLAG = "PRINT_FLAG";//ZM_KDS_PRINT_FLAG i_type
    /**
     * The key text "PRINT_CHARS_PER_LINE" is also declared as
     * CHEF_CONFIG_CODE_PRINT_CHARS_PER_LINE for label printing, so both names address the same
     * stored entry.
     */
    String COOK_CONFIG_CODE_PRINT_CHARS_PER_LINE = "PRINT_CHARS_PER_LINE";//ZM_KDS_PRINT_LATTICE i_type
    /**
     * Same text as CHEF_CONFIG_CODE_PRINT_COPIES, so the receipt and label copy counts share one
     * key.
     */
    String COOK_CONFIG_CODE_PRINT_COPIES = "PRINT_COPIES";//ZM_KDS_PRINT_COPIES i_type
    String COOK_CONFIG_CODE_PRINT_ALL_FLAG = "PRINT_ALL_FLAG";//ZM_KDS_CODE_PRINT_ALL_FLAG i_type
    String COOK_CONFIG_CODE_COMBINE_FLAG = "COMBINE_FLAG";//ZM_KDS_COMBINE_FLAG i_type
    /**
     * The connection values for this key are spread over the file: "1" LAN and "2" USB below, "3"
     * Bluetooth, and "4" LAN label and "5" USB label further down.
     */
    String COOK_CONFIG_CODE_PRINTER_CONNECT = "PRINTER_CONNECT";//KDS_CODE_PRINTER_CONNECT 打印机连接类型:1 网络打印机, 2 USB打印机
    String COOK_CONFIG_CODE_PRINTER_IP = "PRINTER_IP";//KDS_CODE_PRINTER_IP 打印机IP
    String COOK_CONFIG_CODE_PRINTER_LABEL_IP = "PRINTER_LABEL_IP";//  KDS_CODE_PRINTER_LABEL_LAN_IP
    String COOK_CONFIG_CODE_PRINTER_LABEL_TYPE = "PRINTER_LABEL_TYPE";//  KDS_CODE_PRINTER_LABEL_LAN_IP USB、LAN
    String COOK_CONFIG_CODE_SORT_SETTING = "SORT_SETTING";//ZM_KDS_CODE_SORT_SETTING i_type 排序方式 1 单据时间顺序  2 菜品时间顺序
    /**
     * Compare with equals on the stored string; a numeric 1 read from elsewhere will not match
     * this constant.
     */
    String COOK_CONFIG_VALUE_PRINTER_CONNECT_LAN = "1";//KDS_VALUE_PRINTER_CONNECT_LAN LAN
    String COOK_CONFIG_VALUE_PRINTER_CONNECT_USB = "2";//KDS_VALUE_PRINTER_CONNECT_USB  USB
    String COOK_CONFIG_CODE_PRINTER_DIRECTION = "PRINTER_DIRECTION"; // 打印机打印方向设置
    /**
     * Value of COOK_CONFIG_CODE_PRINTER_DIRECTION, although its name has the CODE prefix used
     * elsewhere for keys.
     */
    String COOK_CONFIG_CODE_PRINTER_DIRECTION_FORWARD = "1"; // 正向
    String COOK_CONFIG_CODE_PRINTER_DIRECTION_REVERSE = "2"; // 反向
    /**
     * The two sort values are declared in descending order; check the value itself rather than the
     * order of declaration when mapping it to a sort mode.
     */
    String COOK_CONFIG_VALUE_SORT_SETTING_ORDER_TIME = "2";//KDS_VALUE_SORT_SETTING_ORDER_TIME
    String COOK_CONFIG_VALUE_SORT_SETTING_INSTANCE_TIME = "1";//KDS_VALUE_SORT_SETTING_INSTANCE_TIME
    // 档口账单打印是否打印条形码config值
    String COOK_CONFIG_BAR_CODE_PRINT_FLAG = "PRINT_BAR_CODE_FLAG"; //PRINT_BAR_CODE_FLAG 是否打印条形码
    /**
     * The key text equals the constant's own name, unlike most keys here, which drop the prefix.
     */
    String COOK_CONFIG_MATCH_ALL_SETTING = "COOK_CONFIG_MATCH_ALL_SETTING"; //COOK_CONFIG_MATCH_ALL_SETTING 一口价菜品匹配设置


    /**
     * Match and swipe flags are separate keys, so moving a dish to the bottom on match does not
     * imply the same on swipe.
     */
    String MATCH_TO_BOTTOM = "MATCH_TO_BOTTOM";//ZM_KDS_MATCH_TO_BOTTOM: 是否匹配时将菜移动到最底部：
    String SWIPE_TO_BOTTOM = "SWIPE_TO_BOTTOM";//ZM_KDS_SWIPE_TO_BOTTOM: 是否划菜时将菜移动到最底部
    String SWIPE_ONLY_SHOW_WAIT_GOOD = "SWIPE_ONLY_SHOW_WAIT_GOOD";//ZM_KDS_CODE_SWIPE_ONLY_SHOW_WAIT_GOOD 开启划菜时仅替换了显示
    String GOODS_SHOW_MODE = "GOODS_SHOW_MODE";//ZM_KDS_GOODS_SHOW_MODE 菜名显示方式 0:菜名+份数  1:菜名
    String GOODS_NAME_SIZE = "GOODS_NAME_SIZE";//菜名大小
    String GOODS_NUM = "GOODS_NUM";//数量
    String GOODS_UNIT_SIZE = "GOODS_UNIT_SIZE";//单位大小
    /**
     * The stored value may hold several message types joined by VOICE_MSG_TYPE_SPLIT, so a value
     * such as "a,b" splits into two entries.
     */
    String VOICE_MSG_TYPE = "VOICE_MSG_TYPE";
    // 语音消息类型分隔符
    String VOICE_MSG_TYPE_SPLIT = ",";
    String VOICE_TIP = "VOICE_TIP";
    String VOICE_TIP_CONTENT = "VOICE_TIP_CONTENT";
    // KDS_CONFIG_WAIT_PRINT_FLAG 未打印也要显示开关:ON:显示  OFF:不显示
    String KDS_CONFIG_WAIT_PRINT_FLAG = "KDS_CONFIG_WAIT_PRINT_FLAG";

    //是否按单显示：1、按单显示， 0、按菜品显示(默认0)
    String ORDER_SHOW_MODE = "ORDER_SHOW_MODE";
    /**
     * Any value other than "1", including an absent one, should fall back to
     * ORDER_SHOW_MODE_DEFAULT, which the comment below marks as the default.
     */
    String ORDER_SHOW_MODE_ONE = "1";//按单显示
    String ORDER_SHOW_MODE_DEFAULT = "0";//按菜品显示

    //是否开启合单显示  是 1 否 0
    String VALUE_NEW_MERGE_SETTING_OPEN = "1";

    //平台工种类型(0:公共的,1:制作端(默认),2:划菜端,3:取餐端,4:生产端,5:总厨看板)
    int CHEF_TYPE_COMMON = 0;
    //平台工种类型(0:公共的,1:制作端(默认),2:划菜端,3:取餐端,4:生产端,5:总厨看板)
    int WORK_TYPE_MAKE = 1;
    /**
     * Work types continue the numbering from CHEF_TYPE_COMMON at 0, giving a contiguous range 0 to
     * 5 of ints.
     */
    int WORK_TYPE_SWIPE = 2;
    int WORK_TYPE_TAKE = 3;
    int WORK_TYPE_MANUF = 4;
    int WORK_TYPE_HEADCHEF = 5;

    /**
     * These three prefixes end with an underscore, so they never equal the platform keys
     * TIMEOUT_TIME and TIMEOUT_TIME_THRESHOLD_n declared below, even though they share a stem.
     */
    String CHEF_CONFIG_AREA_TIMEOUT_TIME = "TIMEOUT_TIME_";//(原app)CELL_MARK_TIME_SETTING_STR
    String CHEF_CONFIG_AREA_TIMEOUT_TIME_THRESHOLD_1 = "TIMEOUT_TIME_T_1_";//(app)
    String CHEF_CONFIG_AREA_TIMEOUT_TIME_THRESHOLD_2 = "TIMEOUT_TIME_T_2_";//(app)

    //配置档口-指定超时时间
    String CHEF_CONFIG_CODE_TIMEOUT_TIME = "TIMEOUT_TIME";//(原平台)CELL_MARK_TIME_SETTING_STR
    //配置档口-超时时间提示阈值1
    String CHEF_CONFIG_CODE_TIMEOUT_TIME_THRESHOLD_1 = "TIMEOUT_TIME_THRESHOLD_1";
    //配置档口-超时时间提示阈值2
    String CHEF_CONFIG_CODE_TIMEOUT_TIME_THRESHOLD_2 = "TIMEOUT_TIME_THRESHOLD_2";
    //配置档口-超时判定条件
    String CHEF_CONFIG_CODE_TIMEOUT_CONDITION = "TIMEOUT_CONDITION";
    //配置档口-超时判定条件
    String CHEF_CONFIG_VALUE_TIMEOUT_CONDITION_FIXED_TIME = "1";//固定时间
    //配置档口-超时判定条件
    String CHEF_CONFIG_VALUE_TIMEOUT_CONDITION_WORKING_TIME_DYNAMIC = "2";//工作时间动态计算
    //配置档口-合并时间范围
    String CHEF_CONFIG_CODE_COMBINE_TIME_RANGE = "COMBINE_TIME_RANGE";
    //配置档口-合并限制
    String CHEF_CONFIG_CODE_COMBINE_LIMIT = "COMBINE_LIMIT";
    //配置档口-合并类型
    String CHEF_CONFIG_CODE_COMBINE_TYPE = "COMBINE_TYPE";
    //配置档口-合并类型-按数量
    String CHEF_CONFIG_VALUE_COMBINE_TYPE_NUM = "1";
    //配置档口-合并类型-按时间
    String CHEF_CONFIG_VALUE_COMBINE_TYPE_TIME = "2";

    //配置档口-分组+排序配置
    String CHEF_CONFIG_CODE_SORT_SETTING_MARK = "SORT_SETTING_MARK";

    // 档口方案列表
    String CHEF_CONFIG_CODE_KDS_PLAN_LIST = "KDS_PLAN_LIST";

    /**
     * The list mode values are "1" order, "2" goods and "3" merge; any other stored text matches
     * none of them.
     */
    String CHEF_CONFIG_CODE_LIST_MODE = "LIST_MODE";
    String VALUE_LIST_MODE_ORDER = "1";
    String VALUE_LIST_MODE_GOODS = "2";
    String VALUE_LIST_MODE_MERGE = "3";


    //档口配置自定义追单标记  0  不开启  1 开启（原则上，只有当“自定义桌详”标记为是时，才显示“自定义追单标记”配置项）
    String CHEF_CONFIG_CODE_TIMEOUT_MARK_FLAG = "TIMEOUT_MARK_FLAG";
    /**
     * The flags from here down are separate keys, each read on its own rather than as one combined
     * setting.
     */
    String CHEF_CONFIG_CODE_MARK_PART_MARK_FLAG = "MARK_PART_MARK_FLAG";
    String CHEF_CONFIG_CODE_MARK_TO_CALLING_FLAG = "MARK_TO_CALLING_FLAG";
    String CHEF_CONFIG_CODE_MARK_NEED_COOKED_FLAG = "MARK_NEED_COOKED_FLAG";
    String CHEF_CONFIG_CODE_MARK_TO_CALLING_PLAY_FLAG = "MARK_TO_CALLING_PLAY_FLAG";
    String CHEF_CONFIG_CODE_PRINT_REFUND_FLAG = "PRINT_REFUND_FLAG";
    String CHEF_CONFIG_CODE_TRANS_ORDER_FLAG = "PRINT_TRANS_ORDER_FLAG";
    String HURRY_CONFIG_CODE_SORT_SETTING = "HURRY_CONFIG_CODE_SORT_SETTING";
    /**
     * Both this name and CHEF_CONFIG_CODE_SWIPED_CHANGE_MAKED_FLAG hold "SWIPED_AND_MEAKED_FLAG",
     * so they refer to one entry.
     */
    String CHEF_CONFIG_CODE_SWIPED_CHANGE_MEAKED_FLAG = "SWIPED_AND_MEAKED_FLAG";
    String CHEF_CONFIG_CODE_SWIPED_CHANGE_MAKED_FLAG = "SWIPED_AND_MEAKED_FLAG";
    /**
     * Takeaway timeouts follow the same three-key pattern as the dine-in ones: a base time plus
     * threshold 1 and threshold 2.
     */
    String CHEF_CONFIG_OUTING_TIMEOUT_TIME = "OUTING_TIMEOUT_TIME_THRESHOLD";//外卖默认超时时间
    String CHEF_CONFIG_OUTING_TIMEOUT_TIME_THRESHOLD_1 = "OUTING_TIMEOUT_TIME_THRESHOLD_1";//外卖默认橙色超时数值
    String CHEF_CONFIG_OUTING_TIMEOUT_TIME_THRESHOLD_2 = "OUTING_TIMEOUT_TIME_THRESHOLD_2";//外卖默认???超时数值
    /**
     * The retail keys repeat the takeaway pattern with a RETAIL_ORDER prefix, so each of the three
     * order kinds has its own independent set of timeout keys.
     */
    String CHEF_CONFIG_RETAIL_ORDER_TIMEOUT_TIME = "RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD";//外卖零售默认超时时间
    String CHEF_CONFIG_RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD_1 = "RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD_1";//外卖零售默认橙色超时数值
    String CHEF_CONFIG_RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD_2 = "RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD_2";//外卖默认零售???超时数值

    /**
     * The mixed case in the key text is part of the key; lookups are case-sensitive, so it must be
     * written exactly this way.
     */
    String GOODS_SPlit_SCREEN = "GOODS_SPlit_SCREEN";//分屏比例


    //出餐报表
    String CHEF_CONFIG_TIPS_VIEW_SHOW_MODEL = "TIPS_VIEW_SHOW_MODEL";//桌台右上角按钮显示类型
    /**
     * The values "0" to "3" select which button the TIPS_VIEW_SHOW_MODEL key shows, while
     * IS_SHOW_TIPS_VIEW separately decides whether any button is shown.
     */
    String CHEF_CONFIG_TIPS_VIEW_SHOW_MODEL_MATCH = "0";//移步匹配显示，再桌台右上角显示移步按钮
    String CHEF_CONFIG_TIPS_VIEW_SHOW_MODEL_MAKE = "1";//转菜显示,在桌台右上角显示转菜按钮
    String CHEF_CONFIG_TIPS_VIEW_SHOW_MODEL_SWIPE = "2";//划菜显示,在桌台右上角显示划菜按钮
    String CHEF_CONFIG_TIPS_VIEW_SHOW_MODEL_CHEF = "3";//移厨显示,在桌台右上角显示移厨按钮
    String CHEF_CONFIG_IS_SHOW_TIPS_VIEW = "IS_SHOW_TIPS_VIEW";//桌台右上角按钮显示控制  0：不显示   1：显示
    String CHEF_CONFIG_TIPS_PLAY_TIMES = "CHEF_CONFIG_TIPS_PLAY_TIMES";//提示音播放次数
    /**
     * The value 200 is a special case meaning always shown; values 1 to 10 give seconds and 0
     * hides the button.
     */
    String CHEF_CONFIG_TIPS_VIEW_SHOW_TIMES = "CHEF_CONFIG_TIPS_VIEW_SHOW_TIMES";//右上角按钮显示时间  0:不显示,1:1秒,2:2秒,3:3秒,4:4秒,5:5秒,6:6秒,7:7秒,8:8秒,9:9秒,10:10秒,200:一直显示

    /**
     * Whether merging is on is checked against VALUE_NEW_MERGE_SETTING_OPEN ("1"), and
     * MERGE_DISPLAY_STYLE then chooses between "0" default and "1" large.
     */
    String CHEF_CONFIG_NEW_MERGE_SETTING = "NEW_MERGE_SETTING";
    String CHEF_CONFIG_VALUE_MERGE_DISPLAY_STYLE_DEFAULT = "0";
    String CHEF_CONFIG_VALUE_MERGE_DISPLAY_STYLE_LARGE = "1";
    String CHEF_CONFIG_CODE_MERGE_DISPLAY_STYLE = "MERGE_DISPLAY_STYLE";
    //划菜列表加打印环节
    String CHEF_CONFIG_CODE_PRINT_ALL_WAIT_SWIPE_DISH_FLAG = "CHEF_CONFIG_CODE_PRINT_ALL_WAIT_SWIPE_DISH_FLAG";
    //banma 打印连接方式
    String CHEF_CONFIG_VALUE_PRINTER_BLUETOOTH_DEVICE_INFO = "PRINTER_BLUETOOTH_DEVICE_INFO";//banma蓝牙设备信息
    /**
     * Extends the PRINTER_CONNECT values beyond "1" LAN and "2" USB; the device details are stored
     * under the key above.
     */
    String CHEF_CONFIG_VALUE_PRINTER_CONNECT_BLUETOOTH = "3"; //BLUETOOTH 蓝牙

    //标签打印机连接
    String CHEF_CONFIG_VALUE_PRINTER_CONNECT_LABEL_LAN = "4"; //LAN 标签打印
    /**
     * Label printers take "4" and "5", so a connection value above "3" identifies a label printer.
     */
    String CHEF_CONFIG_VALUE_PRINTER_CONNECT_LABEL_USB = "5"; //USB 标签打印

    //标签打印汉字水印
    String CHEF_CONFIG_CODE_PRINT_CHARS_PER_LINE = "PRINT_CHARS_PER_LINE"; // 标签打印的水印字数
    //标签打印打印次数
    String CHEF_CONFIG_CODE_PRINT_COPIES = "PRINT_COPIES"; //标签打印份数
    // 标签打印汉字水印是否开启
    String CHEF_CONFIG_CODE_PRINT_HURRY_AND_START_FLAG = "PRINT_HURRY_AND_START_FLAG"; // 标签打印开关默认关闭
    // 标签打印开关  打印计算的 打印业务数据自己去取
    String CHEF_CONFIG_CODE_PRINT_HURRY_AND_START_ALL_ORDER_FLAG = "PRINT_HURRY_AND_START_ALL_ORDER_FLAG";

    // 出餐看板配置（外卖 堂食排序字段,业务时间排序0 ,最晚接单时间排序1,0是按业务时间  1是按照时间紧急程度  枚举KdsCookOrderDisplaySortTypeEm）
    String CHEF_CONFIG_CODE_COOK_DISPLAY_TYPE = "COOK_ORDER_DISPLAY_TYPE";

    //一口价配置
    String CHEF_CONFIG_ALL_MATCH_OR_MAKE = "ALL_MATCH_OR_MAKE";

    // 交接班模式下的心跳 HEART_DATA_UPDATE
    String KDS_HEART_DATA_UPDATE = "HEART_DATA_UPDATE";
    // 是否支持取顾客 服务接口接口
    String KDS_PICKUP_UP_CALL_COUNT = "KDS_PICKUP_UP_CALL_COUNT";

    String KDS_SORT_STYLE_IN_ORDER = "KDS_SORT_STYLE_IN_ORDER";

    // 就餐列表 头拆菜模式类型
    String KDS_HEAD_CHEF_ORDER_SHOW_MODEL = "KDS_HEAD_CHEF_ORDER_SHOW_MODEL";
    // 就餐列表 头拆菜展示维度
    String KDS_HEAD_CHEF_ORDER_SHOW_SEQUENCE = "KDS_HEAD_CHEF_ORDER_SHOW_SEQUENCE";
    // 就餐列表 头拆菜展示区域列表
    String KDS_HEAD_CHEF_SHOW_AREA_LIST = "KDS_HEAD_CHEF_SHOW_AREA_LIST";
    // 头拆菜模式下是否显示空桌
    String KDS_HEAD_CHEF_SHOW_EMPTY_SEAT = "KDS_HEAD_CHEF_SHOW_EMPTY_SEAT";
    // 是否显示已完成单据
    String KDS_HEAD_CHEF_SHOW_FINISH_ORDER = "SHOW_FINISH_ORDER";
    // 是否显示商品数量
    String KDS_HEAD_CHEF_SHOW_ORDER_COUNT = "KDS_HEAD_CHEF_SHOW_ORDER_COUNT";
    // 时间风格
    String KDS_HEAD_CHEF_SHOW_TIME_STYLE = "KDS_HEAD_CHEF_SHOW_TIME_STYLE";
    // 自动交单
    String KDS_AUTO_SERVER_IN_SELECTED_MODEL = "AUTO_SERVE";
    // 交单所有关联环节关联配置
    String KDS_AUTO_SERVER_ALL_ORDER = "SERVE_ALL_REL_MARK_PLAN";
    // 自取关联打卡环节
    String KDS_PICKUP_LINK_MARK_PLAN = "PICKUP_LINK_MARK_PLAN";
    // 菜品超时优先展示
    String KDS_OVER_TIME_TOP = "KDS_OVER_TIME_TOP";

    // 轮询超时数据环节时间
    String KDS_TIMEOUT_INSTANCE_LOOP_TIME = "KDS_TIMEOUT_INSTANCE_LOOP_TIME ";
    // 等待上菜是否展示待上菜
    String KDS_SHOW_WAIT_GOODS = "KDS_SHOW_WAIT_GOODS";
    // 上菜多模板显示控制
    String KDS_MULTI_PLAN_VERSION_CODE = "KDS_MULTI_PLAN_VERSION_CODE";
    String KDS_MULTI_MODEL_SEPARATE_GOODS_CODE = "KDS_MULTI_MODEL_SEPARATE_GOODS_CODE";
    //单屏配置
    String SCREEN_PLA_ID_MAP = "SCREEN_PLA_ID_MAP";
    // 屏幕列表配置
    String SCREEN_LIST = "SCREEN_LIST";
    //一台屏配置
    String SCREEN_ONE = "SCREEN_ONE";
    //两台屏配置
    String SCREEN_TWO = "SCREEN_TWO";
    //3台屏配置
    String SCREEN_THEER = "SCREEN_THEER";
    //4台屏配置
    String SCREEN_FOUR = "SCREEN_FOUR";

}
