/*
 * String keys for push-related messages and payload fields: a data update, a shop configuration
 * update, a body field and a plan replacement.
 */
package com.elnolin.kds.library.core.bussiness.push;

public class PushConstance {

    // 数据更新 mqtt消息
    public static final String INSTANCE_UPDATE = "data_update";
    // 门店信息更新
    public static final String SHOP_CONFIG_UPDATE = "shop_config_update";

    public static final String TCP_BODY = "body";

    public static final String WORKING_PLAN_BY_REPLACE = "kds_plan_kick";
}
