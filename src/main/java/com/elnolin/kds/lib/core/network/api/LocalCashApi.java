/*
 * Declares Retrofit calls to a local cash server, each returning an RxJava Observable that sends
 * its request when subscribed. Every method takes the full endpoint as its first @Url argument,
 * which must stay ahead of the @Query parameters for Retrofit to accept the method, then sends
 * uId, key and p as query parameters. All calls carry the same three custom headers, which are
 * left for the client's interceptors to act on. The POST methods are form-encoded, so each must
 * keep at least one @Field parameter or Retrofit rejects it.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.offline.cashline.bean.BaseInstance;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseOrder;
import com.elnolin.kds.lib.core.offline.cashline.bean.OrderInfoV3;
import com.elnolin.kds.lib.core.offline.cashline.bean.OrderInfoVo4;
import com.elnolin.kds.lib.core.offline.cashline.bean.ResultMap;
import com.elnolin.kds.lib.core.offline.cashline.bean.ShopInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LocalCashApi {

    /**
     * url is the cash server's .cash_register?m=test_connection address.
     */
    @GET
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    Observable<String> isConnected(@Url String url, @Query("uId") String uId, @Query("key") String key, @Query("p") String shopId);

    /**
     * The system key is sent twice: once as the key query parameter and again in the system_key
     * form field.
     */
    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<ResultMap<ShopInfo>> getCashInfo(@Url String url, @Query("uId") String uId, @Query("key") String systemKey, @Query("p") String deviceKey, @Field("system_key") String systemKey2);


    /**
     * The version arrives as a bare Integer body, so the converter must parse the whole response
     * as a number; the value passed as systemKey2 travels in form field a.
     */
    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<Integer> getVersionCode(@Url String url, @Query("uId") String uId, @Query("key") String systemKey, @Query("p") String deviceKey, @Field("a") String systemKey2);


    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<Boolean> restartSyncProcess(@Url String url, @Query("uId") String uId, @Query("key") String systemKey, @Query("p") String deviceKey, @Field("a") String systemKey2);

    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<Boolean> restoreIntanceStatus(@Url String url, @Query("uId") String uId, @Query("key") String key, @Query("p") String p, @Field("instanceId") String systemKey2);


    /**
     * bit is form-encoded as its decimal text, so 3 is sent as bit=3.
     */
    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<Boolean> changeIntanceStatus(@Url String url, @Query("uId") String uId, @Query("key") String key, @Query("p") String p, @Field("instanceId") String systemKey2, @Field("bit") int bit);

    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<BaseInstance> getInstanceById(@Url String url, @Query("uId") String uId, @Query("key") String systemKey, @Query("p") String deviceKey, @Field("instanceId") String instanceId);

    /**
     * The argument named instanceId here is posted under the field name orderId.
     */
    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<BaseOrder> getOrderById(@Url String url, @Query("uId") String uId, @Query("key") String systemKey, @Query("p") String deviceKey, @Field("orderId") String instanceId);

    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<List<String>> getMergeKindMenuIds(@Url String url, @Query("uId") String uId, @Query("key") String systemKey, @Query("p") String deviceKey, @Field("a") String systemKey2);

    /**
     * createTime is posted under the field name opTime, alongside orderId.
     */
    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<OrderInfoVo4> getOrderDataByOrderId(@Url String url, @Query("uId") String uId, @Query("key") String systemKey, @Query("p") String deviceKey,@Field("opTime") String createTime, @Field("orderId") String orderId);

    /**
     * As in getOrderDataByOrderId, createTime goes out as opTime, while modifyTime is sent under
     * its own name.
     */
    @FormUrlEncoded
    @Headers({"Base-Param: None", "Domain-Name: Retain", "User-Info: None"})
    @POST
    Observable<OrderInfoV3> getOrderDataByOpTime(@Url String url, @Query("uId") String uId, @Query("key") String systemKey, @Query("p") String deviceKey,@Field("opTime") String createTime, @Field("modifyTime") String modifyTime);
}
