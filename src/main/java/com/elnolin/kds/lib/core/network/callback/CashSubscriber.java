/*
 * Cash-side subscriber that checks the response's own isSucess flag before calling back. A
 * successful response goes to onSuccess; any other is turned into an ApiException carrying the
 * response's error code and message and passed to onFail.
 */
package com.elnolin.kds.lib.core.network.callback;

import com.elnolin.kds.lib.core.exception.ApiException;
import com.elnolin.kds.lib.core.network.entity.CashApiResponse;

/**
 * desc 收银专用观察者 , 在进行 ApiCallback 回调前 , 先判断请求结果是否成功 , 然后进行回调 <br>
 */
public class CashSubscriber<T extends CashApiResponse> extends ApiCallbackSubscriber<T> {
    public CashSubscriber(ApiCallback<T> callback) {
        super(callback);
    }

    @Override
    public void onNext(T response) {
        this.data = response;
        if (data.isSucess()) {
            callback.onSuccess(this.data);
        } else {
            ApiException apiException = new ApiException(new Exception(response.getMessage()), response.getErrorCode(), response.getMessage());
            callback.onFail(apiException);
        }
    }
}
