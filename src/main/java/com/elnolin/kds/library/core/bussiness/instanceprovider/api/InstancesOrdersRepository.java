/*
 * Retrofit declarations for three form-encoded POST calls, each naming its remote method through
 * the method query parameter and returning an rx Observable of HttpResult. One fetches split
 * instances and orders changed after last_time for one kds_type, one uploads split records as
 * JSON, and one confirms receipt of split ids as JSON.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.api;

import com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean.SplitInstancesOrders;
import com.elnolin.kds.library.core.framework.net.api.bean.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface InstancesOrdersRepository {
    @FormUrlEncoded
    @POST("?method=com.ralsalor.kds.getInstanceSplitList")
    Observable<HttpResult<SplitInstancesOrders>> getInstancesOrders(@Field("last_time") Long time, @Field("kds_type") int type);

    @FormUrlEncoded
    @POST("?method=com.ralsalor.kds.updateInstanceSplitList")
    Observable<HttpResult<Object>> updateInstanceSplitList(@Field("split_list_json") String kdsSplitPoListJson);

    @FormUrlEncoded
    @POST("?method=com.ralsalor.kds.confirmGetInstanceSplitList")
    Observable<HttpResult<Object>> confirmGetInstanceSplitList(@Field("split_id_list_json") String confirmGetInstanceJson);

}
