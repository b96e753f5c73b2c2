/*
 * Adapts an ApiSubscriber stream to an ApiCallback. Each emitted value is stored in data and then
 * passed to onSuccess. An error goes to onFail and then to onComplete, and completion of the
 * stream calls onComplete.
 */
package com.elnolin.kds.lib.core.network.callback;

import com.elnolin.kds.lib.core.exception.BaseException;

public class ApiCallbackSubscriber<T> extends ApiSubscriber<T> {
    protected ApiCallback<T> callback;

    public ApiCallbackSubscriber(ApiCallback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("this callback is Null!");
        }
        this.callback = callback;
    }

    @Override
    protected void onError(BaseException exception) {
        callback.onFail(exception);
        callback.onComplete();
    }

    @Override
    public void onNext(T response) {
        // The response is stored before the callback runs, so getData already returns it while
        // onSuccess executes.
        this.data = response;
        callback.onSuccess(this.data);
    }

    @Override
    public void onComplete() {
        callback.onComplete();
    }


    protected T data;

    public T getData() {
        return data;
    }
}
