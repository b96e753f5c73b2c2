/*
 * Implements DataSyncApi by turning each call into a POST request to the URL that the injected
 * NetworkService matches for the name GatewayApi, with the remote method named in the ?method=
 * query string. Each method declares its response type through a TypeToken, adds its arguments as
 * named parameters and builds a RequestModel. It then returns that model wrapped first in a
 * ResponseModelObservable and then in a DataObservable. setNetworkService must run before any
 * request method, because all four methods read mNetworkService while they build the request.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.InstanceSplitUserData;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class DataSyncApi$$Impl implements DataSyncApi, NetworkAssignable {

  /**
   * Shared by every request method and set only through setNetworkService; while it is null, any
   * request method throws NullPointerException at the match call.
   */
  private NetworkService mNetworkService;

  public Observable<ApiResponse<InstanceSplitUserData>> getInstancesOrders(Long lastTime,
      int kdsType) {
    // The anonymous TypeToken subclass keeps the full generic type
    // ApiResponse<InstanceSplitUserData>, which erasure would otherwise drop, so the response type
    // passed to the builder names the payload class.
    Type retType = new TypeToken<ApiResponse<InstanceSplitUserData>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getInstanceSplitList");
    // Uses the snake_case keys last_time and kds_type, while getAllSwipeInstancesOrders sends the
    // same kind of time value under the camelCase key lastTime, so the two calls' parameter keys
    // are not interchangeable.
    builder.addParameter("last_time", lastTime);
    builder.addParameter("kds_type", kdsType);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<InstanceSplitUserData>> reusltObservable = new ResponseModelObservable<ApiResponse<InstanceSplitUserData>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<InstanceSplitUserData>>(reusltObservable);
  }

  public Observable<ApiResponse<InstanceSplitUserData>> getAllSwipeInstancesOrders(Long lastTime,
      String entityId, String userId) {
    Type retType = new TypeToken<ApiResponse<InstanceSplitUserData>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getMarkPlanInstanceSplitList");
    // This is the only method in the file that sets a header, User-Info, and it sends the fixed
    // string None rather than a value from the caller.
    builder.addHeader("User-Info", "None");
    builder.addParameter("lastTime", lastTime);
    builder.addParameter("entityId", entityId);
    builder.addParameter("userId", userId);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<InstanceSplitUserData>> reusltObservable = new ResponseModelObservable<ApiResponse<InstanceSplitUserData>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<InstanceSplitUserData>>(reusltObservable);
  }

  public Observable<ApiResponse<Object>> confirmGetInstanceSplitList(String param) {
    Type retType = new TypeToken<ApiResponse<Object>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.confirmGetInstanceSplitList");
    // The caller's string is passed through as-is under split_id_list_json; no JSON is built or
    // checked here, and updateInstanceSplitList does the same under split_list_json.
    builder.addParameter("split_id_list_json", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Object>> reusltObservable = new ResponseModelObservable<ApiResponse<Object>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Object>>(reusltObservable);
  }

  public Observable<ApiResponse<Object>> updateInstanceSplitList(String param) {
    Type retType = new TypeToken<ApiResponse<Object>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.updateInstanceSplitList");
    builder.addParameter("split_list_json", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Object>> reusltObservable = new ResponseModelObservable<ApiResponse<Object>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Object>>(reusltObservable);
  }

  @Override public void setNetworkService(NetworkService networkService) {
    mNetworkService = networkService;
  }
}
