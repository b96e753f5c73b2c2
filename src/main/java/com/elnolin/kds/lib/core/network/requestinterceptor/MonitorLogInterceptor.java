/*
 * Wraps each exchange so that failures are reported to MonitorHelper under the request url, while
 * the outcome itself reaches the caller unchanged.
 */
package com.elnolin.kds.lib.core.network.requestinterceptor;

import com.elnolin.kds.lib.core.util.MonitorHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor that reports failed exchanges (an IO error or an HTTP error status) with
 * their url to the monitor.
 */
public class MonitorLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            MonitorHelper.uploadCustomData(request.url().toString(), String.valueOf(e));
            // Rethrown after reporting, so the call still fails for the caller as it would without
            // this interceptor.
            throw e;
        }
        // isSuccessful covers 200 to 299. A 404 answer with the message "Not Found" is reported as
        // "404 Not Found" and is still returned.
        if (!response.isSuccessful()) {
            MonitorHelper.uploadCustomData(request.url().toString(), response.code() + " " + response.message());
        }
        return response;
    }
}
