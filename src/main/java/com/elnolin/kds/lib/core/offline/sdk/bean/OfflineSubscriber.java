/*
 * Records an Rx chain's signals in plain fields instead of acting on them, for reading after
 * subscribe returns.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer that keeps the outcome of a (synchronous) chain so the caller can read it right after
 * subscribe: the last value (getResult), the error (getException) and whether the chain completed
 * without error (isSuccess). data is what the caller attached (e.g. its ProcessData).
 */
public class OfflineSubscriber<T> extends DisposableObserver<T> {

    private T data;

    private Object result;

    private Throwable exception;

    private boolean success;

    public OfflineSubscriber() {
    }

    public OfflineSubscriber(T data) {
        this.data = data;
    }

    @Override
    public void onNext(T t) {
        // Each value overwrites the last, so only the final onNext stays.
        result = t;
    }

    @Override
    public void onError(Throwable e) {
        exception = e;
        success = false;
    }

    @Override
    public void onComplete() {
        // success becomes true only here, and only when no error came first; before any terminal
        // signal it reads false, the same as after an error.
        success = exception == null;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public Object getResult() {
        return result;
    }

    public Throwable getException() {
        return exception;
    }
}
