/*
 * Subscriber tied to a BaseView: data goes to onSuccess, completion hides the view's progress
 * dialog, and each error is sent to a forced login, to onFailure, or rethrown.
 */
package com.elnolin.kds.library.core.framework.net.api;

import com.elnolin.kds.library.core.framework.net.api.exception.ResponseError;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseException;
import com.elnolin.kds.library.sdk.android.BaseView;

import rx.Subscriber;

/**
 * 默认callback
 *
 * 1、系统发生了错误，提示系统异常
 * 2、业务发生了错误，业务throw Exception or ResponseError bean （优先根据服务器Message处理），都走onFailure
 */
public abstract class RequestCallback<T> extends Subscriber<T> {

    private BaseView view;

    public RequestCallback(BaseView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
        view.hideProgressDialog();

    }

    @Override
    public final void onError(Throwable throwable) {
        if (throwable instanceof ResponseException) {
            ResponseException responseException = (ResponseException) throwable;
            // The one special code sends the view to login instead of onFailure; every other
            // server code goes to onFailure.
            switch (responseException.getErrorCode()) {
                case "ERR_PUB200002":
                    view.forceLogin();
                    break;
                default:
                    onFailure(throwable);
            }
        } else if (throwable instanceof ResponseError) {
            onFailure(throwable);
        } else {
            // Any error that is neither response type escapes as a wrapped RuntimeException
            // instead of reaching onFailure.
            throw new RuntimeException(throwable);
        }
    }


    protected abstract void onSuccess(T t);

    /**
     * Default failure handling passes the error to the view; subclasses may override it.
     */
    protected void onFailure(Throwable e) {
        view.onResponseError(e);
    }
}
