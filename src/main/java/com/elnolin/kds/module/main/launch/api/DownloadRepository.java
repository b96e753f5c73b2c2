/*
 * Declares the Retrofit call for the update check: the parameter map is sent as form fields in a
 * POST whose method is named in the query string, and the reply is wrapped in HttpResult.
 */
package com.elnolin.kds.module.main.launch.api;

import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.elnolin.kds.library.core.framework.net.api.bean.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface DownloadRepository {

    @POST("?method=com.ralsalor.cashsoa.checkAppUpdate")
    @FormUrlEncoded
    Observable<HttpResult<CashUpdateInfoDO>> requestUpdate(@FieldMap Map<String, Object> map);
}
