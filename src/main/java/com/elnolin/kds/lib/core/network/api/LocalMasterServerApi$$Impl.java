/*
 * Builds typed HTTP requests for a master-data service and hands each back to the caller without
 * running it here. Every method follows the same path: a TypeToken captures the full generic reply
 * type, a RequestModel.Builder is filled with a path, headers and parameters, and the built model
 * is bound to the shared mNetworkService. Seven methods POST to the base that match("GatewayApi")
 * returns and give back an Observable. downloadFile alone issues a GET to a URL the caller
 * supplies and returns a Call. setNetworkService must run before any other method, because each
 * one dereferences mNetworkService.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.call.Call;
import com.ralsalor.mobile.network.call.SimpleHttpCall;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.master.bean.FailedRecordVo;
import com.elnolin.kds.lib.core.offline.master.bean.KdsMasterInfoVo;
import com.elnolin.kds.lib.core.offline.master.bean.LoginUserVo;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class LocalMasterServerApi$$Impl implements LocalMasterServerApi, NetworkAssignable {

    /**
     * Set only through setNetworkService and null after construction, so a request method called
     * before it throws NullPointerException at the match call.
     */
    private NetworkService mNetworkService;

    /**
     * Leaves the service unset; the object can build requests only after setNetworkService has
     * been called.
     */
    public LocalMasterServerApi$$Impl() {
    }

    public Observable<ApiResponse<LoginUserVo>> loginWithEncryptedPassword(String clientType, String uniqNo, String brand, String userName, String password, String entityId) {
        // The empty anonymous subclass keeps ApiResponse<LoginUserVo> as a full generic type, so
        // getType() gives the reply decoder more than the raw ApiResponse class.
        Type type = new TypeToken<ApiResponse<LoginUserVo>>() {
        }.getType();
        // The target is whatever match returns for the "GatewayApi" key, followed by a query
        // string that names the remote method; the POST methods here differ mainly in that name
        // and their parameters.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.cashsoa.loginWithEncryptedPassword");
        builder.addHeader("Domain-Name", "cloudServer");
        // No token is passed to this call, so Request-Token and User-Info are sent with the
        // literal value "None", unlike the token-based calls below.
        builder.addHeader("Request-Token", "None");
        builder.addHeader("User-Info", "None");
        // The six arguments become parameters under snake_case keys, in the same order as the
        // method signature.
        builder.addParameter("client_type", clientType);
        builder.addParameter("uniq_no", uniqNo);
        builder.addParameter("brand", brand);
        builder.addParameter("user_name", userName);
        builder.addParameter("password", password);
        builder.addParameter("entity_id", entityId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        // The built model is bound to the shared service, and the DataObservable wrapper is what
        // callers receive as the Observable.
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<List<FailedRecordVo>>> uploadDataListForMaster(String dataListJson) {
        Type type = new TypeToken<ApiResponse<List<FailedRecordVo>>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.uploadDataListForMaster");
        builder.addHeader("Domain-Name", "cloudServer");
        // No token header is set here; the whole upload goes as one JSON string, and the reply is
        // typed as a list of FailedRecordVo.
        builder.addParameter("data_list_json", dataListJson);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<String>> getDataFileForMaster(String token, String entityId, long startTime) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getDataFileForMaster");
        builder.addHeader("Domain-Name", "cloudServer");
        // The caller's token travels as a "token" header, not as a parameter;
        // getConfigListFileForMaster, saveKdsMasterInfo and getKdsMasterInfo do the same.
        builder.addHeader("token", token);
        builder.addParameter("entity_id", entityId);
        // startTime is added as a long parameter, next to entity_id.
        builder.addParameter("start_time", startTime);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<String>> getConfigListFileForMaster(String token, String entityId) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getConfigListFileForMaster");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addHeader("token", token);
        builder.addParameter("entity_id", entityId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<Long>> saveKdsMasterInfo(String token, String entityId, String kdsMasterInfo) {
        Type type = new TypeToken<ApiResponse<Long>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.saveKdsMasterInfo");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addHeader("token", token);
        builder.addParameter("entity_id", entityId);
        // kdsMasterInfo arrives already serialized as a string and is sent under
        // kds_master_info_vo; the reply is typed as ApiResponse<Long>.
        builder.addParameter("kds_master_info_vo", kdsMasterInfo);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<KdsMasterInfoVo>> getKdsMasterInfo(String token, String entityId) {
        Type type = new TypeToken<ApiResponse<KdsMasterInfoVo>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getKdsMasterInfo");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addHeader("token", token);
        builder.addParameter("entity_id", entityId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse> saveConfigListForMaster(String recordListJson) {
        // The raw ApiResponse leaves the reply's payload type unspecified, which matches the
        // interface's raw return type.
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.saveConfigListForMaster");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addParameter("record_list_json", recordListJson);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    /**
     * Unlike the other calls, this one uses fileUrl as given instead of a matched base and returns
     * a SimpleHttpCall instead of an Observable. The Domain-Name header is "Retain", retainUrl
     * goes in a Retain-URL header, and Base-Param and User-Info are sent as "None".
     */
    public Call<File> downloadFile(String retainUrl, String fileUrl, File file) {
        Type type = new TypeToken<File>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.get(fileUrl);
        builder.addHeader("Domain-Name", "Retain");
        builder.addHeader("Base-Param", "None");
        builder.addHeader("User-Info", "None");
        builder.addHeader("Retain-URL", retainUrl);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        // The file argument is handed to SimpleHttpCall together with the request model and the
        // service.
        SimpleHttpCall call = new SimpleHttpCall(mNetworkService, requestModel, file);
        return call;
    }

    /**
     * Must be called before any request method. A later call changes the service only for requests
     * built afterwards, because each wrapper is constructed with the reference current at that
     * moment.
     */
    public void setNetworkService(NetworkService networkService) {
        this.mNetworkService = networkService;
    }

}
