/*
 * Supplies cache key names: fixed strings for pickup-call timeouts, and %s patterns filled in
 * order, e.g. String.format(CHEF_CONFIG_LIST_CACHE_KEY, "e1", "c1", "t1") gives
 * "chef_config_list_e_e1_c_c1_t_t1".
 */
package com.ralsalor.chef.constant;

public class ChefCacheConstant {

    /**
     * 叫号超时key前缀
     */
    public static final String CHEF_CALL_TIMEOUT_PICKUP_KEY = "chef_call_timeout_pickup";

    /**
     * 叫号超时value前缀
     */
    public static final String CHEF_CALL_TIMEOUT_PICKUP_VALUE_PREFIX = "pick_up_";

    /**
     *
     * 人员的配置key(有废单流程的)
     *
     * 需要带entityId  userId  clientType   pageCode
     */
    public static final String CHEF_CONFIG_USER_CACHE_KEY = "chef_config_e_%s_u_%s_c_%s_t_%s";

    /**
     *
     * 人员的配置list(有废单流程的)
     *
     * 需要带entityId  clientType  pageCode
     */
    public static final String CHEF_CONFIG_LIST_CACHE_KEY = "chef_config_list_e_%s_c_%s_t_%s";
}
