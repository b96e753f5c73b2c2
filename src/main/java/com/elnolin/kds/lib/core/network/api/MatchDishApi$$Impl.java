/*
 * Builds a single POST that fetches a MenuSortBean list for an entity from the base that
 * match("GatewayApi") returns, and returns it as an Observable of ApiResponse. setNetworkService
 * must run first, because getMenuSort dereferences mNetworkService.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.MenuSortBean;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

public class MatchDishApi$$Impl implements MatchDishApi, NetworkAssignable {

    private NetworkService mNetworkService;

    public MatchDishApi$$Impl() {
    }

    public Observable<ApiResponse<List<MenuSortBean>>> getMenuSort(String entityId) {
        Type type = new TypeToken<ApiResponse<List<MenuSortBean>>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.chef.IKdsCloudService.getMenuSort");
        // Unlike the master-data calls, this request sets no Domain-Name header, and the entity
        // goes under the camelCase key entityId rather than entity_id.
        builder.addHeader("User-Info", "None");
        builder.addParameter("entityId", entityId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public void setNetworkService(NetworkService networkService) {
        this.mNetworkService = networkService;
    }

}
