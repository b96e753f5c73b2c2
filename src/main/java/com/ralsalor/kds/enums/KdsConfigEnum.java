/*
 * Lists configuration keys, each paired with a string default value and a flag saying whether it
 * is a system setting.
 */
package com.ralsalor.kds.enums;

public enum KdsConfigEnum {

    SORT_SETTING("0", true),
    TIMEOUT_MARK_FLAG("0", true),
    TIMEOUT_CONDITION("1", true),
    TIMEOUT_TIME("10", true),
    PRINT_FLAG("0", false),
    PRINT_REFUND_FLAG("0", false),
    CALLING_AFTER_COOK_FLAG("0", false),
    PICKUP_TIMEOUT_CONFIRM_FLAG("1", false),
    PICKUP_TIMEOUT_MINUTE("5", false);

    private final String defaultVal;
    /**
     * True only for the sort and timeout keys; the print, calling and pickup keys are false.
     */
    private final boolean isSystemSetting;

    KdsConfigEnum(String defaultVal, boolean isSystemSetting) {
        this.defaultVal = defaultVal;
        this.isSystemSetting = isSystemSetting;
    }

    public String getDefaultVal() {
        return defaultVal;
    }

    public boolean isSystemSetting() {
        return isSystemSetting;
    }
}
