/*
 * Declares the login, shop-binding, verification-code and password calls, each returning an
 * Observable of ApiResponse. LoginApi$$Impl builds one request per method and needs its network
 * service set before use.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.entity.login.VerCodeEntity;

import io.reactivex.Observable;

import java.util.List;

public interface LoginApi {
    Observable<ApiResponse<LoginResultEntity>> login(String paramStr, String baseParam);

    Observable<ApiResponse<LoginResultEntity>> userLogin(String paramStr);

    /**
     * type is a String here; the implementation sends it as the "type" URL parameter alongside
     * memberId and deviceId.
     */
    Observable<ApiResponse<Object>> loginNoticeByType(String memberId,
                                                      String deviceId,
                                                      String type);

    /**
     * 获取国家电话区号列表
     */
    Observable<ApiResponse<List<CountryCodeEntity>>> listCountry();

    Observable<ApiResponse<List<ShopEntity>>> getShop(
            int isShowBrand,
            int isShowBranch,
            int isShowInvalid,
            String baseParam
    );

    Observable<ApiResponse<LoginResultEntity>> startWork(
            int loginType,
            String memberUserId,
            String baseParam
    );

    /**
     * Here type is an int while isRequireRegister is a String; both become parameters of the
     * sendVerCode request.
     */
    Observable<ApiResponse<VerCodeEntity>> getCode(
            String countryCode,
            String mobile,
            String isRequireRegister,
            int type
    );

    Observable<ApiResponse<LoginResultEntity>> modifyPassword(
            String countryCode,
            String mobile,
            String verCode,
            String password
    );

}
