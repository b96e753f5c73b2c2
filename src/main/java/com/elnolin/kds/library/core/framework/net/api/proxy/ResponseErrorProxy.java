/*
 * Serves as the InvocationHandler of a dynamic proxy around a service object whose methods return
 * Observables. Each call is deferred so that the real method runs on subscription. Timeouts,
 * unknown hosts and connection failures are retried up to three times, one second apart. HTTP,
 * JSON and all other errors are wrapped in a ResponseError with a code and passed downstream
 * without retry.
 */
package com.elnolin.kds.library.core.framework.net.api.proxy;

import com.google.gson.JsonParseException;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import rx.Observable;
import rx.functions.Func1;

import static com.elnolin.kds.library.core.framework.net.api.exception.ResponseCode.HTTP_JSONPARES_ERROR;
import static com.elnolin.kds.library.core.framework.net.api.exception.ResponseCode.HTTP_STATUS_ERROR;
import static com.elnolin.kds.library.core.framework.net.api.exception.ResponseCode.HTTP_UNKNOWN_ERROR;
import static com.elnolin.kds.library.core.framework.net.api.exception.ResponseCode.NET_ERROR;

/**
 * Define a Proxy For Http  Response.
 * custom  retryWhen  Op  for  Http Response.
 */

public class ResponseErrorProxy implements InvocationHandler {

    public static final String TAG = ResponseErrorProxy.class.getSimpleName();

    //  Default  retry count.
    private final int maxRetries = 3;
    private final int retryDelayMillis = 1000;

    private Object mProxyObject;


    public ResponseErrorProxy(Object t) {
        mProxyObject = t;
    }


    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) {

        // Starting from just(null) and flatMap makes method.invoke run at subscription time, so
        // each resubscription by retryWhen invokes the method again and issues a fresh request.
        Observable<?> observable =
                Observable.just(null)
                        .flatMap(new Func1<Object, Observable<?>>() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public Observable<?> call(Object o) {
                                Observable<?> result = null;
                                try {
                                    result = (Observable<?>) method.invoke(mProxyObject, args);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return result;
                            }
                        })
                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(Observable<? extends Throwable> observable) {
                                // The counter sits in an array so the inner anonymous class can
                                // increment it; a new one is created each time retryWhen calls
                                // this function, so attempts are counted per subscription.
                                final int[] attempts = {0};
                                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Throwable throwable) {
                                        Observable data;
                                        if ((throwable instanceof SocketTimeoutException ||
                                                throwable instanceof UnknownHostException ||
                                                throwable instanceof java.net.ConnectException)) {
                                            // Pre-increment means failures 1, 2 and 3 each
                                            // schedule a one-second timer whose emission triggers
                                            // resubscription; the fourth failure yields NET_ERROR
                                            // instead, so at most four tries run.
                                            if (++attempts[0] <= maxRetries) {
                                                FLog.e("OkHttp", "error retry " + attempts[0], throwable);
                                                data = Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                                            } else {
                                                // NET_ERROR has the same value, 11000, as
                                                // HTTP_STATUS_ERROR, so the code alone does not tell
                                                // these two cases apart.
                                                data = Observable.error(new ResponseError(NET_ERROR, "连接服务器超时，请稍候重试！", throwable));
                                            }
                                        } else if (throwable instanceof HttpException) {
                                            // Neither a timeout nor a network error. Throw the throwable downstream.
                                            HttpException httpException = (HttpException) throwable;
                                            // The message joins status code and reason with no
                                            // separator, e.g. 404 and Not Found give 404Not Found.
                                            data = Observable.error(new ResponseError(HTTP_STATUS_ERROR, httpException.code() + httpException.message(), throwable));
                                        } else if (throwable instanceof JsonParseException) {
                                            data = Observable.error(new ResponseError(HTTP_JSONPARES_ERROR, "data " + " error", throwable));
                                        } else {
                                            data = Observable.error(new ResponseError(HTTP_UNKNOWN_ERROR, "unknown network error", throwable));
                                        }

                                        // Returning an error Observable ends retrying, and
                                        // subscribers receive that error; returning a timer value
                                        // resubscribes.
                                        return data;

                                    }
                                });
                            }
                        });
        // The Observable is cold: nothing runs until it is subscribed.
        return observable;

    }

}
