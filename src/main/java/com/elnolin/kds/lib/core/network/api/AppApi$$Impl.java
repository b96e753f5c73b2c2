/*
 * Implements AppApi by building POST requests to the address that the injected NetworkService
 * matches for "GatewayApi", with the remote method in the query string, fixed headers, the
 * caller's parameters and a TypeToken response type. Each request is wrapped in a
 * ResponseModelObservable and then a DataObservable, which is returned. setNetworkService has to
 * run before any request method, since every one of them calls mNetworkService.match.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.CashPatchInfoDO;
import com.elnolin.kds.lib.entity.common.ManagerDicSystem;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class AppApi$$Impl implements AppApi, NetworkAssignable {

    /**
     * Injected through NetworkAssignable; null until setNetworkService is called.
     */
    private NetworkService mNetworkService;

    @Override
    public Observable<ApiResponse<CashUpdateInfoDO>> checkUpdate(Map<String,Object> params) {
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // read as ApiResponse of CashUpdateInfoDO rather than as a raw type.
        final Type responseType = new TypeToken<ApiResponse<CashUpdateInfoDO>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.cashsoa.checkAppUpdate");
        // checkUpdate and checkHotFix send the same method, headers and parameters and differ only
        // in the type the response is read into.
        requestBuilder.addHeader("env", "login");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameters(params);
        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        // The built request and the service are handed to the observable; nothing in this method
        // sends the request itself.
        ResponseModelObservable<ApiResponse<CashUpdateInfoDO>> observable = new ResponseModelObservable<ApiResponse<CashUpdateInfoDO>>(this.mNetworkService,request);
        return new DataObservable<ApiResponse<CashUpdateInfoDO>>(observable);
    }

    @Override
    public Observable<ApiResponse<CashPatchInfoDO>> checkHotFix(Map<String,Object> params) {
        final Type responseType = new TypeToken<ApiResponse<CashPatchInfoDO>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.cashsoa.checkAppUpdate");
        requestBuilder.addHeader("env", "login");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameters(params);
        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        ResponseModelObservable<ApiResponse<CashPatchInfoDO>> observable = new ResponseModelObservable<ApiResponse<CashPatchInfoDO>>(this.mNetworkService,request);
        return new DataObservable<ApiResponse<CashPatchInfoDO>>(observable);
    }

    @Override
    public Observable<ApiResponse<List<ManagerDicSystem>>> getMonitorStatus(Map<String,String> map) {
        final Type responseType = new TypeToken<ApiResponse<List<ManagerDicSystem>>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        // Map values are strings here, unlike the Object map of the two update checks.
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.turtle.IDicSysItemClientService.getByDicCode");
        requestBuilder.addHeader("env", "login");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameters(map);
        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        ResponseModelObservable<ApiResponse<List<ManagerDicSystem>>> observable = new ResponseModelObservable<ApiResponse<List<ManagerDicSystem>>>(this.mNetworkService,request);
        return new DataObservable<ApiResponse<List<ManagerDicSystem>>>(observable);
    }
    @Override
    public Observable<ApiResponse<Boolean>> saveUserConfigList(String string) {
        final Type responseType = new TypeToken<ApiResponse<Boolean>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        // No env header is added for this call, and the whole JSON string goes in the single
        // kds_config_list parameter.
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.kds.saveUserConfigList");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameter("kds_config_list", string);
        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        ResponseModelObservable<ApiResponse<Boolean>> observable = new ResponseModelObservable<ApiResponse<Boolean>>(this.mNetworkService,request);
        return new DataObservable<ApiResponse<Boolean>>(observable);
    }

    @Override
    public void setNetworkService(NetworkService service) {
        this.mNetworkService = service;
    }
}
