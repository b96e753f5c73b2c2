/*
 * Defines operation types as single bit flags (4, 8, 16, 32) that combine into one int opType,
 * with static helpers to test, add and clear a flag.
 */
package com.elnolin.kds.lib.core.offline.logic.utils;

public enum ComplexInstanceOpType {
    CANCEL(4, "撤菜"),
    GIVE(8, "赠菜"),
    CASH_PRICE(16, "收银改价"),
    MODIFY_WEIGHT(32, "改菜重量");

    private int value;
    private String desc;

    ComplexInstanceOpType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Narrowing to short is exact because every value here is at most 32.
     */
    public short getShortValue() {
        return (short) this.value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each isX test is true only when its own bit is set, whatever the other bits are; 12 is both
     * cancel and give, and null is always false.
     */
    public static boolean isCancel(Integer opType) {
        return opType != null && (opType & ComplexInstanceOpType.CANCEL.getValue()) == ComplexInstanceOpType.CANCEL.getValue();
    }


    public static boolean isGive(Integer opType) {
        return opType != null && (opType & GIVE.getValue()) == GIVE.getValue();
    }

    public static boolean isCashPrice(Integer opType) {
        return opType != null && (opType & CASH_PRICE.getValue()) == CASH_PRICE.getValue();
    }

    public static boolean isModifyWeight(Integer opType) {
        return opType != null && (opType & MODIFY_WEIGHT.getValue()) == MODIFY_WEIGHT.getValue();
    }

    /**
     * ORs the flag in, so adding a flag that is already set leaves the value unchanged.
     */
    public static int addOpType(int oldOpType, int opValue) {
        return oldOpType | opValue;
    }

    /**
     * Masks the flag out; delOpType(12, 8) returns 4, and clearing an absent flag leaves the value
     * unchanged.
     */
    public static int delOpType(int oldOpType, int opValue) {
        return oldOpType & ~opValue;
    }

}
