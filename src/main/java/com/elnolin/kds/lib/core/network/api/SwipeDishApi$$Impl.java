/*
 * Implements the SwipeDishApi calls in the same shape as the phone login client. Each method
 * captures its response type with a TypeToken and builds a POST against the base that the network
 * service returns for the key "GatewayApi". It adds the arguments as parameters, then wraps the
 * built model in a ResponseModelObservable and then a DataObservable. The network service injected
 * through setNetworkService is the only state, and it must be set before any request method is
 * called.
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
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.swipe.CupboardBoxEntity;
import com.elnolin.kds.lib.entity.swipe.KindMenuEntity;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

public class SwipeDishApi$$Impl implements SwipeDishApi, NetworkAssignable {
  /**
   * Read by each method when it runs, and still null until setNetworkService is called; in that
   * case match throws a NullPointerException.
   */
  private NetworkService mNetworkService;

  @Override
  public Observable<ApiResponse<List<KindMenuEntity>>> getKindMenuList(String entity_id,
      String user_id) {
    final Type type = new TypeToken<ApiResponse<List<KindMenuEntity>>>() {
    }.getType();
    // No headers are added here, unlike the cupboard box calls below; only entity_id and user_id
    // are sent.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getKindMenuList");
    builder.addParameter("entity_id", entity_id);
    builder.addParameter("user_id", user_id);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<KindMenuEntity>>> observable = new ResponseModelObservable<ApiResponse<List<KindMenuEntity>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<KindMenuEntity>>>(observable);
  }

  @Override
  public Observable<ApiResponse<List<ConfigEntity>>> getUserConfigList(int type) {
    // Named type1 because the int parameter already uses the name type; addParameter gets the int
    // and responseType gets this Type, so the two must not be swapped when editing.
    final Type type1 = new TypeToken<ApiResponse<List<ConfigEntity>>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getUserConfigList");
    builder.addParameter("type", type);
    builder.responseType(type1);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<ConfigEntity>>> observable = new ResponseModelObservable<ApiResponse<List<ConfigEntity>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<ConfigEntity>>>(observable);
  }

  @Override
  public Observable<ApiResponse<Object>> sendCallingNotifyMsg(String split_list_json) {
    final Type type = new TypeToken<ApiResponse<Object>>() {
    }.getType();
    // split_list_json is sent as one string parameter; this method neither builds nor checks any
    // JSON.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.sendCallingNotifyMessage");
    builder.addParameter("split_list_json", split_list_json);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Object>> observable = new ResponseModelObservable<ApiResponse<Object>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Object>>(observable);
  }

  @Override
  public Observable<ApiResponse<List<CupboardBoxEntity>>> assignCupboardBox(String entityId,
      String userId, String orderId, String splitUserIdList) {
    final Type type = new TypeToken<ApiResponse<List<CupboardBoxEntity>>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.assignCupboardBox");
    // Both cupboard box calls add User-Info and Domain-Name and send camelCase keys such as
    // entityId, unlike the snake_case keys of the first three methods.
    builder.addHeader("User-Info", "None");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("entityId", entityId);
    builder.addParameter("userId", userId);
    builder.addParameter("orderId", orderId);
    // splitUserIdList is one string, not a list; any joining of ids is left to the caller.
    builder.addParameter("splitUserIdList", splitUserIdList);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<CupboardBoxEntity>>> observable = new ResponseModelObservable<ApiResponse<List<CupboardBoxEntity>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<CupboardBoxEntity>>>(observable);
  }

  @Override
  public Observable<ApiResponse<Integer>> cancelCupboardBox(String entityId, String userId,
      String orderId, String splitUserIdList) {
    // The payload is an Integer rather than the box list that assignCupboardBox returns, while the
    // headers and parameters are the same.
    final Type type = new TypeToken<ApiResponse<Integer>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.cancelCupboardBox");
    builder.addHeader("User-Info", "None");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("entityId", entityId);
    builder.addParameter("userId", userId);
    builder.addParameter("orderId", orderId);
    builder.addParameter("splitUserIdList", splitUserIdList);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Integer>> observable = new ResponseModelObservable<ApiResponse<Integer>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Integer>>(observable);
  }

  @Override
  public Observable<ApiResponse<List<MenuSortBean>>> getMenuSort(String entityId) {
    final Type type = new TypeToken<ApiResponse<List<MenuSortBean>>>() {
    }.getType();
    // The method path is com.ralsalor.chef.IKdsCloudService, unlike the com.ralsalor.kds prefix every
    // other call in this class uses.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.chef.IKdsCloudService.getMenuSort");
    // Only User-Info is added here, without the Domain-Name header that the cupboard box calls
    // send.
    builder.addHeader("User-Info", "None");
    builder.addParameter("entityId", entityId);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<MenuSortBean>>> observable = new ResponseModelObservable<ApiResponse<List<MenuSortBean>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<MenuSortBean>>>(observable);
  }

  @Override
  public void setNetworkService(NetworkService networkService) {
    // Replaces the service for all later calls; nothing here checks it for null.
    this.mNetworkService = networkService;
  }
}
