/*
 * Implements the PhoneApi calls by turning each one into a POST request model wrapped in an
 * observable. Every method follows the same steps. It captures the full response type with a
 * TypeToken and gets the base address by passing the key "DpushApi" to the shared network service.
 * It then appends a fixed method query string, adds headers and the caller's arguments as named
 * parameters, builds the model and hands it to a ResponseModelObservable wrapped in a
 * DataObservable. The only shared state is the network service, which setNetworkService must
 * supply before any request method runs.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.TypeToken;
import com.ralsalor.mobile.network.rxjava.DataObservable;
import com.ralsalor.mobile.network.rxjava.ResponseModelObservable;
import com.ralsalor.mobile.network.service.NetworkAssignable;
import com.ralsalor.mobile.network.service.NetworkService;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.AgreenEntity;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.entity.login.VerCodeEntity;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Also implements NetworkAssignable, so the code that creates this object can inject the network
 * service through setNetworkService; the class keeps no other state.
 */
public class PhoneApi$$Impl implements PhoneApi, NetworkAssignable {
  /**
   * Null until setNetworkService runs; every request method calls match on it first, so calling
   * one of them earlier throws a NullPointerException.
   */
  private NetworkService mNetworkService;

  @Override
  public Observable<ApiResponse<String>> getThreeLoginCode(String app_id,
      int third_part_type, String s_did, String app_key, String s_br, String s_os,
      String s_apv) {
    // The empty anonymous subclass keeps the generic argument ApiResponse<String> at runtime, so
    // the response can be read into that exact type rather than a raw ApiResponse.
    final Type type = new TypeToken<ApiResponse<String>>() {
    }.getType();
    // The base comes from looking up "DpushApi" in the network service, and the remote operation
    // is chosen by the method query string; every call in this class shares that key and differs
    // only in method name, headers and parameters.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.queryAuthInfo");
    // This call sends all three headers env, User-Info and Domain-Name; several other calls here
    // omit one of them, so header sets must be compared method by method rather than assumed
    // alike.
    builder.addHeader("env", "login");
    builder.addHeader("User-Info", "None");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("app_id", app_id);
    // third_part_type is an int and is passed to addParameter as an int, not converted to a String
    // first.
    builder.addParameter("third_part_type", third_part_type);
    // s_did, app_key, s_br, s_os and s_apv form the trailing group that seven of the ten request
    // methods here send in this same order, copied unchanged from the arguments.
    builder.addParameter("s_did", s_did);
    builder.addParameter("app_key", app_key);
    builder.addParameter("s_br", s_br);
    builder.addParameter("s_os", s_os);
    builder.addParameter("s_apv", s_apv);
    // Must be set before build so the response is decoded to the type captured above; since it is
    // a java.lang.reflect.Type, the compiler cannot check that it matches the Observable's type
    // parameter.
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    // The built model and the network service go to ResponseModelObservable; nothing in this
    // method sends the request itself.
    ResponseModelObservable<ApiResponse<String>> observable = new ResponseModelObservable<ApiResponse<String>>(mNetworkService, requestModel);
    // DataObservable wraps that observable and is returned as the Observable the interface
    // declares.
    return new DataObservable<ApiResponse<String>>(observable);
  }

  @Override
  public Observable<ApiResponse<LoginEntity>> phoneLogin(String country_code, String mobile,
      String psw, String s_did, String app_key, String s_br, String s_os, String s_apv) {
    final Type type = new TypeToken<ApiResponse<LoginEntity>>() {
    }.getType();
    // Sends the password as the psw parameter together with country_code and mobile, and the reply
    // is decoded as a LoginEntity.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.mobilePswLogin");
    builder.addHeader("env", "login");
    builder.addHeader("User-Info", "None");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("country_code", country_code);
    builder.addParameter("mobile", mobile);
    builder.addParameter("psw", psw);
    builder.addParameter("s_did", s_did);
    builder.addParameter("app_key", app_key);
    builder.addParameter("s_br", s_br);
    builder.addParameter("s_os", s_os);
    builder.addParameter("s_apv", s_apv);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<LoginEntity>> observable = new ResponseModelObservable<ApiResponse<LoginEntity>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<LoginEntity>>(observable);
  }

  @Override
  public Observable<ApiResponse<List<CountryCodeEntity>>> getCountryCode() {
    final Type type = new TypeToken<ApiResponse<List<CountryCodeEntity>>>() {
    }.getType();
    // Takes no arguments and sends no parameters, only the User-Info and Domain-Name headers;
    // unlike the other ILoginService calls it adds no env header.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.listCountry");
    builder.addHeader("User-Info", "None");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<CountryCodeEntity>>> observable = new ResponseModelObservable<ApiResponse<List<CountryCodeEntity>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<CountryCodeEntity>>>(observable);
  }

  @Override
  public Observable<ApiResponse<LoginEntity>> startWorkPhone(String member_user_id, String s_did,
      String app_key, String s_br, String s_os, String s_apv) {
    final Type type = new TypeToken<ApiResponse<LoginEntity>>() {
    }.getType();
    // The remote method is switchShop although the Java method is startWorkPhone; only
    // member_user_id and the shared trailing fields are sent.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.switchShop");
    builder.addHeader("env", "login");
    builder.addHeader("User-Info", "None");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("member_user_id", member_user_id);
    builder.addParameter("s_did", s_did);
    builder.addParameter("app_key", app_key);
    builder.addParameter("s_br", s_br);
    builder.addParameter("s_os", s_os);
    builder.addParameter("s_apv", s_apv);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<LoginEntity>> observable = new ResponseModelObservable<ApiResponse<LoginEntity>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<LoginEntity>>(observable);
  }

  @Override
  public Observable<ApiResponse<List<ShopEntity>>> getShop(String token, int is_show_brand,
      int is_show_branch, int is_show_mall, int is_show_invalid, String s_did, String app_key,
      String s_br, String s_os, String s_apv) {
    final Type type = new TypeToken<ApiResponse<List<ShopEntity>>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.queryBindEntityList");
    // No User-Info header is added here; the caller's token goes in as an ordinary parameter.
    builder.addHeader("env", "login");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("token", token);
    // The four is_show flags are ints passed through as given; this class does not check their
    // range.
    builder.addParameter("is_show_brand", is_show_brand);
    builder.addParameter("is_show_branch", is_show_branch);
    builder.addParameter("is_show_mall", is_show_mall);
    builder.addParameter("is_show_invalid", is_show_invalid);
    builder.addParameter("s_did", s_did);
    builder.addParameter("app_key", app_key);
    builder.addParameter("s_br", s_br);
    builder.addParameter("s_os", s_os);
    builder.addParameter("s_apv", s_apv);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<List<ShopEntity>>> observable = new ResponseModelObservable<ApiResponse<List<ShopEntity>>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<List<ShopEntity>>>(observable);
  }

  @Override
  public Observable<ApiResponse<VerCodeEntity>> getCode(String country_code, String mobile) {
    final Type type = new TypeToken<ApiResponse<VerCodeEntity>>() {
    }.getType();
    // Sends only country_code and mobile, without the device fields, and the reply is decoded as a
    // VerCodeEntity.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.sendVerCode");
    builder.addHeader("env", "login");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("country_code", country_code);
    builder.addParameter("mobile", mobile);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<VerCodeEntity>> observable = new ResponseModelObservable<ApiResponse<VerCodeEntity>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<VerCodeEntity>>(observable);
  }

  @Override
  public Observable<ApiResponse<Object>> resetPsw(String country_code, String mobile,
      String ver_code, String psw) {
    // The payload is typed as Object, so no specific entity class is decoded for this reply.
    final Type type = new TypeToken<ApiResponse<Object>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.modifyPassword");
    builder.addHeader("env", "login");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("country_code", country_code);
    builder.addParameter("mobile", mobile);
    // ver_code travels with the new psw in the same request; nothing here ties it to an earlier
    // getCode call.
    builder.addParameter("ver_code", ver_code);
    builder.addParameter("psw", psw);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<Object>> observable = new ResponseModelObservable<ApiResponse<Object>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<Object>>(observable);
  }

  @Override
  public Observable<ApiResponse<LoginEntity>> zfbLogin(String app_id, String code, String s_did,
      String app_key, String s_br, String s_os, String s_apv) {
    final Type type = new TypeToken<ApiResponse<LoginEntity>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.aliLogin");
    builder.addHeader("env", "login");
    builder.addHeader("Domain-Name", "cloudServer");
    // The interface names these arguments aliUserId and authCode, but they are sent under the keys
    // app_id and code; only the key strings written here reach the request.
    builder.addParameter("app_id", app_id);
    builder.addParameter("code", code);
    builder.addParameter("s_did", s_did);
    builder.addParameter("app_key", app_key);
    builder.addParameter("s_br", s_br);
    builder.addParameter("s_os", s_os);
    builder.addParameter("s_apv", s_apv);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<LoginEntity>> observable = new ResponseModelObservable<ApiResponse<LoginEntity>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<LoginEntity>>(observable);
  }

  @Override
  public Observable<ApiResponse<LoginEntity>> wxLogin(String app_id, String code, String s_did,
      String app_key, String s_br, String s_os, String s_apv) {
    final Type type = new TypeToken<ApiResponse<LoginEntity>>() {
    }.getType();
    // Same headers and parameters as zfbLogin; only the method name in the query string differs.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.weiXinLogin");
    builder.addHeader("env", "login");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("app_id", app_id);
    builder.addParameter("code", code);
    builder.addParameter("s_did", s_did);
    builder.addParameter("app_key", app_key);
    builder.addParameter("s_br", s_br);
    builder.addParameter("s_os", s_os);
    builder.addParameter("s_apv", s_apv);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<LoginEntity>> observable = new ResponseModelObservable<ApiResponse<LoginEntity>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<LoginEntity>>(observable);
  }

  @Override
  public Observable<ApiResponse<LoginEntity>> bindPhone(int third_part_type, String third_part_id,
      String country_code, String mobile, String ver_code, String s_did, String app_key,
      String s_br, String s_os, String s_apv) {
    final Type type = new TypeToken<ApiResponse<LoginEntity>>() {
    }.getType();
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.bindMobileLogin");
    builder.addHeader("env", "login");
    builder.addHeader("Domain-Name", "cloudServer");
    // All ten arguments are sent: third_part_type and third_part_id first, then the phone fields
    // with ver_code, then the shared trailing fields.
    builder.addParameter("third_part_type", third_part_type);
    builder.addParameter("third_part_id", third_part_id);
    builder.addParameter("country_code", country_code);
    builder.addParameter("mobile", mobile);
    builder.addParameter("ver_code", ver_code);
    builder.addParameter("s_did", s_did);
    builder.addParameter("app_key", app_key);
    builder.addParameter("s_br", s_br);
    builder.addParameter("s_os", s_os);
    builder.addParameter("s_apv", s_apv);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<LoginEntity>> observable = new ResponseModelObservable<ApiResponse<LoginEntity>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<LoginEntity>>(observable);
  }

  @Override
  public Observable<ApiResponse<AgreenEntity>> getAgreenment(String app_key) {
    final Type type = new TypeToken<ApiResponse<AgreenEntity>>() {
    }.getType();
    // Targets IUnifiedLoginClientService instead of ILoginService, yet still resolves its base
    // through "DpushApi", and sends app_key as its only parameter.
    RequestModel.Builder builder = RequestModel.post(mNetworkService.match("DpushApi"), "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.queryChangeBindAgreementVO");
    builder.addHeader("User-Info", "None");
    builder.addHeader("Domain-Name", "cloudServer");
    builder.addParameter("app_key", app_key);
    builder.responseType(type);
    RequestModel requestModel = builder.build();
    ResponseModelObservable<ApiResponse<AgreenEntity>> observable = new ResponseModelObservable<ApiResponse<AgreenEntity>>(mNetworkService, requestModel);
    return new DataObservable<ApiResponse<AgreenEntity>>(observable);
  }

  @Override
  public void setNetworkService(NetworkService networkService) {
    // Stores the reference as given; a second call replaces the service that later requests use,
    // because each method reads the field when it runs.
    this.mNetworkService = networkService;
  }
}
