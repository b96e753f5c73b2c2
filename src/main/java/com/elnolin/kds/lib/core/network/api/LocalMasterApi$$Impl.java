/*
 * Implements LocalMasterApi with two POST calls. Like the other API implementations, they build
 * the URL from the NetworkService match for GatewayApi, but they also set Domain-Name to Retain
 * and put a caller-given ip into the Retain-HOST header. Each call wraps its built RequestModel in
 * a ResponseModelObservable inside a DataObservable, and setNetworkService must run before either
 * call is used.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterAppInfo;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class LocalMasterApi$$Impl implements LocalMasterApi, NetworkAssignable {

  private NetworkService mNetworkService;

  public Observable<ApiResponse<MasterAppInfo>> getMasterInfo(String ip, String param) {
    Type retType = new TypeToken<ApiResponse<MasterAppInfo>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getMasterInfo");
    builder.addHeader("Domain-Name", "Retain");
    builder.addHeader("User-Info", "None");
    // ip is not part of the URL; it reaches the request only as this header value.
    builder.addHeader("Retain-HOST", ip);
    // getMasterInfo sends its argument under the one-letter key a and, unlike loginMaster, also
    // sets User-Info None.
    builder.addParameter("a", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<MasterAppInfo>> reusltObservable = new ResponseModelObservable<ApiResponse<MasterAppInfo>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<MasterAppInfo>>(reusltObservable);
  }

  public Observable<ApiResponse<AccountEntity>> loginMaster(String ip, String shopId,
      String userName, String password) {
    Type retType = new TypeToken<ApiResponse<AccountEntity>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.loginMaster");
    builder.addHeader("Domain-Name", "Retain");
    builder.addHeader("Retain-HOST", ip);
    builder.addParameter("entity_id", shopId);
    builder.addParameter("user_name", userName);
    // userName and password are sent as the parameters user_name and password, next to shopId as
    // entity_id, and the reply is read into an AccountEntity.
    builder.addParameter("password", password);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<AccountEntity>> reusltObservable = new ResponseModelObservable<ApiResponse<AccountEntity>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<AccountEntity>>(reusltObservable);
  }

  @Override public void setNetworkService(NetworkService networkService) {
    mNetworkService = networkService;
  }
}
