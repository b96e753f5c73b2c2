/*
 * Declares the four calls for the pick-up and KDS config endpoints, each returning an RxJava
 * Observable of the parsed reply. getShopConfig and getPickList wrap their data in
 * CashApiResponse, while saveShopConfigList and getShopConfigList use ApiResponse.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.network.entity.CashApiResponse;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.take.FileResVo;
import com.elnolin.kds.lib.entity.take.PickVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TakeGoodsApi {

    Observable<CashApiResponse<List<FileResVo>>> getShopConfig(String entityId, int type);

    /**
     * The reply data is a map keyed by String, with each key holding its own list of PickVo.
     */
    Observable<CashApiResponse<Map<String, List<PickVo>>>> getPickList(String entityId);

    Observable<ApiResponse<Boolean>> saveShopConfigList(String shopConfig, String userId, String entityId);

    Observable<ApiResponse<List<ConfigEntity>>> getShopConfigList(int type);
}
