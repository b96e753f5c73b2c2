/*
 * Implements TakeGoodsApi by building one POST RequestModel per call, sending it and returning an
 * Observable. Each call gets its base address from mNetworkService.match("CashApi") and adds a
 * path, parameters and a response Type captured with a TypeToken. It then wraps the built model in
 * ResponseModelObservable and DataObservable. setNetworkService must run before any request
 * method, because every method dereferences the stored service at once. The two /cash-api paths
 * send a pair of extra headers, while the two "?method=" calls send only body parameters.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.network.entity.CashApiResponse;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.take.FileResVo;
import com.elnolin.kds.lib.entity.take.PickVo;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class TakeGoodsApi$$Impl implements TakeGoodsApi,NetworkAssignable {
  /**
   * Shared by all four request methods and set only through setNetworkService. Until then it is
   * null, and any request method throws NullPointerException at the match call.
   */
  private NetworkService mNetworkService;

  @Override
  public Observable<CashApiResponse<List<FileResVo>>> getShopConfig(String entityId, int type) {
    // An anonymous TypeToken subclass keeps the full generic type,
    // CashApiResponse<List<FileResVo>>, at runtime. A plain class literal would lose the type
    // arguments, and responseType needs them to build the nested result.
    Type $$reponseType$$ = new TypeToken<CashApiResponse<List<FileResVo>>>(){}.getType();
    // The path is appended to whatever address the service resolves for the "CashApi" key.
    RequestModel.Builder $$builder$$ = RequestModel.post(mNetworkService.match("CashApi"),"/cash-api/file_res/v1/get_file_res_list");
    // Both /cash-api calls send this same Pick-Up/Domain-Name header pair; the "?method=" calls
    // send neither.
    $$builder$$.addHeader("Pick-Up","pick");
    $$builder$$.addHeader("Domain-Name","picUpServer");
    $$builder$$.addParameter("entity_id",entityId);
    // type is an int, passed as is with no range check.
    $$builder$$.addParameter("type",type);
    $$builder$$.responseType($$reponseType$$);
    RequestModel $$requestModel$$ =  $$builder$$.build();
    // The request is handed to the stored service through ResponseModelObservable, and the result
    // is returned under the typed Observable that the interface declares.
    ResponseModelObservable $$responseModel$$ =new ResponseModelObservable(mNetworkService, $$requestModel$$);
    return new DataObservable($$responseModel$$);
  }

  @Override
  public Observable<CashApiResponse<Map<String, List<PickVo>>>> getPickList(String entityId) {
    // The response is typed as a map from String keys to PickVo lists, so this token keeps both
    // the map's and the list's element types.
    Type $$reponseType$$ = new TypeToken<CashApiResponse<Map<String, List<PickVo>>>>(){}.getType();
    RequestModel.Builder $$builder$$ = RequestModel.post(mNetworkService.match("CashApi"),"/cash-api/calling/v1/get_queue_list_babi");
    $$builder$$.addHeader("Pick-Up","pick");
    $$builder$$.addHeader("Domain-Name","picUpServer");
    $$builder$$.addParameter("entity_id",entityId);
    $$builder$$.responseType($$reponseType$$);
    RequestModel $$requestModel$$ =  $$builder$$.build();
    ResponseModelObservable $$responseModel$$ =new ResponseModelObservable(mNetworkService, $$requestModel$$);
    return new DataObservable($$responseModel$$);
  }

  @Override
  public Observable<ApiResponse<Boolean>> saveShopConfigList(String shopConfig, String userId, String entityId) {
    Type $$reponseType$$ = new TypeToken<ApiResponse<Boolean>>(){}.getType();
    // Unlike the two calls above, the operation is chosen by a "?method=" query string appended to
    // the matched address rather than by a REST path.
    RequestModel.Builder $$builder$$ = RequestModel.post(mNetworkService.match("CashApi"),"?method=com.ralsalor.kds.saveShopConfigList");
    // shopConfig is sent as a single string value, so the caller must serialize the config list
    // before calling.
    $$builder$$.addParameter("kds_config_list",shopConfig);
    $$builder$$.addParameter("user_id",userId);
    $$builder$$.addParameter("entity_id",entityId);
    $$builder$$.responseType($$reponseType$$);
    RequestModel $$requestModel$$ =  $$builder$$.build();
    ResponseModelObservable $$responseModel$$ =new ResponseModelObservable(mNetworkService, $$requestModel$$);
    return new DataObservable($$responseModel$$);
  }

  @Override
  public Observable<ApiResponse<List<ConfigEntity>>> getShopConfigList(int type) {
    Type $$reponseType$$ = new TypeToken<ApiResponse<List<ConfigEntity>>>(){}.getType();
    RequestModel.Builder $$builder$$ = RequestModel.post(mNetworkService.match("CashApi"),"?method=com.ralsalor.kds.getShopConfigList");
    $$builder$$.addParameter("type",type);
    $$builder$$.responseType($$reponseType$$);
    RequestModel $$requestModel$$ =  $$builder$$.build();
    ResponseModelObservable $$responseModel$$ =new ResponseModelObservable(mNetworkService, $$requestModel$$);
    return new DataObservable($$responseModel$$);
  }

  @Override
  public void setNetworkService(NetworkService networkService) {
    // Stores the service for every later request; a later call replaces it for all subsequent
    // requests.
    mNetworkService=networkService;
  }
}
