package com.elnolin.log.http.upload;

/**
 * Stand-in for the log upload SDK: a callback that ignores the results it is not given code for.
 */
public class SimpleSLSCallback<T> extends SLSCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
    }

    @Override
    public void onUnauthorized() {
    }
}
