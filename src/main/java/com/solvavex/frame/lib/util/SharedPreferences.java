/*
 * Groups preference keys by storage file: each nested class binds one file name and forwards get,
 * put and, in most groups, remove and clear to SharedPreferencesUtils with that name, so identical
 * keys in different groups never collide. Within this package the simple name SharedPreferences
 * refers to this class, which is why code here that needs the Android interface, as SPUtils does,
 * imports it explicitly.
 */
package com.solvavex.frame.lib.util;

public class SharedPreferences {

    /**
     * 数据默认key
     */
    public static class Default {
        /**
         * Entries live in the file named DEFAULT; APP_LOCAL_PATCH_VERSION is a template, so
         * String.format with "x" gives the key LOCAL_PATCH_VERSION_x, one key per filled-in value.
         */
        private static final String FILE_NAME = "DEFAULT";

        /**
         * 当前版本的cash
         */
        public static final String CASH_VERSION = "CASH_VERSION";
        /**
         * 修正版本的cash
         */
        public static final String APP_LOCAL_PATCH_VERSION = "LOCAL_PATCH_VERSION_%s";
        /**
         * 账户信息
         */
        public static final String ACCOUNT_INFO = "ACCOUNT_INFO";

        /**
         * 是否允许上传
         */
        public static final String ENABLE_UPLOAD = "ENABLE_UPLOAD";


        /**
         * The cast to T is unchecked and erased, so a stored value of another type surfaces as
         * ClassCastException only where the caller uses the result.
         */
        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(FILE_NAME, key, defaultValue);
        }

        /**
         * The value is passed through as Object; how it is stored is decided by
         * SharedPreferencesUtils.
         */
        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(FILE_NAME, key, value);
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(FILE_NAME, key);
        }

        /**
         * Targets only the DEFAULT name; each group has its own clear.
         */
        public static void clear() {
            SharedPreferencesUtils.clear(FILE_NAME);
        }

    }

    /**
     * 用户设置
     */
    public static class UserSetting {
        /**
         * User settings such as WORK_MODE go to the file SP_SETTING_USER.
         */
        private static final String FILE_NAME = "SP_SETTING_USER";

        public static final String WORK_MODE = "WORK_MODE";

        private static final String BLUE_PRINT = "BLUE_PRINT";

        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(FILE_NAME, key, defaultValue);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(FILE_NAME, key, value);
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(FILE_NAME, key);
        }

        public static void clear() {
            SharedPreferencesUtils.clear(FILE_NAME);
        }

    }

    /**
     * 蓝牙打印机存储
     */
    public static class BluePrint {
        /**
         * This constant is the file name, not a key; the public constants below it are the keys
         * used inside that file.
         */
        private static final String BLUE_PRINT = "BLUE_PRINT";

        public static final String BLUE_PRINT_TYPE = "BLUE_PRINT_TYPE";
        public static final String BLUE_PRINT_NAME= "BLUE_PRINT_NAME";
        public static final String BLUE_PRINT_UUID = "BLUE_PRINT_UUID";
        public static final String BLUE_INFO = "BLUE_INFO";

        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(BLUE_PRINT, key, defaultValue);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(BLUE_PRINT, key, value);
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(BLUE_PRINT, key);
        }

        public static void clear() {
            SharedPreferencesUtils.clear(BLUE_PRINT);
        }
    }

    /**
     * 打印配置
     */
    public static class PrintConfig {
        /**
         * Keys in this group persist under their string values, not their field names, so
         * LABEL_CONFIG stores under LABLE_CONFIG, and changing a value loses access to data saved
         * under the old one.
         */
        private static final String PRINT_CONFIG = "PrintConfig";


        public static final String PRINT_FILE = "PRINT_FILE";

        /**
         * 标签打印配置
         */
        public static final String LABEL_CONFIG = "LABLE_CONFIG";


        public static final String CANCEL_PRINT_FILE = "CANCEL_PRINT_FILE";

        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(PRINT_CONFIG, key, defaultValue);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(PRINT_CONFIG, key, value);
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(PRINT_CONFIG, key);
        }

        public static void clear() {
            SharedPreferencesUtils.clear(PRINT_CONFIG);
        }
    }

    /**
     * 配置状态
     */
    public static class ConfigStatus {
        /**
         * ConfigStatus entries go to the file FILE_CONFIG, whose name differs from the class name;
         * CONFIG_STATUS and AllMAKEORCOOK are its keys.
         */
        private static final String FILE_CONFIG = "FILE_CONFIG";

        public static final String CONFIG_STATUS = "CONFIG_STATUS";
        public static final String AllMAKEORCOOK = "AllMAKEORCOOK";

        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(FILE_CONFIG, key, defaultValue);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(FILE_CONFIG, key, value);
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(FILE_CONFIG, key);
        }

        public static void clear() {
            SharedPreferencesUtils.clear(FILE_CONFIG);
        }
    }

    /**
     * 广告与显示设置存储
     */
    public static class PickAdvertising {
        /**
         * All eight keys below share this file, which is also the one clear targets.
         */
        private static final String FILE_PICK_ADVERTISING = "FILE_PICK_ADVERTISING";

        // 全屏模式
        public static final String PICK_SETTING_MODE = "PICK_SETTING_MODE";
        // 颜色模式
        public static final String PICK_SETTING_COLOR = "PICK_SETTING_COLOR";
        // 广告文字
        public static final String PICK_ADVERTISING_CHARACTER = "PICK_ADVERTISING_CHARACTER";
        // 广告视频
        public static final String PICK_ADVERTISING_VIDEO = "PICK_ADVERTISING_VIDEO";
        // 广告图片
        public static final String PICK_ADVERTISING_PICTURE = "PICK_ADVERTISING_PICTURE";
        // 挂机配置状态
        public static final String PICK_SETTING_STATUS = "PICK_SETTING_STATUS";
        // 挂机显示单数量
        public static final String PICK_SETTING_NUM = "PICK_SETTING_NUM";
        // 挂机显示栏宽度
        public static final String PICK_SETTING_WIDTH = "PICK_SETTING_WIDTH";

        /**
         * T is inferred from the default, so get(PICK_SETTING_NUM, 0) hands back an Integer.
         */
        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(FILE_PICK_ADVERTISING, key, defaultValue);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(FILE_PICK_ADVERTISING, key, value);
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(FILE_PICK_ADVERTISING, key);
        }

        public static void clear() {
            SharedPreferencesUtils.clear(FILE_PICK_ADVERTISING);
        }
    }

    /**
     * 背景设置存储
     */
    public static class Background {
        /**
         * One key, BACKGROUND_VALUE, in its own file.
         */
        private static final String FILE_BACKGROUND = "FILE_BACKGROUND";

        public static final String BACKGROUND_VALUE = "BACKGROUND_VALUE";

        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(FILE_BACKGROUND, key, defaultValue);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(FILE_BACKGROUND, key, value);
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(FILE_BACKGROUND, key);
        }

        public static void clear() {
            SharedPreferencesUtils.clear(FILE_BACKGROUND);
        }
    }

    /**
     * 厨师做菜数据记录
     */
    public static class HeadChefRecord {

        /**
         * Offers only get and put, so entries here can be neither removed nor cleared through this
         * class.
         */
        private static final String DATA_RECORD = "DATA_RECORD";

        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(DATA_RECORD, key, defaultValue);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(DATA_RECORD, key, value);
        }
    }
    /**
     * 设备配置
     */
    public static class DEVICE {
        /**
         * The DEVICE, Path and Sync groups expose remove but no clear.
         */
        private static final String DEVICE = "DEVICE";

        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(DEVICE, key, defaultValue);
        }

        /**
         * Passes an empty string as the default, so this overload is meant for String values, as
         * in String id = DEVICE.get(key).
         */
        public static <T> T get(String key) {
            return (T) SharedPreferencesUtils.get(DEVICE, key, "");
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(DEVICE, key);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(DEVICE, key, value);
        }
    }
    /**
     * 存放路径
     */
    public static class Path {
        private static final String PATH = "PATH";

        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(PATH, key, defaultValue);
        }

        /**
         * Same empty-string default as DEVICE, under the file PATH.
         */
        public static <T> T get(String key) {
            return (T) SharedPreferencesUtils.get(PATH, key, "");
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(PATH, key);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(PATH, key, value);
        }
    }
    /**
     * 同步相关
     */
    public static class Sync {
        private static final String SYNC = "SYNC";

        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(SYNC, key, defaultValue);
        }

        /**
         * Like the other one-argument getters, this suits only String values because the default
         * is an empty string.
         */
        public static <T> T get(String key) {
            return (T) SharedPreferencesUtils.get(SYNC, key, "");
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(SYNC, key);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(SYNC, key, value);
        }
    }
}
