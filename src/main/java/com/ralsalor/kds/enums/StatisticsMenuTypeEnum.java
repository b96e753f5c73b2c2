/*
 * Statistics menu types whose code string equals the constant name and is stored in a database
 * field, each with a description.
 */
package com.ralsalor.kds.enums;

/**
 * 数据库字段内容标记
 */
public enum StatisticsMenuTypeEnum {
    SEAT("SEAT", "桌位单"),
    NO_SEAT("NO_SEAT", "堂食无桌"),
    PACK("PACK", "到店打包"),
    DELIVER("DELIVER", "外卖单");
    private String code;
    private String desc;
    StatisticsMenuTypeEnum(String code, String desc) {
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
