/*
 * Pairs the two confirmation states with integer codes, 0 unconfirmed and 1 confirmed.
 */
package com.ralsalor.kds.enums;

/**
 * 确认标识枚举
 *
 */
public enum ConfirmFlagEnum {
    UNCONFIRMED(0),
    CONFIRMED(1);

    private final int code;

    ConfirmFlagEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
