/*
 * getValue gives the stored int flag that records whether a dish was added after the order was
 * placed.
 */
package com.ralsalor.kds.enums;

/**
 * Whether a dish was added to an order after it was placed.
 */
public enum IsAdd {
    NOT_ADD(0),
    ADD(1);

    private final int value;

    IsAdd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
