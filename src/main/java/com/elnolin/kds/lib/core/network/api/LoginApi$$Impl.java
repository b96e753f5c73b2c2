/*
 * Builds login and account requests against the base that match("DpushApi") returns and returns
 * each one as an Observable of ApiResponse. Every method captures the generic reply type with a
 * TypeToken and fills a RequestModel.Builder. It then binds the built model to mNetworkService
 * through ResponseModelObservable and wraps that in DataObservable. The first four methods use GET
 * with URL parameters, and the last four use POST with addParameter. mNetworkService must be set
 * through setNetworkService before any request method runs.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.entity.login.VerCodeEntity;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

public class LoginApi$$Impl implements LoginApi, NetworkAssignable {

    /**
     * Null until setNetworkService is called; each request method reads it when called, so an
     * earlier call throws NullPointerException.
     */
    private NetworkService mNetworkService;

    public LoginApi$$Impl() {
    }

    public Observable<ApiResponse<LoginResultEntity>> login(String paramStr, String baseParam) {
        Type type = new TypeToken<ApiResponse<LoginResultEntity>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.get(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.login");
        // login, userLogin and loginNoticeByType send all three of these headers. The POST methods
        // keep env and Domain-Name but drop Need_upload, and listCountry sends neither env nor
        // Need_upload.
        builder.addHeader("env", "login");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addHeader("Need_upload", "upload");
        // Because this is a GET, both strings are added as URL parameters rather than form
        // parameters.
        builder.addUrlParameter("param_str", paramStr);
        builder.addUrlParameter("base_param", baseParam);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<LoginResultEntity>> userLogin(String paramStr) {
        Type type = new TypeToken<ApiResponse<LoginResultEntity>>() {
        }.getType();
        // Same headers and reply type as login, but a different remote method and a single "param"
        // URL parameter instead of param_str and base_param.
        RequestModel.Builder builder = RequestModel.get(mNetworkService.match("DpushApi"), "?method=com.ralsalor.kds.IKdsCloudService.loginShop");
        builder.addHeader("env", "login");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addHeader("Need_upload", "upload");
        builder.addUrlParameter("param", paramStr);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<Object>> loginNoticeByType(String memberId, String deviceId, String type) {
        // Named type1 because the String parameter already uses the name type; that parameter is
        // sent as the "type" URL parameter.
        Type type1 = new TypeToken<ApiResponse<Object>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.get(mNetworkService.match("DpushApi"), "?method=com.ralsalor.bps.IPermissionWriteService.loginNoticeByType");
        builder.addHeader("env", "login");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addHeader("Need_upload", "upload");
        // These keys are camelCase (memberId, deviceId), unlike the snake_case keys of the other
        // login calls.
        builder.addUrlParameter("memberId", memberId);
        builder.addUrlParameter("deviceId", deviceId);
        builder.addUrlParameter("type", type);
        builder.responseType(type1);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    /**
     * 获取国家电话区号列表
     *
     */
    public Observable<ApiResponse<List<CountryCodeEntity>>> listCountry() {
        Type type = new TypeToken<ApiResponse<List<CountryCodeEntity>>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.get(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.listCountry");
        // Sends User-Info as the literal "None" and no env header; with no arguments, the request
        // carries only these two headers and the method name.
        builder.addHeader("User-Info", "None");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    /**
     * 获取绑定的店铺
     *
     */
    public Observable<ApiResponse<List<ShopEntity>>> getShop(int isShowBrand, int isShowBranch, int isShowInvalid, String baseParam) {
        Type type = new TypeToken<ApiResponse<List<ShopEntity>>>() {
        }.getType();
        // This is a POST, so the three int flags and base_param are added with addParameter rather
        // than as URL parameters.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.queryBindEntityList");
        builder.addHeader("env", "login");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addParameter("is_show_brand", isShowBrand);
        builder.addParameter("is_show_branch", isShowBranch);
        builder.addParameter("is_show_invalid", isShowInvalid);
        builder.addParameter("base_param", baseParam);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<LoginResultEntity>> startWork(int loginType, String memberUserId, String baseParam) {
        Type type = new TypeToken<ApiResponse<LoginResultEntity>>() {
        }.getType();
        // Calls loginShop on the unified login service by POST, while userLogin calls a loginShop
        // method on a different service by GET.
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.loginShop");
        builder.addHeader("env", "login");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addParameter("login_type", loginType);
        builder.addParameter("member_user_id", memberUserId);
        builder.addParameter("base_param", baseParam);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<VerCodeEntity>> getCode(String countryCode, String mobile, String isRequireRegister, int type) {
        // type1 again avoids a clash with the int parameter type, which is sent as the "type"
        // parameter.
        Type type1 = new TypeToken<ApiResponse<VerCodeEntity>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.sendVerCode");
        builder.addHeader("env", "login");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addParameter("country_code", countryCode);
        builder.addParameter("mobile", mobile);
        // isRequireRegister is a String, unlike the int flags in getShop, so the caller decides
        // its exact text.
        builder.addParameter("is_require_register", isRequireRegister);
        builder.addParameter("type", type);
        builder.responseType(type1);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    public Observable<ApiResponse<LoginResultEntity>> modifyPassword(String countryCode, String mobile, String verCode, String password) {
        Type type = new TypeToken<ApiResponse<LoginResultEntity>>() {
        }.getType();
        RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.modifyPassword");
        builder.addHeader("env", "login");
        builder.addHeader("Domain-Name", "cloudServer");
        builder.addParameter("country_code", countryCode);
        builder.addParameter("mobile", mobile);
        builder.addParameter("ver_code", verCode);
        // The new password is sent as a plain parameter next to the verification code, and the
        // reply reuses LoginResultEntity.
        builder.addParameter("password", password);
        builder.responseType(type);
        RequestModel requestModel = builder.build();
        ResponseModelObservable observable = new ResponseModelObservable(mNetworkService, requestModel);
        return new DataObservable(observable);
    }

    /**
     * Replaces the service only for requests built after this call; observables already returned
     * keep the service they were constructed with.
     */
    public void setNetworkService(NetworkService networkService) {
        this.mNetworkService = networkService;
    }

}
