/*
 * Keeps KdsConfig code/value pairs in an in-memory map that upConfigs or put fill, and turns them
 * into typed answers. Most flags are "1"/"0" strings checked with equals, and getPrintConfig
 * assembles a fresh PrintConfig from several entries. The work mode is not kept in the map: it is
 * read from and written to SharedPreferences.UserSetting under WORK_MODE. Until upConfigs or put
 * runs, every getter backed by the map returns its default.
 */
package com.elnolin.kds.library.sdk.setting;

import com.elnolin.kds.library.core.framework.plugin.BaseSerivce;
import com.elnolin.kds.library.sdk.android.utils.SharedPreferences;
import com.elnolin.kds.library.sdk.printer.PrintConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigService implements IConfigService, BaseSerivce {

  /**
   * Maps a config code to its value. put and upConfigs overwrite by code, so for a duplicate code
   * the last value written wins.
   */
  private Map<String, Object> configMap;

  public ConfigService() {
    configMap = new HashMap<>();
  }

  @Override
  public void unRegister() {

  }

  @Override
  public void put(String code, String val) {
    configMap.put(code, val);
  }

  @Override
  public void upConfigs(List<KdsConfig> configs) {
    // A list that EmptyUtils reports as empty adds nothing, and existing entries are kept, since
    // entries are never removed.
    if (EmptyUtils.isNotEmpty(configs)) {
      for (KdsConfig item : configs) {
        configMap.put(item.getCode(), item.getVal());
      }
    }
  }

  @Override
  public Object getConfig(String code, String defaultVal) {
    // Uses containsKey, not a null check, so a code stored with a null value returns null rather
    // than defaultVal.
    return configMap.containsKey(code) ? configMap.get(code) : defaultVal;
  }

  @Override
  public boolean isOrderMode() {
    return getConfig(CHEF_CONFIG_CODE_LIST_MODE, "1").equals("1");
  }

  @Override
  public boolean isMerge() {
    return getConfig(COOK_CONFIG_CODE_COMBINE_FLAG, "0").equals("1");
  }

  @Override
  public boolean isOutTimeTip() {
    return getConfig(CHEF_CONFIG_CODE_TIMEOUT_MARK_FLAG, "0").equals("1");
  }

  @Override
  public String getTimeoutTipCondition() {
    // The cast needs a String value. Any other stored type throws ClassCastException here.
    return (String) getConfig(CHEF_CONFIG_CODE_TIMEOUT_CONDITION, "1");
  }

  @Override
  public String getTimeoutTipTime() {
    return (String) getConfig(CHEF_CONFIG_CODE_TIMEOUT_TIME, "0");
  }

  @Override
  public boolean isMakeBySwipe() {
    return getConfig(CHEF_CONFIG_CODE_MARK_NEED_COOKED_FLAG, "0").equals("1");
  }

  @Override
  public boolean isMoreSwipe() {
    return getConfig(CHEF_CONFIG_CODE_MARK_PART_MARK_FLAG, "0").equals("1");
  }

  @Override
  public boolean isMakeTop() {
    return getConfig(COOK_CONFIG_CODE_SORT_SETTING, "1").equals("1");
  }

  @Override
  public boolean isSwipeTop() {
    // The default is "1" but only "2" gives true, so with no stored SORT_SETTING_MARK this returns
    // false.
    return getConfig(CHEF_CONFIG_CODE_SORT_SETTING_MARK, "1").equals("2");
  }

  @Override
  public boolean isMakeMode() {
    return getModeType() == WORK_TYPE_MAKE;
  }

  @Override
  public boolean isSwipeMode() {
    return getModeType() == WORK_TYPE_SWIPE;
  }

  @Override
  public int getModeType() {
    // With WORK_MODE never set this yields 0. isMakeMode is then false for 0, true for 1, and
    // isSwipeMode is true only for 2.
    return SharedPreferences.UserSetting.get("WORK_MODE", CHEF_TYPE_COMMON);
  }

  @Override
  public void setModeType(int type) {
    SharedPreferences.UserSetting.put("WORK_MODE", type);
  }

  @Override
  public boolean isSelectedMode() {
    return getModeType() != CHEF_TYPE_COMMON;
  }

  @Override
  public void clear() {
    // Clears only SharedPreferences.UserSetting, which holds WORK_MODE. configMap keeps all its
    // entries.
    SharedPreferences.UserSetting.clear();
  }

  @Override
  public int getDisplayNumOrderMode() {
    String type = (String) getConfig(CHEF_CONFIG_CODE_COOK_DISPLAY_TYPE, "1");
    if ("1".equals(type) || !"2".endsWith(type)) {
      return 3;
    } else {
      return 6;
    }
  }

  @Override
  public void setPrintBluInfo(PrintConfig config) {
    // Stores the whole PrintConfig under BLUE_INFO in SharedPreferences.BluePrint. getPrintConfig
    // never reads that key.
    SharedPreferences.BluePrint.put("BLUE_INFO", config);
  }

  @Override
  public PrintConfig getPrintConfig() {
    // When PRINT_FLAG is not "1", the result carries only printFlag false and no connection
    // details.
    PrintConfig printConfig = new PrintConfig();
    boolean isPrint = getConfig(COOK_CONFIG_CODE_PRINT_FLAG, "0").equals("1");
    printConfig.setPrintFlag(isPrint);
    if (isPrint) {
      boolean isLand = true;
      String connect = (String) getConfig(COOK_CONFIG_CODE_PRINTER_CONNECT, "0");
      if (isLand) {
        // Connect value "2" selects USB. Any other value, including the default "0", becomes a
        // socket printer on port 9100 at PRINTER_IP, which is blank if unset.
        if (connect.equals(COOK_CONFIG_VALUE_PRINTER_CONNECT_USB)) {
          printConfig.setUsbPrinter(true);
        } else {
          printConfig.setSocketPrinter(true);
          printConfig.setPort(9100);
          printConfig.setPrintIp((String) getConfig(COOK_CONFIG_CODE_PRINTER_IP, ""));
        }

      } else if (connect.equals(CHEF_CONFIG_VALUE_PRINTER_CONNECT_BLUETOOTH)) {
        // 配置蓝牙打印机
        printConfig.setBluetoothName(
                SharedPreferences.BluePrint.get("BLUE_PRINT_NAME", ""));
        printConfig.setBLEUuid(SharedPreferences.BluePrint.get("BLUE_PRINT_UUID", ""));
        printConfig.setBLEType(SharedPreferences.BluePrint.get("BLUE_PRINT_TYPE", 1));
        printConfig.setBlePrinter(true);
      } else {// 网络打印机（这里可以走网络打印）
        printConfig.setSocketPrinter(true);
        printConfig.setPort(9100);
        printConfig.setPrintIp((String) getConfig(COOK_CONFIG_CODE_PRINTER_IP, ""));
      }
      // Both numbers go through Integer.valueOf, so a non-numeric stored value throws
      // NumberFormatException. The defaults give 32 characters per line and 1 copy.
      printConfig.setCharsPerLine(
              Integer.valueOf((String) getConfig(COOK_CONFIG_CODE_PRINT_CHARS_PER_LINE, "32")));
      printConfig
              .setCount(Integer.valueOf((String) getConfig(COOK_CONFIG_CODE_PRINT_COPIES, "1")));
    }
    return printConfig;
  }
}
