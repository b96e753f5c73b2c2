/*
 * Enumerates kitchen display notification kinds, pairing each with a lowercase type string and a
 * description, which getType and getDesc return.
 */
package com.ralsalor.kds.enums;

/**
 * 厨显消息通知类型
 *
 */
public enum KdsNotifyType {

    DATA_UPDATE_TO_CLIENT("data_update", "有数据更新"),
    PLAN_USER_UPDATE_TO_CLIENT("plan_user_update", "档口用户关系有更新"),
    SHOP_CONFIG_UPDATE_TO_CLIENT("shop_config_update", "有店铺设置更新"),
    KDS_PLAN_KICK_TO_CLIENT("kds_plan_kick", "工作的档口被踢提醒"),
    NEW_INSTANCE("new_instance", "有新的菜来了"),
    HURRY_INSTANCE("hurry_instance", "有客人催菜"),
    REFUND_INSTANCE("refund_instance", "有客人退菜"),
    /**
     * Unlike the instance kinds above, this and NOT_WAIT_SEAT describe their message content as a
     * seat.
     */
    HURRY_INSTANCE_SEAT("hurry_instance_seat", "催菜消息，内容是桌位"),
    NOT_WAIT_SEAT("not_wait_seat", "起菜消息，内容是桌位");

    private String type;
    private String desc;

    KdsNotifyType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }
}
