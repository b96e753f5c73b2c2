/*
 * Statistics order states, from EMPTY with no order through in progress, waiting and timed out to
 * finished; each code string equals its constant name.
 */
package com.ralsalor.kds.enums;

/**
 * 数据库字段内容标记
 */
public enum StatisticsOrderStatusEnum {
    EMPTY("EMPTY", "空，没有订单"),
    IN_PROGRESS("IN_PROGRESS", "正常制作中"),
    WAIT("WAIT", "待叫"),
    TIMEOUT("TIMEOUT", "超时"),
    FINISH("FINISH", "完成");
    private String code;
    private String desc;
    StatisticsOrderStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
