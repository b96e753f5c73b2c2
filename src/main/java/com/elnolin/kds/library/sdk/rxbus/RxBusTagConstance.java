/*
 * Defines the string tags that RxBus senders and receivers share, so both sides refer to one
 * constant instead of repeating a literal. Each value is a plain, case-sensitive string: two tags
 * with equal values could not be told apart, and a literal with different casing is a different
 * tag, so every value here must stay distinct. The only non-string member is INTERVEL, an int that
 * its comment ties to the dish board refresh interval.
 */
package com.elnolin.kds.library.sdk.rxbus;

public class RxBusTagConstance {

  public static final String SCAN_LOGIN = "scan_login";
  public static final String RESET_MESSAGE = "reset_message";
  public static final String NEED_GET_MSG_LIST = "need_get_msg_list";
  /**
   * 通知KDS更换菜品列表
   */
  public static final String NEED_GET_DISH_LIST = "need_get_dish_list";
  public static final String MENU_PLAN_CHANGE = "menu_plan_change";
  public static final String GET_MENU_PLAN_LIST = "get_menu_plan_list";
  /**
   * 指定模式下，通知刷新所有菜品列表
   */
  public static final String DESIGNATED_MODE_DISH_STATE_UPDATE = "designated_mode_dish_state_update";
  public static final String DESIGNATED_MODE_DISH_REFRESH_NOTICE = "designated_mode_dish_refresh_notice";
  /**
   * MQTT重连后落单模式刷新全部订单数据
   */
  public static final String MQTT_RECONNECT = "mqtt_reconnect";
  /**
   * 修改联说明配置后，通知所有设备更新数据
   */
  public static final String MERGE_SHOW_CONFIG_CHANGE = "merge_show_config_change";
  /**
   * 锁屏二维码定时刷新
   */
  public static final String QRCODE_TIMED_REFRESH = "qrcode_refresh";

  /**
   * 同步完成数据后通知刷新
   */
  public static final String ADAPTER_NEED_REFRESH = "adapter_need_refresh";

  /**
   * This value starts with a capital S, unlike most tags, so a lowercase literal written elsewhere
   * names a different tag.
   */
  public static final String SETTING_NEED_SAVE = "Setting_need_save";
  public static final String CLEAR_RIGHT_SETTING_VIEW = "clear_right_setting_view";

  /**
   * Begins with the same text as SETTING_NEED_SAVE but is a separate tag, because only the whole
   * string counts.
   */
  public static final String SETTING_NEED_SAVE_REMOVE = "Setting_need_save_remove";

  public static final String SETTING_FRAGMENT_DIALOG = "Setting_fragment_dialog";

  /**
   * The value uses "down" rather than "download", so a search for the literal must use the value,
   * not the constant's name.
   */
  public static final String DOWNLOAD_FILE_FAILED = "down_file_failed";

  public static final String UPDATE_SETTING_CONFIG = "update_setting_config";

  public static final String WRITE_DATA_TO_DISK_FAILED = "write_data_to_disk_failed";

  /**
   * 店铺状态更改，订单显示需要刷新
   */
  public static final String SHOP_STATUES_CHANGE = "shop_status_change";
  public static final String TOP_CONFIG_CHANGE = "top_config_change";
  /**
   * 启动activity失败
   */
  public static final String START_ACTIVITY_ERROR = "start_activity_error";

  // 打印机ip变更
  public static final String PRINTER_IP_CHANGE = "printer_ip_change";
  //  料理平衡的配置更改功能
  public static final String MENU_BALANCE_CHANGE = "menu_balance_change";
  //料理看板刷新的时间间隔
  public static final int INTERVEL = 1200;

  // 大数据中心出现数据变更后，如果当前功能模块处于某种原因无法更新该数据，则抛出该事件
  public static final String DATA_PROCESS_MODULE_MISS_MATCH = "data_Process_Module_miss_match";

}
