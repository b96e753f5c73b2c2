/*
 * Gathers the shared codes of the chef web side: int codes for change status, chef type, combine
 * lock, search type, mark status and cook status; string message-type and sort-setting values;
 * configuration code keys, many followed by their allowed string values; and one long. There are
 * no methods or state, only public static final fields. The int and String fields are compile-time
 * constants, so Java copies them into each class that reads them, and changing a value here takes
 * effect elsewhere only after those classes are recompiled.
 */
package com.ralsalor.chef.constant;

/**
 * Configuration values are all strings even when they look numeric, so compare them with equals:
 * "1".equals(value) is true for the stored text "1", while value == CHEF_CONFIG_VALUE_FLAG_TRUE
 * depends on object identity. The int mark and cook status codes start at 1, so an int field left
 * at its default 0 matches none of them.
 */
public class ChefWebConst {
    /**
     * web端智能标记模版店铺实体id
     */
    public static final String DEFAULT_ENTITY_ID = "0";

    /**
     * 店铺级配置的默认userId
     */
    public static final String SHOP_CONFIG_DEFAULT_USER_ID = "0";

    /**
     * web端同步版本的状态，当前是作为何种角色处理当前的并单、换座状态：正常情况
     */
    public static final int CHANGE_STATUS_VALUE_NORMAL = 0;

    /**
     * web端同步版本的状态，当前是作为何种角色处理当前的并单、换座状态：被并单主单
     */
    public static final int CHANGE_STATUS_VALUE_MERGE_ORDER = 1;

    /**
     * web端同步版本的状态，当前是作为何种角色处理当前的并单、换座状态：被换座次单
     */
    public static final int CHANGE_STATUS_VALUE_CHANGE_SEAT = 2;

    /**
     * web端普通状态处理
     */
    public static final int CHEF_TYPE_COMMON = 0;

    /**
     * web端厨师呼起、订单菜品加单时的初始商品订单状态，线上点单2
     */
    public static final int CHEF_TYPE_CHEF = 1;

    /**
     * web端智能标记，标记状态
     */
    public static final int CHEF_TYPE_MARK = 2;

    /**
     * 合单锁：未锁定
     */
    public static final int CHEF_INSTANCE_MEMBER_COMBINE_LOCK_UNLOCKED = 0;

    /**
     * 合单锁：已锁定（已经在合单中）
     */
    public static final int CHEF_INSTANCE_MEMBER_COMBINE_LOCK_LOCKED = 1;

    /**
     * 搜索类型：按商品
     */
    public static final int SEARCH_TYPE_MENU = 1;

    /**
     * 搜索类型：按座位
     */
    public static final int SEARCH_TYPE_SEAT = 2;

    /**
     * web端会员主动取消订单
     */
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_CANCEL_INSTANCE = "603";

    /**
     * web端会员催菜
     */
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_HURRY_INSTANCE = "601";

    /**
     * web端会员催单
     */
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_HURRY_ORDER = "602";

    /**
     * web端会员合单
     */
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_MERGE_ORDER = "604";

    /**
     * web端会员撤单/拒单
     */
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_CANCEL_ORDER = "605";

    /**
     * 换座
     */
    public static final String CHEF_CONFIG_VALUE_RECEIVE_MSG_TYPE_CHANGE_SEAT = "606";

    /**
     * web端KDS根据实例排序
     */
    public static final String CHEF_CONFIG_VALUE_SORT_SETTING_INSTANCE_TIME = "1";

    /**
     * web端KDS根据订单排序
     */
    public static final String CHEF_CONFIG_VALUE_SORT_SETTING_ORDER_TIME = "2";

    /**
     * web端KDS根据出餐时间排序
     */
    public static final String CHEF_CONFIG_VALUE_SORT_SETTING_MARK_TIME = "11";

    /**
     * web端KDS根据创建实例时间排序
     */
    public static final String CHEF_CONFIG_VALUE_SORT_SETTING_HANDLE_TIME = "10";


    /**
     * web端智能标记，标记状态待标记
     */
    public static final int MARK_STATUS_VALUE_NEED_HANDLE = 1;

    /**
     * web端智能标记，标记状态已标记
     */
    public static final int MARK_STATUS_VALUE_HANDLED = 2;

    /**
     * web端智能标记，标记状态部分标记
     */
    public static final int MARK_STATUS_VALUE_PART_HANDLED = 3;


    /**
     * web端初始的订单商品及订单订单状态，线上点单
     */
    public static final int COOK_STATUS_VALUE_NEED_HANDLE = 1;

    /**
     * 厨师已处理，已出
     */
    public static final int COOK_STATUS_VALUE_HANDLED = 2;

    /**
     * 厨师订单暂停
     */
    public static final int COOK_STATUS_VALUE_SUSPEND = 3;


    /**
     * 会员点单商品数量单位，这个字段是关联的会员点单，固定单位为份
     */
    public static final String CHEF_CONFIG_CODE_GOODS_NUM = "GOODS_NUM";

    /**
     * 根据座位查询还是根据食材查询
     */
    public static final String CHEF_CONFIG_CODE_GOODS_SHOW_MODE = "GOODS_SHOW_MODE";

    /**
     * web端KDS开关状态，1：开启 0：关闭
     */
    public static final String USE_KDS = "USE_KDS";
    /**
     * The value that turns the USE_KDS switch on; any other text, including null or "1 " with a
     * trailing space, is unequal to it.
     */
    public static final String USE_KDS_VALUE = "1";

    /**
     * 分单合并，处理、标记的合并方式1：按份，2：按座位
     */
    public static final String CHEF_CONFIG_CODE_LIST_MODE = "LIST_MODE";
    /**
     * The key text "COOK_ORDER_DISPLAY_TYPE" differs from the constant name, so search stored
     * configuration by the string, not the field name; no value constants for it appear in this
     * class.
     */
    public static final String CHEF_CONFIG_CODE_COOK_DISPLAY_TYPE = "COOK_ORDER_DISPLAY_TYPE";
    /**
     * Likewise the name says CUPBOARD while the key text is "FOOD_CABINET_FLAG".
     */
    public static final String CUPBOARD_FLAG="FOOD_CABINET_FLAG";

    /**
     * 合单开关
     */
    public static final String CHEF_CONFIG_CODE_COMBINE_FLAG = "COMBINE_FLAG";
    /**
     * Flag values as strings, "1" for true and "0" for false; a stored "true" or "yes" equals
     * neither.
     */
    public static final String CHEF_CONFIG_VALUE_FLAG_TRUE = "1";
    public static final String CHEF_CONFIG_VALUE_FLAG_FALSE = "0";

    /**
     * 合单限制次数
     */
    public static final String CHEF_CONFIG_CODE_COMBINE_LIMIT = "COMBINE_LIMIT";

    /**
     * 合单类型，按数量或是时间
     */
    public static final String CHEF_CONFIG_CODE_COMBINE_TYPE = "COMBINE_TYPE";
    /**
     * Values for COMBINE_TYPE: "1" combines by count and "2" by time; COMBINE_LIMIT and
     * COMBINE_TIME_RANGE are separate keys with no value constants here.
     */
    public static final String CHEF_CONFIG_VALUE_COMBINE_TYPE_NUM = "1";
    public static final String CHEF_CONFIG_VALUE_COMBINE_TYPE_TIME = "2";

    /**
     * 合单时间区域
     */
    public static final String CHEF_CONFIG_CODE_COMBINE_TIME_RANGE = "COMBINE_TIME_RANGE";

    /**
     * 超时开关，用户用户呼起的单品超时通知
     */
    public static final String CHEF_CONFIG_CODE_SUSPEND_FLAG = "SUSPEND_FLAG";

    /**
     * 超时开关，用于标记是否需要一直标记状态
     */
    public static final String CHEF_CONFIG_CODE_SWIPED_AND_MEAKED_FLAG = "SWIPED_AND_MEAKED_FLAG";

    /**
     * 对应商品id：0
     */
    public static final String CHEF_CONFIG_CODE_CURRENT_TYPE = "CURRENT_TYPE";

    /**
     * 当前员工工作模式
     */
    public static final String CHEF_CONFIG_CODE_USER_WORKING_TYPE = "USER_WORKING_TYPE";

    /**
     * 当前员工工作模式对应实体id
     */
    public static final String CHEF_CONFIG_CODE_WORKING_ENTITY_ID = "WORKING_ENTITY_ID";

    /**
     * 打印设备ip：0.0.0.0
     */
    public static final String CHEF_CONFIG_CODE_PRINTER_IP = "PRINTER_IP";

    /**
     * 打印撤单商品是否开启
     */
    public static final String CHEF_CONFIG_CODE_PRINT_REFUND_FLAG = "PRINT_REFUND_FLAG";

    /**
     * 每行打印字符个数
     */
    public static final String CHEF_CONFIG_CODE_PRINT_CHARS_PER_LINE = "PRINT_CHARS_PER_LINE";

    /**
     * 打印份数
     */
    public static final String CHEF_CONFIG_CODE_PRINT_COPIES = "PRINT_COPIES";

    /**
     * 打印开关
     */
    public static final String CHEF_CONFIG_CODE_PRINT_FLAG = "PRINT_FLAG";

    /**
     * 打印机连接方式：1：网络打印机 2：USB打印机 3：蓝牙打印机
     */
    public static final String CHEF_CONFIG_CODE_PRINTER_CONNECT = "PRINTER_CONNECT";
    /**
     * Only the connection choice lives here; the address and device details are separate keys,
     * PRINTER_IP and PRINTER_BLUETOOTH_DEVICE_INFO, the latter held in a constant whose name says
     * VALUE though its text is a key.
     */
    public static final String CHEF_CONFIG_VALUE_PRINTER_CONNECT_LAN = "1";
    public static final String CHEF_CONFIG_VALUE_PRINTER_CONNECT_USB = "2";
    public static final String CHEF_CONFIG_VALUE_PRINTER_CONNECT_BLUETOOTH = "3";

    /**
     * 标记需要呼起
     */
    public static final long IS_ADD_TIME = 60000L;

    /**
     * 消息接收开关
     */
    public static final String CHEF_CONFIG_CODE_RECEIVE_MSG_FLAG = "RECEIVE_MSG_FLAG";

    /**
     * Pairs by name with the RECEIVE_MSG_TYPE codes "601" to "606" declared near the top of the
     * class; those appear there out of numeric order, with cancel-instance "603" listed before
     * "601" and "602".
     */
    public static final String CHEF_CONFIG_CODE_RECEIVE_MSG_TYPES = "RECEIVE_MSG_TYPES";

    /**
     * 标记，是否需要呼起后才可标记
     */
    public static final String CHEF_CONFIG_CODE_MARK_NEED_COOKED_FLAG = "MARK_NEED_COOKED_FLAG";

    /**
     * 标记，部分标记开关
     */
    public static final String CHEF_CONFIG_CODE_MARK_PART_MARK_FLAG = "MARK_PART_MARK_FLAG";

    /**
     * 部分暂存的商品，进行呼起的时候也要通知
     */
    public static final String CHEF_CONFIG_CODE_MARK_TO_CALLING_FLAG = "MARK_TO_CALLING_FLAG";

    /**
     * 部分暂存的商品，进行呼起的时候是否已对应的字段提醒用户
     */
    public static final String CHEF_CONFIG_CODE_MARK_TO_CALLING_PLAY_FLAG = "MARK_TO_CALLING_PLAY_FLAG";

    /**
     * 蓝牙设备配置,配置的是一个集合
     */
    public static final String CHEF_CONFIG_VALUE_PRINTER_BLUETOOTH_DEVICE_INFO = "PRINTER_BLUETOOTH_DEVICE_INFO";

    /**
     * 后厨主机配置
     */
    public static final String CHEF_CONFIG_CODE_KDS_MASTER_INFO = "KDS_MASTER_INFO";

    /**
     * 后厨主机默认选择的打印机配置
     */
    public static final String CHEF_CONFIG_CODE_KDS_MASTER_DEVICE_ID = "KDS_MASTER_DEVICE_ID";

    /**
     * 后厨的运营模式，ONLINE:线上  LAN:单机  NOTUSE：不使用后厨功能
     */
    public static final String CHEF_CONFIG_CODE_KDS_MODE = "KDS_MODE";
    /**
     * Stored values are the digits, not the words ONLINE, LAN and NOTUSE from the comment above:
     * online is "1", LAN is "2" and not-in-use is "0".
     */
    public static final String CHEF_CONFIG_VALUE_KDS_MODE_ONLINE = "1";
    public static final String CHEF_CONFIG_VALUE_KDS_MODE_LAN = "2";
    public static final String CHEF_CONFIG_VALUE_KDS_MODE_NOTUSE = "0";

    /**
     * 切换后厨运组模式的时间，application处理分单信息的关键时间点
     */
    public static final String CHEF_CONFIG_CODE_KDS_MODE_CHANGE_TIME = "KDS_MODE_CHANGE_TIME";

    /**
     * 后厨方案列表配置
     */
    public static final String CHEF_CONFIG_CODE_KDS_PLAN_LIST = "KDS_PLAN_LIST";


    /**
     * 出品分类配置
     */
    public static final String CHEF_CONFIG_CODE_PANTRY_LIST = "PANTRY_LIST";

    /**
     * 打印时，纸张的宽度80mm和58mm
     */
    public static final String CHEF_CONFIG_CODE_PRINT_PAPER_WIDTH = "PRINT_PAPER_WIDTH";

    /**
     * 智能标记开关，这个开关关闭的话，则不需要按照方案进行拆单标记，用于其他需要处理商品实例状态的地方使用。
     */
    public static final String CHEF_CONFIG_CODE_SMART_MARK_FLAG = "SMART_MARK_FLAG";

    /**
     * 叫号模式配置
     */
    public static final String CHEF_CONFIG_CODE_MARK_SEND_ROBOT_FLAG = "MARK_SEND_ROBOT_FLAG";

    /**
     * 后厨KDS是否支持前端排序
     */
    public static final String CHEF_CONFIG_CODE_SORT_SETTING = "SORT_SETTING";

    /**
     * 标记列表时，标记列表请求的接口
     */
    public static final String CHEF_CONFIG_CODE_SORT_SETTING_MARK = "SORT_SETTING_MARK";

    /**
     * 显示具体的单位，还是显示具体的数字
     */
    public static final String CHEF_CONFIG_CODE_SHOW_UNIT = "SHOW_UNIT";

    /**
     * 支持超时通知的功能，差卷强制通知（超时1的，超时2的那一个），固定单位的数量打印与手机提醒
     * 目标单品的数量提醒
     */
    public static final String CHEF_CONFIG_CODE_TIMEOUT_MARK_FLAG = "TIMEOUT_MARK_FLAG";

    /**
     * 支持超时通知的功能，差卷强制通知（超时1的，超时2的那一个），超时通知时的条件
     */
    public static final String CHEF_CONFIG_CODE_TIMEOUT_CONDITION = "TIMEOUT_CONDITION";

    /**
     * 支持超时通知的功能，差卷强制通知（超时1的，超时2的那一个），超时通知时的条件为1时的时间
     */
    public static final String CHEF_CONFIG_CODE_TIMEOUT_TIME = "TIMEOUT_TIME";

    /**
     * 支持超时通知的功能，差卷强制通知（超时1的，超时2的那一个），超时通知时的档位1
     */
    public static final String CHEF_CONFIG_CODE_TIMEOUT_TIME_THRESHOLD_1 = "TIMEOUT_TIME_THRESHOLD_1";

    /**
     * 支持超时通知的功能，差卷强制通知（超时1的，超时2的那一个），超时通知时的档位2
     */
    public static final String CHEF_CONFIG_CODE_TIMEOUT_TIME_THRESHOLD_2 = "TIMEOUT_TIME_THRESHOLD_2";

    /**
     * 支持超时通知的功能中，超时通知点的时间，value为1时代表是固定时间,为2时是实时的workingTiming
     */
    public static final String CHEF_CONFIG_VALUE_TIMEOUT_CONDITION_FIXED_TIME = "1";

    /**
     * The second TIMEOUT_CONDITION value; the thresholds TIMEOUT_TIME_THRESHOLD_1 and _2 are
     * separate keys with no value constants here.
     */
    public static final String CHEF_CONFIG_VALUE_TIMEOUT_CONDITION_WORKING_TIME_DYNAMIC = "2";


}
