/*
 * Groups preference access into three nested classes, each bound to one preference file: user
 * settings, Bluetooth printer data and a default file. Every class forwards get, put, remove and
 * clear to SharedPreferencesUtils with its own file name. Each also exposes the key names used in
 * that file as public constants.
 */
package com.elnolin.kds.library.sdk.android.utils;

import com.elnolin.library.comm.utils.SharedPreferencesUtils;

public class SharedPreferences {
    public static class UserSetting {
        private static final String FILE_NAME = "SP_SETTING_USER";
        private static final String BLUE_PRINT = "BLUE_PRINT";

        public static final String WORK_MODE = "WORK_MODE";

        /**
         * The unchecked cast means T must match the type stored under the key. A mismatch surfaces
         * as a ClassCastException where the result is assigned, not here.
         */
        public static <T> T get(String key, T defaultValue) {
            return (T) SharedPreferencesUtils.get(FILE_NAME, key, defaultValue);
        }

        public static void put(String key, Object value) {
            SharedPreferencesUtils.put(FILE_NAME, key, value);
        }

        public static void remove(String key) {
            SharedPreferencesUtils.remove(FILE_NAME, key);
        }

        /**
         * Clears only this class's file and leaves the other two untouched.
         */
        public static void clear() {
            SharedPreferencesUtils.clear(FILE_NAME);
        }
    }

    public static class BluePrint {
        /**
         * Serves as the file name for the Bluetooth printer data.
         */
        private static final String BLUE_PRINT = "BLUE_PRINT";

        public static final String BLUE_PRINT_TYPE = "BLUE_PRINT_TYPE";
        public static final String BLUE_PRINT_NAME = "BLUE_PRINT_NAME";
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

    public static class Default {
        private static final String FILE_NAME = "DEFAULT";

        public static final String ACCOUNT_INFO = "ACCOUNT_INFO";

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
}
