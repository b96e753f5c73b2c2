/*
 * OkHttpCall.async invokes these on the request's own background thread; after a failure
 * onResponse receives null, because no model was returned.
 */
package com.ralsalor.mobile.network;

import com.ralsalor.mobile.network.exception.NetworkException;

/**
 * Result of an asynchronous request: onResponse first (the model may be null), then exactly one of
 * onSuccess or onFailure.
 */
public interface Callback<T> {

    void onResponse(ResponseModel<T> response);

    void onSuccess(T data);

    void onFailure(NetworkException e);
}
