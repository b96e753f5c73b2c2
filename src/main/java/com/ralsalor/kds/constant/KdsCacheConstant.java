/*
 * Defines the key names and key templates used for cache entries and locks. Templates with %s
 * placeholders are filled with String.format, in argument order. Prefixes that end in a colon are
 * finished by appending the rest of the key. The two static helpers build the parent-instance and
 * up-instance lock keys, so callers don't repeat the format call.
 */
package com.ralsalor.kds.constant;

/**
 * kds缓存KEY,预先设置的缓存键名.
 */
public class KdsCacheConstant {
    /**
     * A plain prefix ending in a colon; the caller appends the identifying part itself rather than
     * formatting placeholders.
     */
    public static final String KDS_CONFIG_CACHE_KEY_ENTITY_ID_USER_ID_TYPE_CODE = "kds_config_entity_id_user_id_type_code:";

    /**
     * ${entity_id}_${order_id}
     */
    public static final String KDS_ORDER_LOCK_KEY = "kds_order_lock_e_%s_o_%s";
    /**
     * Takes one argument and uses colon-style naming, unlike the underscore-style lock templates
     * around it.
     */
    public static final String KDS_ORDER_COUNT_LOCK_KEY = "kds:order_count_ordid_%s";

    /**
     * ${entity_id}_${parent_id}
     */
    public static final String KDS_PARENT_INSTANCE_LOCK_KEY = "kds_par_ins_lock_e_%s_i_%s";

    /**
     * ${entity_id}_${order_id}
     */
    public static final String KDS_UP_INSTANCE_LOCK_KEY = "kds_up_ins_lock_e_%s_o_%s";

    /**
     * ${entity_id}_${user_id}_${parent_id}
     */
    public static final String KDS_PARENT_INSTANCE_USER_LOCK_KEY = "kds_parent_instance_user_lock_e_%s_u_%s_i_%s";

    /**
     * Four placeholders filled in order; the fourth value follows the "t_" segment.
     */
    public static final String KDS_PARENT_INSTANCE_USER_LOCK_KEY_MULTI_PLAN = "kds_parent_split_lock_e_%s_u_%s_i_%s_t_%s";

    /**
     * Two placeholders each, the entity id first in both.
     */
    public static final String KDS_PROCESS_BILL_MSG_CACHE_KEY = "kds_process_bill_msg_e_%s_b_%s";
    public static final String KDS_GET_SPLIT_LIST_CACHE_KEY = "kds_get_split_list_e_%s_u_%s";

    /**
     * 缓存消息队列消费次数
     */
    public static final String KDS_ORDER_MSG_CONSUME_COUNT_KEY = "kds_order_msg_consume_count:";
    /**
     * Prefix only; the caller appends the instance part of the key.
     */
    public static final String KDS_CALLING_NOTIFY_INSTANCE_LOCK_KEY = "kds_calling_notify_instance_lock_key:";

    /**
     * ${entity_id}_${instance_info.id}
     */
    public static final String KDS_CREATE_TEMPORARY_PARENT_CACHE_KEY = "kds_create_temporary_parent_e_%s_i_%s";

    /**
     * ${entity_id}_${instance_info.id}
     */
    public static final String KDS_CREATE_TEMPORARY_PARENT_SUB_CACHE_KEY = "kds_create_temporary_parent_sub_e_%s_i_%s";

    /**
     * ${entity_id}_${instance_info.id}
     */
    public static final String KDS_CREATE_TEMPORARY_PARENT_SUB_FLAG_CACHE_KEY = "kds_create_temporary_parent_sub_flag_e_%s_i_%s";

    /**
     * Prefix only, completed by concatenation like the other colon-ended keys.
     */
    public static final String KDS_ORDER_NOTIFY_USERID_SET_KEY = "kds_order_notify_userid_set:";

    /**
     * KDS计划在线状态 ${entityId}
     */
    public static final String KDS_PLAN_ONLINE_STATUS_KEY = "kds_plan_online_status_e_%s";

    /**
     * KDS客户端在线状态分布式锁 ${entityId}
     */
    public static final String KDS_CLIENT_ONLINE_STATUS_LOCK_KEY = "kds_client_online_status_lock_e_%s";

    /**
     * kds根据厨师模式查询厨显模式
     */
    public static final String KDS_CHEF_MODE_ORDER_DISPLAY_SCOPE_KEY = "chef:chef_mode_order_display_e_u:%s:%s";

    /**
     * entityId
     * instance.id
     */
    public static String getParentInstanceLockKey(String entityId, String id) {
        // Fills the first %s with entityId and the second with id; for example, "100" and "7" give
        // "kds_par_ins_lock_e_100_i_7". String.format writes a null argument as "null".
        return String.format(KdsCacheConstant.KDS_PARENT_INSTANCE_LOCK_KEY, entityId, id);
    }

    /**
     * entityId
     * order_id
     */
    public static String getUpInstanceLockKey(String entityId, String id) {
        // Same scheme with the order id; for example, "100" and "7" give
        // "kds_up_ins_lock_e_100_o_7".
        return String.format(KdsCacheConstant.KDS_UP_INSTANCE_LOCK_KEY, entityId, id);
    }
}
