/*
 * Implements HeadChefApi by mapping each call to a POST on the URL that the injected
 * NetworkService matches for GatewayApi, with the remote method named in the ?method= query
 * string. Every method follows the same steps: capture the generic response type with a TypeToken,
 * add fixed headers and named parameters, build the RequestModel, and return it wrapped in a
 * ResponseModelObservable inside a DataObservable. The methods differ only in the remote method
 * name, the headers, the parameter keys and the response type. The only shared state is
 * mNetworkService, so setNetworkService has to be called before any request method.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.headchef.ChefCountVo;
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope;
import com.elnolin.kds.lib.entity.headchef.ChefOrderVO;
import com.elnolin.kds.lib.entity.headchef.OrderDailyVo;
import com.elnolin.kds.lib.entity.headchef.OrderInstanceProcessDetailVO;
import com.elnolin.kds.lib.entity.headchef.TimeoutInstanceVO;
import com.elnolin.kds.lib.entity.headchef.TodayOrderCountVo;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Headers fall into three groups. loginChefMode, logoutChefMode, getOrderDisplayScope,
 * getChefOrderList and saveOrderDisplayScope send only Domain-Name cloudServer. getChefCount,
 * getTimeoutInstances, queryConfigValueListByCodeList, getOrderInstanceProcessDetail,
 * getTodayOrderCount and getLastDaysOrderCount also send User-ID None. The four config list
 * methods send no header.
 */
public class HeadChefApi$$Impl implements HeadChefApi, NetworkAssignable {

  /**
   * Set only by setNetworkService and read by every request method; a request made before it is
   * set fails with NullPointerException at the match call.
   */
  private NetworkService mNetworkService;

  public Observable<ApiResponse<Boolean>> loginChefMode() {
    // The anonymous TypeToken subclass keeps the generic argument Boolean that erasure would drop;
    // every method repeats this with its own return type, so a changed return type has to be
    // changed in the TypeToken as well.
    Type retType = new TypeToken<ApiResponse<Boolean>>() {
    }.getType();
    // Takes no arguments, so the request carries only the method name and the header below.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.loginChefMode");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Boolean>> reusltObservable = new ResponseModelObservable<ApiResponse<Boolean>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Boolean>>(reusltObservable);
  }

  public Observable<ApiResponse<Boolean>> logoutChefMode() {
    Type retType = new TypeToken<ApiResponse<Boolean>>() {
    }.getType();
    // Mirrors loginChefMode with the same header and Boolean response; only the remote method name
    // differs.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.logoutChefMode");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Boolean>> reusltObservable = new ResponseModelObservable<ApiResponse<Boolean>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Boolean>>(reusltObservable);
  }

  public Observable<ApiResponse<List<ChefCountVo>>> getChefCount() {
    Type retType = new TypeToken<ApiResponse<List<ChefCountVo>>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getChefCount");
    builder.addHeader("Domain-Name", "cloudServer");
    // User-ID carries the fixed string None, not a value from the caller.
    builder.addHeader("User-ID", "None");
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<ChefCountVo>>> reusltObservable = new ResponseModelObservable<ApiResponse<List<ChefCountVo>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<ChefCountVo>>>(reusltObservable);
  }

  public Observable<ApiResponse<List<TimeoutInstanceVO>>> getTimeoutInstances() {
    Type retType = new TypeToken<ApiResponse<List<TimeoutInstanceVO>>>() {
    }.getType();
    // This method is the only one under com.ralsalor.chef rather than com.ralsalor.kds.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.chef.IKdsStatisticsV2Service.getTimeoutInstances");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addHeader("User-ID", "None");
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<TimeoutInstanceVO>>> reusltObservable = new ResponseModelObservable<ApiResponse<List<TimeoutInstanceVO>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<TimeoutInstanceVO>>>(reusltObservable);
  }

  public Observable<ApiResponse<Map<String, String>>> queryConfigValueListByCodeList(
      String shopId, String param) {
    Type retType = new TypeToken<ApiResponse<Map<String, String>>>() {
    }.getType();
    // Uses the turtle namespace and is the only two-argument call in this file: shopId goes under
    // entity_id and param under code_lst, and the reply is read as a map from String to String.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.turtle.queryConfigValueListByCodeList");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addHeader("User-ID", "None");
    builder.addParameter("entity_id", shopId);
    builder.addParameter("code_lst", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Map<String, String>>> reusltObservable = new ResponseModelObservable<ApiResponse<Map<String, String>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Map<String, String>>>(reusltObservable);
  }

  public Observable<ApiResponse<List<ChefOrderDisplayScope>>> getOrderDisplayScope(String param) {
    Type retType = new TypeToken<ApiResponse<List<ChefOrderDisplayScope>>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.IKdsStatisticsV2Service.getOrderDisplayScope");
    builder.addHeader("Domain-Name", "cloudServer");
    // Of the four IKdsStatisticsV2Service calls under com.ralsalor.kds, this one sends its String
    // argument as user_id. getChefOrderList and saveOrderDisplayScope send theirs as param, and
    // getOrderInstanceProcessDetail sends its argument as order_id.
    builder.addParameter("user_id", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<ChefOrderDisplayScope>>> reusltObservable = new ResponseModelObservable<ApiResponse<List<ChefOrderDisplayScope>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<ChefOrderDisplayScope>>>(reusltObservable);
  }

  public Observable<ApiResponse<List<ChefOrderVO>>> getChefOrderList(String param) {
    Type retType = new TypeToken<ApiResponse<List<ChefOrderVO>>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.IKdsStatisticsV2Service.getChefOrderList");
    builder.addHeader("Domain-Name", "cloudServer");
    // The whole argument goes under the single key param as one string; any structure inside it
    // must be prepared by the caller.
    builder.addParameter("param", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<ChefOrderVO>>> reusltObservable = new ResponseModelObservable<ApiResponse<List<ChefOrderVO>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<ChefOrderVO>>>(reusltObservable);
  }

  public Observable<ApiResponse<OrderInstanceProcessDetailVO>> getOrderInstanceProcessDetail(
      String param) {
    Type retType = new TypeToken<ApiResponse<OrderInstanceProcessDetailVO>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.IKdsStatisticsV2Service.getOrderInstanceProcessDetail");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addHeader("User-ID", "None");
    // The String argument is sent as order_id, and unlike getChefOrderList this call also sends
    // User-ID None.
    builder.addParameter("order_id", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<OrderInstanceProcessDetailVO>> reusltObservable = new ResponseModelObservable<ApiResponse<OrderInstanceProcessDetailVO>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<OrderInstanceProcessDetailVO>>(reusltObservable);
  }

  public Observable<ApiResponse<Object>> saveOrderDisplayScope(String param) {
    Type retType = new TypeToken<ApiResponse<Object>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.IKdsStatisticsV2Service.saveOrderDisplayScope");
    builder.addHeader("Domain-Name", "cloudServer");
    // The reply is typed as ApiResponse<Object>, so callers get no typed payload from this save.
    builder.addParameter("param", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Object>> reusltObservable = new ResponseModelObservable<ApiResponse<Object>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Object>>(reusltObservable);
  }

  public Observable<ApiResponse<TodayOrderCountVo>> getTodayOrderCount() {
    Type retType = new TypeToken<ApiResponse<TodayOrderCountVo>>() {
    }.getType();
    // Sends no parameters, unlike getLastDaysOrderCount, which passes its span as days.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getTodayOrderCount");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addHeader("User-ID", "None");
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<TodayOrderCountVo>> reusltObservable = new ResponseModelObservable<ApiResponse<TodayOrderCountVo>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<TodayOrderCountVo>>(reusltObservable);
  }

  public Observable<ApiResponse<List<OrderDailyVo>>> getLastDaysOrderCount(int days) {
    Type retType = new TypeToken<ApiResponse<List<OrderDailyVo>>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getLastDaysOrderCount");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addHeader("User-ID", "None");
    // days is passed through unchecked, so zero or a negative count is sent as given; the reply is
    // read as a list of OrderDailyVo.
    builder.addParameter("days", days);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<OrderDailyVo>>> reusltObservable = new ResponseModelObservable<ApiResponse<List<OrderDailyVo>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<OrderDailyVo>>>(reusltObservable);
  }

  public Observable<ApiResponse<Boolean>> saveUserConfigList(String param) {
    Type retType = new TypeToken<ApiResponse<Boolean>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.saveUserConfigList");
    // saveUserConfigList and saveShopConfigList send the same key kds_config_list and differ only
    // in the remote method name, so the caller's string must already be serialized. They are the
    // only Boolean-returning calls here that send no headers.
    builder.addParameter("kds_config_list", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Boolean>> reusltObservable = new ResponseModelObservable<ApiResponse<Boolean>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Boolean>>(reusltObservable);
  }

  public Observable<ApiResponse<Boolean>> saveShopConfigList(String param) {
    Type retType = new TypeToken<ApiResponse<Boolean>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.saveShopConfigList");
    builder.addParameter("kds_config_list", param);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Boolean>> reusltObservable = new ResponseModelObservable<ApiResponse<Boolean>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Boolean>>(reusltObservable);
  }

  public Observable<ApiResponse<List<ConfigEntity>>> getShopConfigList(int type) {
    Type retType = new TypeToken<ApiResponse<List<ConfigEntity>>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getShopConfigList");
    // type is sent as an int under the key type; getUserConfigList sends the same key and differs
    // only in the remote method name.
    builder.addParameter("type", type);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<ConfigEntity>>> reusltObservable = new ResponseModelObservable<ApiResponse<List<ConfigEntity>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<ConfigEntity>>>(reusltObservable);
  }

  public Observable<ApiResponse<List<ConfigEntity>>> getUserConfigList(int type) {
    Type retType = new TypeToken<ApiResponse<List<ConfigEntity>>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getUserConfigList");
    builder.addParameter("type", type);
    builder.responseType(retType);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<ConfigEntity>>> reusltObservable = new ResponseModelObservable<ApiResponse<List<ConfigEntity>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<ConfigEntity>>>(reusltObservable);
  }

  @Override public void setNetworkService(NetworkService networkService) {
    // Injects the service through NetworkAssignable and replaces any earlier one; later requests
    // use the new service, because each method reads the field when it builds its request.
    mNetworkService = networkService;
  }
}
