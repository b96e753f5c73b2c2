/*
 * Describes the handle for one request: it can be started asynchronously with a callback, or
 * synchronously for the full response or just its entity, and it can be cancelled or asked for its
 * request model.
 */
package com.ralsalor.mobile.network.call;

import com.ralsalor.mobile.network.Callback;
import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.ResponseModel;
import com.ralsalor.mobile.network.exception.NetworkException;

/**
 * 用于控制请求行为的接口
 *
 * @param <T> 请求返回的实体类类型
 */
public interface Call<T> extends Cloneable {
    /**
     * 异步请求
     *
     * @param callback 请求回调
     */
    void enqueue(Callback<T> callback);

    /**
     * 同步请求
     */
    ResponseModel<T> request() throws NetworkException;

    T requestSimple() throws NetworkException;

    /**
     * 取消请求，异步请求时如果该请求已经加入消息队列，则该请求会被取消
     */
    void cancel();

    RequestModel getRequestModel();
}
