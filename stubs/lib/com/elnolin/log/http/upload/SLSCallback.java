package com.elnolin.log.http.upload;

/**
 * Stand-in for the log upload SDK: the result of an upload.
 */
public abstract class SLSCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailed(String errorCode, String errorMessage);

    public abstract void onUnauthorized();
}
