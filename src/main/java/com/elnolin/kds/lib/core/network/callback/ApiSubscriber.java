/*
 * Routes every request error to the abstract onError(BaseException). Errors that are already
 * BaseExceptions pass through unchanged; anything else is wrapped in an ApiException with no error
 * code.
 */
package com.elnolin.kds.lib.core.network.callback;

import com.ralsalor.mobile.network.exception.NetworkException;
import com.elnolin.kds.lib.core.exception.ApiException;
import com.elnolin.kds.lib.core.exception.BaseException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request that hands every error on as a {@link BaseException}: a transport failure
 * becomes an ApiException whose cause is the underlying error (connect, timeout, parse ...).
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        // Returns early so an existing error code is not lost in a second wrapping.
        if (e instanceof BaseException) {
            onError((BaseException) e);
            return;
        }
        // A NetworkException is unwrapped to its cause when it has one, but the message still
        // comes from the outer error.
        Throwable cause = e instanceof NetworkException && e.getCause() != null ? e.getCause() : e;
        onError(new ApiException(cause, null, e.getMessage()));
    }

    protected abstract void onError(BaseException exception);
}
