/*
 * Declares the Retrofit login and register calls as form POSTs. Each names its service method in
 * the query string and returns an HttpResult.
 */
package com.elnolin.kds.module.main.login;

import com.elnolin.kds.library.core.framework.net.api.bean.HttpResult;
import com.elnolin.kds.library.sdk.account.LoginResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginRepository {

    /**
     * param_str and base_param carry the JSON strings built by LoginAccountPresenter. The
     * env:login header is added to this request only, not to register.
     */
    @POST("?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.login")
    @Headers({"env:login"})
    @FormUrlEncoded
    Observable<HttpResult<LoginResult>> login(@Field("param_str") String paramStr, @Field("base_param") String baseParam);

    @POST("?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.register")
    @FormUrlEncoded
    Observable<HttpResult<Object>> register(@Field("country_code") String countryCode, @Field("mobile") String mobile, @Field("ver_code") String vercode, @Field("password") String password);
}
