/*
 * Wraps a single type string; the constants name the merge, timeout and user-mode values it may
 * hold.
 */
package com.elnolin.kds.library.sdk.setting.event;

public class SettingEvent {
    public static final String MERGE_STATUS = "MERGE_STATUS";
    public static final String MERGE_MODE = "MERGE_MODE";
    public static final String MERGE_MODE_TIME = "MERGE_MODE_TIME";
    public static final String MERGE_MODE_NUM = "MERGE_MODE_NUM";

    public static final String TIMEOUT_STATUS = "TIMEOUT_STATUS";
    public static final String TIMEOUT_MODE = "TIMEOUT_MODE";
    public static final String TIMEOUT_MODE_PERCENTAGE = "TIMEOUT_MODE_PERCENTAGE";
    public static final String TIMEOUT_MODE_TIME = "TIMEOUT_MODE_TIME";

    public static final String USER_MODE = "USER_MODE";

    public String type = "";

    /**
     * Accepts any string, including null, which replaces the empty default; nothing checks the
     * value against the constants.
     */
    public SettingEvent(String type) {
        this.type = type;
    }
}
