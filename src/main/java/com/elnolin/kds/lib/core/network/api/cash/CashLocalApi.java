/*
 * Sends POST requests to a cash endpoint whose url each caller passes in. Every public method
 * starts from getPostBuilder, which sets uId, key, p and a fixed header. The method then adds its
 * own parameters and response type and passes the built model to request or
 * requestWithResponseModel. Those helpers postpone the blocking call on
 * NetworkService.getDefault() until subscription and report the result to MonitorHelper. They emit
 * either the data or the whole ResponseModel, or an IOException when no response comes back. The
 * class keeps no fields, so calls share no state.
 */
package com.elnolin.kds.lib.core.network.api.cash;

import android.content.Context;

import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.ResponseModel;
import com.ralsalor.mobile.network.service.NetworkService;
import com.ralsalor.mobile.util.JavaTypeToken;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseInstance;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseOrder;
import com.elnolin.kds.lib.core.offline.cashline.bean.OrderInfoV3;
import com.elnolin.kds.lib.core.offline.cashline.bean.OrderInfoVo4;
import com.elnolin.kds.lib.core.offline.cashline.bean.ResultMap;
import com.elnolin.kds.lib.core.offline.cashline.bean.ShopInfo;
import com.elnolin.kds.lib.core.util.MonitorHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;

public class CashLocalApi implements ICashLocalApi {

    @Override
    public void init(Context context) {

    }

    /**
     * Builds the part common to every call. uId, key and p go through addUrlParameter, kept apart
     * from the addParameter values each caller adds afterwards.
     */
    private RequestModel.Builder getPostBuilder(String url, String uId, String key, String p) {
        RequestModel.Builder builder = new RequestModel.PostBuilder(url);
        builder.addUrlParameter("uId", uId);
        builder.addUrlParameter("key", key);
        builder.addUrlParameter("p", p);
        builder.addHeader("Cash-Url:", "cashServer");
        return builder;
    }

    /**
     * Because of just(1).flatMap, the request runs when subscribed to rather than when this method
     * is called. It runs again for each subscriber, on the subscriber's thread, and anything
     * thrown inside apply reaches the subscriber as onError.
     */
    private <T> Observable<T> request(final RequestModel requestModel) {
        return Observable.just(1).flatMap(new Function<Integer, Observable<T>>() {
            @Override
            public Observable<T> apply(Integer integer) throws Exception {
                // This is a synchronous call on the shared default service, not on an injected
                // one.
                final ResponseModel<T> responseModel = NetworkService.getDefault().request(requestModel);
                if (responseModel != null) {
                    // Every non-null response is logged with its url and its data as JSON before
                    // anything is emitted. In RxJava 2, just rejects null, so a response whose
                    // data() is null ends in an error rather than an emission.
                    MonitorHelper.uploadCustomData(requestModel.url(), GsonUtils.gson().toJson(responseModel.data()));
                    return Observable.just(responseModel.data());
                } else {
                    // A null response is still reported to MonitorHelper, with a fixed message in
                    // place of the JSON, before the IOException is raised.
                    MonitorHelper.uploadCustomData(requestModel.url(), "接口返回null");
                    return Observable.error(new IOException("Network response is null."));
                }
            }
        });
    }

    /**
     * Same flow as request, but it emits the whole ResponseModel rather than only its data.
     * Callers can therefore inspect the response wrapper, and null data does not trip just. Here
     * only getMergeKindMenuIds uses it.
     */
    private <T> Observable<ResponseModel<T>> requestWithResponseModel(final RequestModel requestModel) {
        return Observable.just(1).flatMap(new Function<Integer, Observable<ResponseModel<T>>>() {
            @Override
            public Observable<ResponseModel<T>> apply(Integer integer) throws Exception {
                final ResponseModel<T> responseModel = NetworkService.getDefault().request(requestModel);
                if (responseModel != null) {
                    MonitorHelper.uploadCustomData(requestModel.url(), GsonUtils.gson().toJson(responseModel.data()));
                    return Observable.just(responseModel);
                } else {
                    MonitorHelper.uploadCustomData(requestModel.url(), "接口返回null");
                    return Observable.error(new IOException("Network response is null."));
                }
            }
        });
    }

    @Override
    public Observable<Integer> getVersionCode(String url, String uId, String key, String p, String a) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("a", a);
        // A class literal is enough for non-generic replies. Generic ones, such as
        // ResultMap<ShopInfo> and List<String>, use JavaTypeToken to keep their type arguments.
        builder.responseType(Integer.class);
        return request(builder.build());
    }

    @Override
    public Observable<ResultMap<ShopInfo>> getCashInfo(String url, String uId, String key, String p, String system_key) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("system_key", system_key);
        builder.responseType(new JavaTypeToken<ResultMap<ShopInfo>>() {
        }.getType());
        return request(builder.build());
    }

    @Override
    public Observable<OrderInfoVo4> getOrderDataByOrderId(String url, String uId, String key, String p, String opTime, String orderId) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("opTime", opTime);
        // Both opTime and orderId are sent; orderId alone does not form the request.
        builder.addParameter("orderId", orderId);
        builder.responseType(OrderInfoVo4.class);
        return request(builder.build());
    }

    @Override
    public Observable<OrderInfoV3> getOrderDataByOpTime(String url, String uId, String key, String p, String opTime, String modifyTime) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("opTime", opTime);
        // opTime and modifyTime are forwarded as the caller's strings, with no parsing or checking
        // here.
        builder.addParameter("modifyTime", modifyTime);
        builder.responseType(OrderInfoV3.class);
        return request(builder.build());
    }

    @Override
    public Observable<ResponseModel<List<String>>> getMergeKindMenuIds(String url, String uId, String key, String p, String a) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("a", a);
        builder.responseType(new JavaTypeToken<List<String>>() {
        }.getType());
        // The only call that returns the whole ResponseModel rather than just its data.
        return requestWithResponseModel(builder.build());
    }

    @Override
    public Observable<Boolean> restartSyncProcess(String url, String uId, String key, String p, String a) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("a", a);
        builder.responseType(Boolean.class);
        return request(builder.build());
    }


    @Override
    public Observable<BaseInstance> getInstanceById(String url, String uId, String key, String p, String instanceId) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("instanceId", instanceId);
        builder.responseType(BaseInstance.class);
        return request(builder.build());
    }

    @Override
    public Observable<BaseOrder> getOrderById(String url, String uId, String key, String p, String orderId) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("orderId", orderId);
        builder.responseType(BaseOrder.class);
        return request(builder.build());
    }

    @Override
    public Observable<Boolean> changeInstanceStatus(String url, String uId, String key, String p, String instanceId, int bit) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("instanceId", instanceId);
        // bit is sent as an int exactly as given; this class does not interpret it.
        builder.addParameter("bit", bit);
        builder.responseType(Boolean.class);
        return request(builder.build());
    }

    @Override
    public Observable<Boolean> restoreInstanceStatus(String url, String uId, String key, String p, String instanceId) {
        RequestModel.Builder builder = getPostBuilder(url, uId, key, p);
        builder.addParameter("instanceId", instanceId);
        // Carries only instanceId, with no bit value, unlike changeInstanceStatus.
        builder.responseType(Boolean.class);
        return request(builder.build());
    }
}
