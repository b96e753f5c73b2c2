/*
 * Turns each ConfigApi operation into a request sent through a gateway. Every method except
 * downloadFile gets the base address from mNetworkService.match("GatewayApi") and selects the
 * remote operation with a fixed "?method=" query. It then adds headers and form parameters,
 * records the response type, and returns the built RequestModel wrapped in a
 * ResponseModelObservable and then a DataObservable. downloadFile instead issues a GET to a
 * caller-supplied URL and returns a SimpleHttpCall bound to the target File. All methods share the
 * single NetworkService field, which setNetworkService must inject before any request method is
 * called.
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
import com.elnolin.kds.lib.core.print.label.LabelConfig;
import com.elnolin.kds.lib.entity.common.AreaBean;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.ShopTemplateServer;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanUser;
import com.elnolin.kds.lib.entity.login.ShopOpenStatusEntity;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Implements NetworkAssignable as well as ConfigApi; that interface's setter is the only place the
 * shared service is assigned.
 */
public class ConfigApi$$Impl implements ConfigApi, NetworkAssignable {

    /**
     * Null until setNetworkService runs. Every method except downloadFile dereferences it through
     * match, so calling one earlier throws NullPointerException. downloadFile passes it to
     * SimpleHttpCall instead.
     */
    private NetworkService mNetworkService;

    @Override
    public Observable<ApiResponse<List<ConfigEntity>>> getShopConfigList(int configType) {
        // The empty anonymous subclass keeps the full generic type, including the list element
        // type, past erasure, so getType can return it for responseType.
        Type type = new TypeToken<ApiResponse<List<ConfigEntity>>>() {
        }.getType();
        // The gateway base comes from the service, and the remote operation is chosen only by this
        // query string, so a typo here reaches a different or missing endpoint with no
        // compile-time error.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getShopConfigList");
        // The same Need_upload header is set by getUserConfigList, getKdsPlanMenus,
        // saveKdsPlanMenusPrint, getShopUserConfigList and checkShopOpenStatus; the other gateway
        // calls omit it.
        builder.addHeader("Need_upload", "upload");
        // The int goes in unchanged under the key "type"; no range check is made, so any value
        // reaches the server.
        builder.addParameter("type", configType);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        // The request model is bound to the shared service here; callers only ever see the outer
        // DataObservable, typed by the interface's return type.
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<List<ConfigEntity>>> getUserConfigList(int configType) {
        Type type = new TypeToken<ApiResponse<List<ConfigEntity>>>() {
        }.getType();
        // Identical in shape to getShopConfigList: the same header, parameter key and response
        // type, with only the remote method name differing.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getUserConfigList");
        builder.addHeader("Need_upload", "upload");
        builder.addParameter("type", configType);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<List<KdsKindMenuDo>>> getKdsPlanMenus(int planType, String entityId, String userId) {
        Type type = new TypeToken<ApiResponse<List<KdsKindMenuDo>>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.IKdsCloudService.getKdsPlanMenus");
        builder.addHeader("Need_upload", "upload");
        // Sets User-Info to "None" in addition to Need_upload; saveKdsPlanMenusPrint sends the
        // same header pair.
        builder.addHeader("User-Info", "None");
        builder.addParameter("type", planType);
        // Uses camelCase keys "entityId" and "userId", unlike the snake_case "entity_id" and
        // "user_id" used elsewhere in this class, so keys must be kept per endpoint as written.
        builder.addParameter("entityId", entityId);
        builder.addParameter("userId", userId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Object>> saveKdsPlanMenusPrint(String batchPrintTimeDto) {
        Type type = new TypeToken<ApiResponse<Object>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.IKdsCloudService.saveKdsPlanMenusPrint");
        builder.addHeader("Need_upload", "upload");
        builder.addHeader("User-Info", "None");
        // The whole DTO travels as one pre-serialized string under "param"; building that string
        // is left to the caller.
        builder.addParameter("param", batchPrintTimeDto);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<KdsPlanEntity>> getKdsPlanWithConflict(long planId, int planType) {
        Type type = new TypeToken<ApiResponse<KdsPlanEntity>>() {
        }.getType();
        // Sends no extra headers, only the plan id under "kds_plan_id" and the type.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getKdsPlanWithConflict");
        builder.addParameter("kds_plan_id", planId);
        builder.addParameter("type", planType);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Boolean>> saveUserConfigList(String configList) {
        Type type = new TypeToken<ApiResponse<Boolean>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.saveUserConfigList");
        // The list arrives already serialized as a string and is sent under "kds_config_list", the
        // same key that saveShopConfigList and saveShopUserConfigList use.
        builder.addParameter("kds_config_list", configList);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Boolean>> saveShopConfigList(String configList) {
        Type type = new TypeToken<ApiResponse<Boolean>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.saveShopConfigList");
        builder.addParameter("kds_config_list", configList);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<List<AreaBean>>> queryAreaList(String entityId) {
        Type type = new TypeToken<ApiResponse<List<AreaBean>>>() {
        }.getType();
        // Targets an operation outside the kds namespace and sends User-Info "None" with the shop
        // id under "entity_id".
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.turtle.queryAreaList");
        builder.addHeader("User-Info", "None");
        builder.addParameter("entity_id", entityId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<List<KdsKindMenuDo>>> getKdsPlanKindMenuListWithConflict(String planId, int planType, String seatIds, String orderKinds) {
        Type type = new TypeToken<ApiResponse<List<KdsKindMenuDo>>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getKdsPlanKindMenuListWithConflict");
        // The plan id is a String here, while getKdsPlanWithConflict, deleteKdsPlan and
        // getKdsPlanDetail send a long under the same key.
        builder.addParameter("kds_plan_id", planId);
        builder.addParameter("type", planType);
        // The seat and order-kind lists are passed as single strings; their separator or encoding
        // is whatever the caller produced.
        builder.addParameter("seat_id_list", seatIds);
        builder.addParameter("order_kind_list", orderKinds);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Object>> saveKdsPlan(String kdsPlanVo) {
        Type type = new TypeToken<ApiResponse<Object>>() {
        }.getType();
        // Same remote method as saveKdsPlanInServer; the two differ only in that the other one
        // adds the Domain-Name header.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.saveKdsPlan");
        builder.addParameter("kds_plan_vo", kdsPlanVo);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Object>> deleteKdsPlan(long planId) {
        Type type = new TypeToken<ApiResponse<Object>>() {
        }.getType();
        // Same remote method as deleteKdsPlanInServer, sent without the Domain-Name header.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.deleteKdsPlan");
        builder.addParameter("kds_plan_id", planId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Object>> saveKdsPlanInServer(String kdsPlanVo) {
        Type type = new TypeToken<ApiResponse<Object>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.saveKdsPlan");
        // Domain-Name "cloudServer" is the only difference from saveKdsPlan, so any routing change
        // comes from how the service handles this header.
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addParameter("kds_plan_vo", kdsPlanVo);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Object>> deleteKdsPlanInServer(long planId) {
        Type type = new TypeToken<ApiResponse<Object>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.deleteKdsPlan");
        // Adds the same Domain-Name header as saveKdsPlanInServer; otherwise identical to
        // deleteKdsPlan.
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addParameter("kds_plan_id", planId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<List<KdsPlanEntity>>> getKdsPlanList(int planType) {
        Type type = new TypeToken<ApiResponse<List<KdsPlanEntity>>>() {
        }.getType();
        // Only the plan type is sent, with no headers added.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getKdsPlanList");
        builder.addParameter("type", planType);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<KdsPlanEntity>> getKdsPlanDetail(long planId) {
        Type type = new TypeToken<ApiResponse<KdsPlanEntity>>() {
        }.getType();
        // Fetches a single plan by its long id under "kds_plan_id".
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getKdsPlanDetail");
        builder.addParameter("kds_plan_id", planId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<List<ConfigEntity>>> getShopUserConfigList(int configType) {
        Type type = new TypeToken<ApiResponse<List<ConfigEntity>>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getShopUserConfigList");
        // Follows the same pattern as the shop and user config getters, including the Need_upload
        // header.
        builder.addHeader("Need_upload", "upload");
        builder.addParameter("type", configType);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Boolean>> saveShopUserConfigList(String configList) {
        Type type = new TypeToken<ApiResponse<Boolean>>() {
        }.getType();
        // Posts the serialized list under "kds_config_list" with no headers, like the other two
        // save-config calls.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.saveShopUserConfigList");
        builder.addParameter("kds_config_list", configList);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Boolean>> confirmKdsPlanWorking(String kdsPlanIds) {
        Type type = new TypeToken<ApiResponse<Boolean>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.confirmKdsPlanWorking");
        // Several plan ids travel as one string under "kds_plan_id_list"; the caller decides how
        // they are joined.
        builder.addParameter("kds_plan_id_list", kdsPlanIds);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<List<KdsPlanEntity>>> checkKdsPlanConflict(int planType) {
        Type type = new TypeToken<ApiResponse<List<KdsPlanEntity>>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.checkKdsPlanConflict");
        builder.addParameter("type", planType);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Boolean>> checkShopConfigPermission(String entityId, String userId) {
        Type type = new TypeToken<ApiResponse<Boolean>>() {
        }.getType();
        // Both overloads call the same remote method; this one adds "user_id", and the other sends
        // only "entity_id".
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.checkShopConfigPermission");
        builder.addParameter("entity_id", entityId);
        builder.addParameter("user_id", userId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Boolean>> checkShopConfigPermission(String entityId) {
        Type type = new TypeToken<ApiResponse<Boolean>>() {
        }.getType();
        // Omits "user_id", so what the server does without it is decided server-side.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.checkShopConfigPermission");
        builder.addParameter("entity_id", entityId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<Boolean>> checkHasWorkingKdsPlan(int planType) {
        Type type = new TypeToken<ApiResponse<Boolean>>() {
        }.getType();
        // Sends only the type and expects a Boolean payload.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.checkHasWorkingKdsPlan");
        builder.addParameter("type", planType);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<List<KdsPlanUser>>> getUserInfos(int planType) {
        Type type = new TypeToken<ApiResponse<List<KdsPlanUser>>>() {
        }.getType();
        // The remote method is getKdsPlanUserInfo, whose name differs from this Java method's
        // name.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.kds.getKdsPlanUserInfo");
        builder.addParameter("type", planType);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<List<LabelConfig>>> getKdsLabelConfig(String entityId) {
        Type type = new TypeToken<ApiResponse<List<LabelConfig>>>() {
        }.getType();
        // Uses the cashconfig namespace with User-Info "None"; the shop id is sent under
        // "entity_id".
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.cashconfig.getLabelPrinterSetting");
        builder.addHeader("User-Info", "None");
        builder.addParameter("entity_id", entityId);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }


    @Override
    public Observable<ApiResponse<ShopTemplateServer>> getTemplateServer(String entityId, String templateType) {
        Type type = new TypeToken<ApiResponse<ShopTemplateServer>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.cashconfig.getUsingShopTemplate");
        builder.addHeader("User-Info", "None");
        builder.addParameter("entity_id", entityId);
        // The template type key is camelCase "templateType", next to snake_case "entity_id" in the
        // same request.
        builder.addParameter("templateType", templateType);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }

    @Override
    public Call<File> downloadFile(String retainUrl, String url, File file) {
        // The response type is plain File rather than an ApiResponse wrapper, matching the
        // Call<File> return.
        Type type = new TypeToken<File>() {
        }.getType();
        // A GET to the full caller-given URL; the gateway base from match is not used here.
        RequestModel.Builder builder = RequestModel.get(url);
        builder.addHeader("Domain-Name", "Retain");
        builder.addHeader("Base-Param", "None");
        builder.addHeader("User-Info", "None");
        // Four headers are set: Domain-Name "Retain", Base-Param "None", User-Info "None", and
        // Retain-URL carrying retainUrl.
        builder.addHeader("Retain-URL", retainUrl);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        // Returns a Call rather than an Observable; the target File is passed along with the
        // request model.
        return new SimpleHttpCall<File>(mNetworkService, requestModel, file);
    }


    @Override
    public Observable<ApiResponse<Boolean>> hasPermissionByCode(int systemType, String actionCode) {
        Type type = new TypeToken<ApiResponse<Boolean>>() {
        }.getType();
        // Uses the bps namespace and the cloudServer Domain-Name header; the int system type and
        // action code are sent as snake_case keys.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.bps.hasPermissionByActionCode");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addParameter("system_type", systemType);
        builder.addParameter("action_code", actionCode);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }

    @Override
    public Observable<ApiResponse<ShopOpenStatusEntity>> checkShopOpenStatus(String entityId, String chargeItem) {
        Type type = new TypeToken<ApiResponse<ShopOpenStatusEntity>>() {
        }.getType();
        // The only call that sets Domain-Name, User-Info and Need_upload together.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("GatewayApi"), "?method=com.ralsalor.chef.IKdsChargeClientService.isKdsOpen");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addHeader("User-Info", "None");
        builder.addHeader("Need_upload", "upload");
        builder.addParameter("entity_id", entityId);
        builder.addParameter("charge_item", chargeItem);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable call = new ResponseModelObservable<>(mNetworkService, requestModel);
        return new DataObservable<>(call);
    }

    /**
     * Called through NetworkAssignable and must run before the request methods; a later call
     * replaces the service used by every request built afterwards.
     */
    @Override
    public void setNetworkService(NetworkService networkService) {
        mNetworkService = networkService;
    }
}
