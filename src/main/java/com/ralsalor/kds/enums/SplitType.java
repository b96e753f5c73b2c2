/*
 * Split kinds with integer codes: normal and main dishes use 1 to 3, while merged and combo
 * sub-dishes and additions use 10 to 12.
 */
package com.ralsalor.kds.enums;

public enum SplitType {
    NORMAL_SPLIT(1, "普通菜"),
    MERGE_MAIN_SPLIT(2, "合并主菜"),
    COMBO_MAIN_SPLIT(3, "套餐主菜"),
    MERGE_SUB_SPLIT(10, "合并子菜"),
    COMBO_SUB_SPLIT(11, "套餐子菜"),
    ADDITION_SPLIT(12, "加料菜");

    /**
     * 枚举值
     */
    private int type;
    /**
     * 描述
     */
    private String desc;

    SplitType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
