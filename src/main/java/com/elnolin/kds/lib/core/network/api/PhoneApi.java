/*
 * Declares the login-side requests as methods that each return an RxJava Observable of
 * ApiResponse. The payload type names what each reply is decoded to: a String, a LoginEntity, a
 * list of CountryCodeEntity or ShopEntity, a VerCodeEntity, an AgreenEntity or an untyped Object.
 * PhoneApi$$Impl supplies the implementation and builds one POST request per method. The argument
 * names declared here are not the keys that are sent, because the implementation writes its own
 * parameter names.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.AgreenEntity;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.entity.login.VerCodeEntity;

import io.reactivex.Observable;

import java.util.List;

public interface PhoneApi {

    /**
     * thirdPartType is an int and is sent under the key third_part_type; the payload is a plain
     * String.
     */
    Observable<ApiResponse<String>> getThreeLoginCode(String appId,
                                                      int thirdPartType,
                                                      String s_did,
                                                      String app_key,
                                                      String s_br,
                                                      String s_os,
                                                      String s_apv);

    /**
     * psw is passed into the request parameters exactly as the caller gives it; the implementation
     * does not change it on the way.
     */
    Observable<ApiResponse<LoginEntity>> phoneLogin(String countryCode,
                                                    String mobile,
                                                    String psw,
                                                    String s_did,
                                                    String app_key,
                                                    String s_br,
                                                    String s_os,
                                                    String s_apv);

    /**
     * The only method here with no arguments.
     */
    Observable<ApiResponse<List<CountryCodeEntity>>> getCountryCode();

    /**
     * Yields the same LoginEntity payload type as the login methods, though it takes a
     * member_user_id instead of credentials.
     */
    Observable<ApiResponse<LoginEntity>> startWorkPhone(String member_user_id,
                                                        String s_did,
                                                        String app_key,
                                                        String s_br,
                                                        String s_os,
                                                        String s_apv);

    /**
     * The four is_show values are ints rather than booleans, so callers pass a number for each
     * flag.
     */
    Observable<ApiResponse<List<ShopEntity>>> getShop(String token,
                                                      int is_show_brand,
                                                      int is_show_branch,
                                                      int is_show_mall,
                                                      int is_show_invalid,
                                                      String s_did,
                                                      String app_key,
                                                      String s_br,
                                                      String s_os,
                                                      String s_apv);


    /**
     * Takes only the phone number pair, with none of the device fields that most other methods
     * here require.
     */
    Observable<ApiResponse<VerCodeEntity>> getCode(String country_code,
                                                   String mobile);

    Observable<ApiResponse<Object>> resetPsw(String country_code,
                                             String mobile,
                                             String ver_code,
                                             String psw);


    /**
     * aliUserId and authCode are sent under the keys app_id and code, so renaming them here
     * changes nothing in the request.
     */
    Observable<ApiResponse<LoginEntity>> zfbLogin(String aliUserId,
                                                  String authCode,
                                                  String s_did,
                                                  String app_key,
                                                  String s_br,
                                                  String s_os,
                                                  String s_apv
    );

    Observable<ApiResponse<LoginEntity>> wxLogin(String appId,
                                                 String code,
                                                 String s_did,
                                                 String app_key,
                                                 String s_br,
                                                 String s_os,
                                                 String s_apv);


    /**
     * Ten arguments, listed in the same order in which the implementation adds them as parameters.
     */
    Observable<ApiResponse<LoginEntity>> bindPhone(
            int thirdPartType,
            String thirdPartId,
            String countryCode,
            String mobile,
            String verCode,
            String s_did,
            String app_key,
            String s_br,
            String s_os,
            String s_apv
    );

    /**
     * Needs only app_key; its request goes to a different remote service interface than every
     * other method here.
     */
    Observable<ApiResponse<AgreenEntity>> getAgreenment(String app_key);

}
