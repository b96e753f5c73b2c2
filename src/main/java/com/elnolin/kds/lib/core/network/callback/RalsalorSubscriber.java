/*
 * Gateway-side subscriber for ApiResponse results. onNext stores the response, then calls
 * onSuccess when isSuccess is true. Otherwise it builds an ApiException from getErrorCode and
 * getMessage and hands it to onFail.
 */
package com.elnolin.kds.lib.core.network.callback;

import com.elnolin.kds.lib.core.exception.ApiException;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;

/**
 * desc 网关专用观察者 , 在进行 ApiCallback 回调前 , 先判断请求结果是否成功 , 然后进行回调 <br>
 */
public class RalsalorSubscriber<T extends ApiResponse> extends ApiCallbackSubscriber<T> {
    public RalsalorSubscriber(ApiCallback<T> callback) {
        super(callback);
    }

    @Override
    public void onNext(T response) {
        this.data = response;
        if (data.isSuccess()) {
            callback.onSuccess(this.data);
        } else {
            ApiException apiException = new ApiException(new Exception(response.getMessage()), response.getErrorCode(), response.getMessage());
            callback.onFail(apiException);
        }
    }
}
