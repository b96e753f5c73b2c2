/*
 * Declares the config codes, their expected string values and the work-mode numbers that
 * ConfigService compares against, along with the operations for loading configs and reading typed
 * settings. CODE constants are map keys passed to getConfig, and VALUE constants are what those
 * entries hold. The work-mode ints are kept apart from the map, through getModeType and
 * setModeType.
 */
package com.elnolin.kds.library.sdk.setting;

import com.elnolin.kds.library.sdk.printer.PrintConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

/**
 * Description：设置相关的
 */
public interface IConfigService {
  /***
   *
   * 厨房配置：COMBINE_FLAG
   */
  String COOK_CONFIG_CODE_COMBINE_FLAG = "COMBINE_FLAG";
  /**
   * 打印机连接方式
   */
  String COOK_CONFIG_CODE_PRINTER_CONNECT = "PRINTER_CONNECT";
  /**
   * ConfigService compares only against the USB value "2". Any other connect value leads to the
   * socket-printer setup.
   */
  String COOK_CONFIG_VALUE_PRINTER_CONNECT_LAN = "1";// 网络
  String COOK_CONFIG_VALUE_PRINTER_CONNECT_USB = "2";// usb
  /**
   * 打印机IP
   */
  String COOK_CONFIG_CODE_PRINTER_IP = "PRINTER_IP";
  /**
   * 打印机每行字符
   */
  String COOK_CONFIG_CODE_PRINT_CHARS_PER_LINE = "PRINT_CHARS_PER_LINE";
  /**
   * 打印份数
   */
  String COOK_CONFIG_CODE_PRINT_COPIES = "PRINT_COPIES";
  /**
   * 厨房配置：SORT_SETTING
   */
  String COOK_CONFIG_CODE_SORT_SETTING = "SORT_SETTING";
  /**
   * 品牌配置：LIST_MODE
   */
  String CHEF_CONFIG_CODE_LIST_MODE = "LIST_MODE";
  /**
   * 品牌配置：COMBINE_TYPE
   */
  String CHEF_CONFIG_CODE_COMBINE_TYPE = "COMBINE_TYPE";
  /**
   * 品牌配置：TIMEOUT_MARK_FLAG
   */
  String CHEF_CONFIG_CODE_TIMEOUT_MARK_FLAG = "TIMEOUT_MARK_FLAG";
  /**
   * 品牌配置：TIMEOUT_CONDITION
   */
  String CHEF_CONFIG_CODE_TIMEOUT_CONDITION = "TIMEOUT_CONDITION";
  /**
   * 品牌配置：TIMEOUT_TIME
   */
  String CHEF_CONFIG_CODE_TIMEOUT_TIME = "TIMEOUT_TIME";
  /**
   * 品牌配置：MARK_NEED_COOKED_FLAG
   */
  String CHEF_CONFIG_CODE_MARK_NEED_COOKED_FLAG = "MARK_NEED_COOKED_FLAG";
  /**
   * 品牌配置：MARK_PART_MARK_FLAG
   */
  String CHEF_CONFIG_CODE_MARK_PART_MARK_FLAG = "MARK_PART_MARK_FLAG";
  /**
   * 品牌配置：COOK_ORDER_DISPLAY_TYPE
   */
  String CHEF_CONFIG_CODE_COOK_DISPLAY_TYPE = "COOK_ORDER_DISPLAY_TYPE";
  /**
   * 品牌配置：SORT_SETTING_MARK
   */
  String CHEF_CONFIG_CODE_SORT_SETTING_MARK = "SORT_SETTING_MARK";
  /**
   * 码单份数
   */
  String CHEF_CONFIG_CODE_PRINT_COPIES = "PRINT_COPIES";
  /**
   * 码单每行字符
   */
  String CHEF_CONFIG_CODE_PRINT_CHARS_PER_LINE = "PRINT_CHARS_PER_LINE";

  /**
   * 品牌配置：COMBINE_LIMIT
   */
  String CHEF_CONFIG_CODE_COMBINE_LIMIT = "COMBINE_LIMIT";
  /**
   * 品牌配置：COMBINE_TIME_RANGE
   */
  String CHEF_CONFIG_CODE_COMBINE_TIME_RANGE = "COMBINE_TIME_RANGE";
  /**
   * 配置值SORT_SETTING 按照菜品时间升序
   */
  String COOK_CONFIG_VALUE_SORT_SETTING_INSTANCE_TIME = "1";
  /**
   * 品牌配置：KDS_PLAN_LIST
   */
  String CHEF_CONFIG_CODE_KDS_PLAN_LIST = "KDS_PLAN_LIST";

  /**
   * 配置值SORT_SETTING 按照订单时间升序
   */
  String COOK_CONFIG_VALUE_SORT_SETTING_ORDER_TIME = "2";
  /**
   * 配置值TIMEOUT_CONDITION 开餐时间算超时
   */
  String CHEF_CONFIG_VALUE_TIMEOUT_CONDITION_FIXED_TIME = "1";
  /**
   * 配置值TIMEOUT_CONDITION 停厨时间自动顺延 动态时间开始计算超时
   */
  String CHEF_CONFIG_VALUE_TIMEOUT_CONDITION_WORKING_TIME_DYNAMIC = "2";
  /**
   * 配置值COMBINE_TYPE 并单规则：按时间
   */
  String CHEF_CONFIG_VALUE_COMBINE_TYPE_TIME = "2";
  /**
   * 配置值COMBINE_TYPE 并单规则：按数目
   */
  String CHEF_CONFIG_VALUE_COMBINE_TYPE_NUM = "1";
  /**
   * 打印机连接方式：蓝牙
   */
  String CHEF_CONFIG_VALUE_PRINTER_CONNECT_BLUETOOTH = "3";
  /**
   * 制作模式
   */
  int WORK_TYPE_MAKE = 1;
  /**
   * 划菜模式
   */
  int WORK_TYPE_SWIPE = 2;
  /**
   * This is the default for getModeType when no mode was stored. isSelectedMode is false only for
   * this value.
   */
  int CHEF_TYPE_COMMON = 0;
  /**
   * 厨房配置：PRINT_FLAG
   */
  String COOK_CONFIG_CODE_PRINT_FLAG = "PRINT_FLAG";
  String CHEF_CONFIG_VALUE_PRINTER_BLUETOOTH_DEVICE_INFO = "PRINTER_BLUETOOTH_DEVICE_INFO";

  /**
   * Copies each item's code and value into the map and never removes codes missing from the list.
   */
  void upConfigs(List<KdsConfig> configs);

  void put(String code, String val);

  /**
   * Returns the stored Object as it is. ConfigService either compares it with equals or casts it
   * to String.
   */
  Object getConfig(String code, String defaultVal);

  boolean isOrderMode();

  boolean isMerge();

  boolean isOutTimeTip();

  String getTimeoutTipCondition();

  String getTimeoutTipTime();

  boolean isMakeBySwipe();

  boolean isMoreSwipe();

  /**
   * 置顶
   */
  boolean isMakeTop();

  /**
   * Only the value "2" counts as true here, even though the default is "1".
   */
  boolean isSwipeTop();

  boolean isMakeMode();

  boolean isSwipeMode();

  int getModeType();

  /**
   * Any int is stored, but isMakeMode and isSwipeMode recognise only 1 and 2.
   */
  void setModeType(int mode);

  boolean isSelectedMode();

  /**
   * Resets the stored work mode to its 0 default. The loaded config entries stay in place.
   */
  void clear();

  /**
   * Yields either 3 or 6, chosen from COOK_ORDER_DISPLAY_TYPE, whose default is "1".
   */
  int getDisplayNumOrderMode();

  void setPrintBluInfo(PrintConfig config);

  /**
   * Builds a new PrintConfig on each call from the current map entries, so later edits to the
   * result do not change the stored configuration.
   */
  PrintConfig getPrintConfig();

}
