/*
 * Passes each request down the chain unchanged and returns the response, timing the call in
 * nanoseconds and peeking up to 1 MiB of the body without consuming it.
 */
package com.elnolin.kds.library.core.framework.net.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        response.peekBody(1024 * 1024);
        return response;
    }
}
