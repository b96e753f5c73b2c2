/*
 * Builds one POST with no parameters that fetches a list of OrderFromVo and returns it as an
 * Observable of CashApiResponse. setNetworkService must run first, because the method dereferences
 * mNetworkService.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.CashApiResponse;
import com.elnolin.kds.lib.entity.common.OrderFromVo;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

public class OrderFromConfigApi$$Impl implements OrderFromConfigApi, NetworkAssignable {

    private NetworkService mNetworkService;

    public OrderFromConfigApi$$Impl() {
    }

    public Observable<CashApiResponse<List<OrderFromVo>>> getOrderFromConfig() {
        Type type = new TypeToken<CashApiResponse<List<OrderFromVo>>>() {
        }.getType();
        // Uses the "CashApi" key and a plain URL path instead of a ?method= query. It sends
        // Pick-Up and Domain-Name "picUpServer" headers and expects CashApiResponse in place of
        // ApiResponse.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("CashApi"), "/cash-api/config/v2/get_order_from");
        builder.addHeader("Pick-Up", "pick");
        builder.addHeader("Domain-Name", "picUpServer");
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public void setNetworkService(NetworkService networkService) {
        this.mNetworkService = networkService;
    }

}
