/*
 * Declares the requests that SwipeDishApi$$Impl sends to the "GatewayApi" base, each returning an
 * Observable of ApiResponse whose payload type is fixed per call.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.MenuSortBean;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.swipe.CupboardBoxEntity;
import com.elnolin.kds.lib.entity.swipe.KindMenuEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SwipeDishApi {

    Observable<ApiResponse<List<KindMenuEntity>>> getKindMenuList(String entityId,
                                                                  String userId);


    /**
     * type is an int sent unchanged under the key type; its allowed values are not defined here.
     */
    Observable<ApiResponse<List<ConfigEntity>>> getUserConfigList(int type);

    /**
     * splitListJson is one String; nothing in this declaration or its implementation builds or
     * validates JSON.
     */
    Observable<ApiResponse<Object>> sendCallingNotifyMsg(String splitListJson);

    /**
     * Both cupboard box methods take the same four String arguments, splitUserIdList included;
     * only their payload types differ.
     */
    Observable<ApiResponse<List<CupboardBoxEntity>>> assignCupboardBox(String entityId,
                                                                                         String userId,
                                                                                         String orderId,
                                                                                         String splitUserIdList

    );

    Observable<ApiResponse<Integer>> cancelCupboardBox(String entityId,
                                                                                  String userId,
                                                                                  String orderId,
                                                                                  String splitUserIdList

    );




    Observable<ApiResponse<List<MenuSortBean>>> getMenuSort(String entityId);

}
