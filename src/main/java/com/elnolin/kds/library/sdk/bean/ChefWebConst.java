/*
 * String keys and values for configuration agreed with the KDS web side, plus a default entity id
 * and integer message type codes. Every member is public static final, and the class has no
 * behaviour.
 */
package com.elnolin.kds.library.sdk.bean;

/**
 * 描述: kds web与客户端约定常量
 */

public class ChefWebConst {
    /**
     * Chef-side keys; some constant names differ from their wire strings, for example
     * COOK_DISPLAY_TYPE holds "COOK_ORDER_DISPLAY_TYPE", so match on the string value.
     */
    public static final String CHEF_CONFIG_CODE_COMBINE_TYPE = "COMBINE_TYPE";
    public static final String CHEF_CONFIG_CODE_COMBINE_TIME_RANGE = "COMBINE_TIME_RANGE";
    public static final String CHEF_CONFIG_CODE_COOK_DISPLAY_TYPE = "COOK_ORDER_DISPLAY_TYPE";
    public static final String CHEF_CONFIG_CODE_LIST_MODE = "LIST_MODE";
    public static final String CHEF_CONFIG_CODE_PRINT_PAPER_WIDTH = "PRINT_PAPER_WIDTH";
    public static final String CHEF_CONFIG_CODE_MARK_PART_MARK_FLAG = "MARK_PART_MARK_FLAG";
    public static final String CHEF_CONFIG_CODE_MARK_NEED_COOKED_FLAG = "MARK_NEED_COOKED_FLAG";
    public static final String CHEF_CONFIG_CODE_SHOW_UNIT = "SHOW_UNIT";

    /**
     * Cook-side keys form a separate group, and in each of them the constant's suffix and its
     * string value agree.
     */
    public static final String COOK_CONFIG_CODE_TIMEOUT_MARK_FLAG = "TIMEOUT_MARK_FLAG";
    public static final String COOK_CONFIG_CODE_RECEIVE_MSG_FLAG = "RECEIVE_MSG_FLAG";
    public static final String COOK_CONFIG_CODE_RECEIVE_MSG_TYPES = "RECEIVE_MSG_TYPES";
    public static final String COOK_CONFIG_CODE_COMBINE_FLAG = "COMBINE_FLAG";
    public static final String COOK_CONFIG_CODE_COMBINE_LIMIT = "COMBINE_LIMIT";
    public static final String COOK_CONFIG_CODE_SORT_SETTING = "SORT_SETTING";
    public static final String COOK_CONFIG_CODE_PRINT_FLAG = "PRINT_FLAG";
    public static final String COOK_CONFIG_CODE_PANTRY_LIST = "PANTRY_LIST";
    public static final String COOK_CONFIG_CODE_TIMEOUT_TIME = "TIMEOUT_TIME";
    public static final String COOK_CONFIG_CODE_TIMEOUT_CONDITION = "TIMEOUT_CONDITION";
    public static final String COOK_CONFIG_CODE_PRINTER_CONNECT = "PRINTER_CONNECT";
    public static final String COOK_CONFIG_CODE_PRINTER_IP = "PRINTER_IP";
    public static final String COOK_CONFIG_CODE_PRINT_COPIES = "PRINT_COPIES";
    public static final String COOK_CONFIG_CODE_PRINT_CHARS_PER_LINE = "PRINT_CHARS_PER_LINE";

    /**
     * Config values are strings, not ints, so compare them with equals: the timeout condition is
     * "1" for a fixed time or "2" for dynamic working time.
     */
    public static final String COOK_CONFIG_VALUE_TIMEOUT_CONDITION_FIXED_TIME = "1";
    public static final String COOK_CONFIG_VALUE_TIMEOUT_CONDITION_WORKING_TIME_DYNAMIC = "2";

    public static final String COOK_CONFIG_VALUE_SORT_SETTING_INSTANCE_TIME = "1";
    public static final String COOK_CONFIG_VALUE_SORT_SETTING_ORDER_TIME = "2";

    /**
     * The same "1" and "2" strings recur across groups, so a value means LAN or USB only when it
     * is read under the PRINTER_CONNECT key.
     */
    public static final String COOK_CONFIG_VALUE_PRINTER_CONNECT_LAN = "1";
    public static final String COOK_CONFIG_VALUE_PRINTER_CONNECT_USB = "2";


    public static final String DEFAULT_ENTITY_ID = "0";

    /**
     * Message type codes are ints that run consecutively from 601 to 606.
     */
    public static final int MSG_TYPE_HURRY_INSTANCE = 601;
    public static final int MSG_TYPE_HURRY_ORDER = 602;
    public static final int MSG_TYPE_CANCEL_INSTANCE = 603;
    public static final int MSG_TYPE_MERGE_ORDER = 604;
    public static final int MSG_TYPE_CANCEL_ORDER = 605;
    public static final int MSG_TYPE_CHANGE_SEAT = 606;
}
