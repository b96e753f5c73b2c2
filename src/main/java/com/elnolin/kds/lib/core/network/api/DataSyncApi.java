package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.InstanceSplitUserData;

import io.reactivex.Observable;

/**
 * Calls that sync split order instances, each a POST to the gateway method named in its comment.
 * The confirm and update calls take a JSON string the caller has already built. Both fetch calls
 * return InstanceSplitUserData.
 */
public interface DataSyncApi {

    /**
     *  POST
     *  com.ralsalor.kds.confirmGetInstanceSplitList
     *
     * @param splitIdListJson split_id_list_json
     */
    Observable<ApiResponse<Object>> confirmGetInstanceSplitList(String splitIdListJson);
    /**
     *  POST
     *  com.ralsalor.kds.getInstanceSplitList
     *
     * @param lastTime last_time
     * @param kdsType kds_type
     */
    Observable<ApiResponse<InstanceSplitUserData>> getInstancesOrders(Long lastTime, int kdsType);
    /**
     * 刷卡出餐机
     *  POST
     *  com.ralsalor.kds.getMarkPlanInstanceSplitList
     *
     * @param lastTime 上一次拉取时间
     * @param entityId entityId 店铺ID
     * @param userId  用户ID
     */
    Observable<ApiResponse<InstanceSplitUserData>> getAllSwipeInstancesOrders(Long lastTime, String entityId, String userId);

    /**
     *  POST
     *  com.ralsalor.kds.updateInstanceSplitList
     *
     * @param splitListJsonparam split_list_json
     */
    Observable<ApiResponse<Object>> updateInstanceSplitList(String splitListJsonparam);
}
