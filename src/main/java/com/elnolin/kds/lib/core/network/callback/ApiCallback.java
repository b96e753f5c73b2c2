/*
 * Defines the three hooks a request reports to: onSuccess with the response, onFail with a
 * BaseException, and onComplete after either.
 */
package com.elnolin.kds.lib.core.network.callback;

import com.elnolin.kds.lib.core.exception.BaseException;

public abstract class ApiCallback<T> {
    /**
     * 请求数据成功
     */
    public abstract void onSuccess(T response);

    /**
     * 请求数据失败
     */
    public abstract void onFail(BaseException exception);

    /**
     * 请求数据完成 无论成功或失败最后都会回调
     */
    public abstract void onComplete();
}
