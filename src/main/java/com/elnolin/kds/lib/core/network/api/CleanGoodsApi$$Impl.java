/*
 * Implements CleanGoodsApi with the same pattern for every call. Each call resolves the
 * "GatewayApi" address through the injected NetworkService and posts to a remote method named in
 * the query string. It adds "User-Info" set to "None" and "Domain-Name" set to "cloudServer", and
 * puts the arguments in snake_case parameters. The request is then wrapped in a
 * ResponseModelObservable and a DataObservable. setNetworkService must be called first, because
 * every method dereferences mNetworkService.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.clean.CategoryMenuVo;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

public class CleanGoodsApi$$Impl implements CleanGoodsApi, NetworkAssignable {

    /**
     * Set by setNetworkService through NetworkAssignable; null before that, and any request method
     * would then throw a NullPointerException at match.
     */
    private NetworkService mNetworkService;

    /**
     * Fetches one page of balances; pageSize and pageIndex are sent unchanged as page_size and
     * page_index.
     */
    @Override
    public Observable<ApiResponse<List<MenuBalanceVo>>> getCleanGoodsList(String entityId,int pageSize,int pageIndex) {
        // The TypeToken captures ApiResponse of List of MenuBalanceVo, so the list's element type
        // survives erasure when the response is parsed.
        final Type responseType = new TypeToken<ApiResponse<List<MenuBalanceVo>>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.msstate.getMenuBalanceVoListByQuery");
        requestBuilder.addHeader("User-Info", "None");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameter("entity_id",entityId);
        requestBuilder.addParameter("page_size",pageSize);
        requestBuilder.addParameter("page_index",pageIndex);
        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        // The raw constructor is assigned to a generic variable unchecked; the TypeToken given to
        // the builder is what fixes the type the response is read into.
        ResponseModelObservable<ApiResponse<List<MenuBalanceVo>>> observable = new ResponseModelObservable(this.mNetworkService,request);
        return new DataObservable(observable);
    }

    /**
     * menuIdList is passed as one string, in whatever form the caller joined it, together with the
     * operator id.
     */
    @Override
    public Observable<ApiResponse<Integer>> clearCleanGoods(String entityId,String menuIdList,String opUserId) {
        final Type responseType = new TypeToken<ApiResponse<Integer>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.msstate.clearMenuBalanceFromCloudCash");
        requestBuilder.addHeader("User-Info", "None");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameter("entity_id",entityId);
        requestBuilder.addParameter("menu_id_list",menuIdList);
        requestBuilder.addParameter("op_user_id",opUserId);
        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        ResponseModelObservable<ApiResponse<Integer>> observable = new ResponseModelObservable(this.mNetworkService,request);
        return new DataObservable(observable);
    }

    /**
     * Sends a single menu id with its num; num is a boxed Double and is passed exactly as given.
     */
    @Override
    public Observable<ApiResponse<Integer>> upGoodsBalance(String entityId,String menuId,Double num,String opUserId) {
        final Type responseType = new TypeToken<ApiResponse<Integer>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.msstate.saveOrUpdateMenuBalance");
        requestBuilder.addHeader("User-Info", "None");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameter("entity_id",entityId);
        requestBuilder.addParameter("menu_id",menuId);
        requestBuilder.addParameter("num",num);
        requestBuilder.addParameter("op_user_id",opUserId);
        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        ResponseModelObservable<ApiResponse<Integer>> observable = new ResponseModelObservable(this.mNetworkService,request);
        return new DataObservable(observable);
    }

    /**
     * Only the entity id is sent; the response is read as a list of CategoryMenuVo.
     */
    @Override
    public Observable<ApiResponse<List<CategoryMenuVo>>> getAllGoods(String entityId) {
        final Type responseType = new TypeToken<ApiResponse<List<CategoryMenuVo>>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        // Unlike the other calls in this class, this one targets a cloudcash method rather than an
        // msstate one.
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.soa.cloudcash.getMenuVoList");
        requestBuilder.addHeader("User-Info", "None");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameter("entity_id",entityId);
        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        ResponseModelObservable<ApiResponse<List<CategoryMenuVo>>> observable = new ResponseModelObservable(this.mNetworkService,request);
        return new DataObservable(observable);
    }

    /**
     * Takes the same menu_id_list string as clearCleanGoods and sends no operator id.
     */
    @Override
    public Observable<ApiResponse<List<MenuBalanceVo>>> getMenuBalanceList(String entityId,String menuIdList) {
        final Type responseType = new TypeToken<ApiResponse<List<MenuBalanceVo>>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.msstate.getMenuBalanceList");
        requestBuilder.addHeader("User-Info", "None");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameter("entity_id",entityId);
        requestBuilder.addParameter("menu_id_list",menuIdList);

        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        ResponseModelObservable<ApiResponse<List<MenuBalanceVo>>> observable = new ResponseModelObservable(this.mNetworkService,request);
        return new DataObservable(observable);
    }

    /**
     * Sends one num with the whole menu id list, along with the operator id.
     */
    @Override
    public Observable<ApiResponse<Integer>> batchClean(String entityId,String menuIdList,Double num,String opUserId) {
        final Type responseType = new TypeToken<ApiResponse<Integer>>() {
        }.getType();
        String packageName = mNetworkService.match("GatewayApi");
        RequestModel.Builder requestBuilder = RequestModel.post(packageName, "?method=com.ralsalor.msstate.batchSetMenuBalanceWithSameNum");
        requestBuilder.addHeader("User-Info", "None");
        requestBuilder.addHeader("Domain-Name", "cloudServer");
        requestBuilder.addParameter("entity_id",entityId);
        requestBuilder.addParameter("menu_id_list",menuIdList);
        requestBuilder.addParameter("num",num);
        requestBuilder.addParameter("op_user_id",opUserId);
        requestBuilder.responseType(responseType);
        RequestModel request = requestBuilder.build();
        ResponseModelObservable<ApiResponse<Integer>> observable = new ResponseModelObservable(this.mNetworkService,request);
        return new DataObservable(observable);
    }

    /**
     * Must run before any request method in this class.
     */
    @Override
    public void setNetworkService(NetworkService service) {
        this.mNetworkService = service;
    }
}
