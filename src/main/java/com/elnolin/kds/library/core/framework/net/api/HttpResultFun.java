/*
 * Rx map step that unwraps an HttpResult into its data and turns any non-success code into a
 * thrown exception, so the subscriber's onError receives it.
 */
package com.elnolin.kds.library.core.framework.net.api;

import android.util.Log;

import com.elnolin.kds.library.core.framework.net.api.bean.HttpResult;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseCode;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseError;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseException;
import com.elnolin.library.comm.utils.EmptyUtils;

import rx.functions.Func1;

/**
 * 网络请求结果封装处理
 */
public class HttpResultFun<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> httpResult) {
        Log.e("TAG", "HttpResultFun");

        // code 为 1 表示成功
        if (httpResult.getCode() != ResponseCode.APiCode.SUCCEED) {
            String message;
            // Prefers the specific error message and falls back to the general message when it is
            // empty.
            if (EmptyUtils.isNotEmpty(httpResult.getErrorMessage())) {
                message = httpResult.getErrorMessage();
            } else {
                message = httpResult.getMessage();
            }
            String errorCode = httpResult.getErrorCode();
            // A server error code yields a ResponseException that callbacks can switch on; without
            // one, a ResponseError carrying SYSTEM_RETURN_ERROR is thrown.
            if (EmptyUtils.isNotEmpty(errorCode)) {
                throw new ResponseException(errorCode, message);
            } else {
                throw new ResponseError(DefaultConfig.SYSTEM_RETURN_ERROR, message);
            }
        }
        return httpResult.getData();
    }
}
