/*
 * Configures one OkHttpClient and a chain of RequestInterceptors, then hands each request to a
 * fresh OkHttpCall. Every request method goes through newCall, which rewrites the RequestModel
 * through the interceptors and pairs it with a RequestParser; the call then runs synchronously or
 * on its own thread. A built Network is fixed: newBuilder starts a Builder from its settings, and
 * build creates a separate instance. Cancellation is static because OkHttpCall tracks in-flight
 * calls in one map shared by all Network instances.
 */
package com.ralsalor.mobile.network;

import com.ralsalor.mobile.network.cookie.NetworkCookieJar;
import com.ralsalor.mobile.network.exception.NetworkException;
import com.ralsalor.mobile.network.https.Https;
import com.ralsalor.mobile.network.https.TrustAllHostnameVerifier;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Sends {@link RequestModel}s over OkHttp. Each request first passes the request interceptors in
 * order, then goes out with the client's settings (timeouts, dns, TLS, network interceptors).
 */
public class Network {

    final OkHttpClient client;
    final boolean debugMode;
    final Converter converter;
    final List<RequestInterceptor> interceptors;
    final long connectTimeoutMillis;
    final long readTimeoutMillis;

    private Network(Builder builder) {
        client = builder.okBuilder.build();
        debugMode = builder.debugMode;
        converter = builder.converter;
        // The list is copied, so interceptors added to the Builder after build don't reach this
        // Network.
        interceptors = new ArrayList<>(builder.interceptors);
        // Timeouts are read back from the built client, so OkHttp's defaults show here too when
        // the Builder set none.
        connectTimeoutMillis = client.connectTimeoutMillis();
        readTimeoutMillis = client.readTimeoutMillis();
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Cancels every running or queued request whose model carries this tag.
     */
    public static void cancel(Object tag) {
        OkHttpCall.cancelTag(tag);
    }

    public <T> ResponseModel<T> request(RequestModel model) throws NetworkException {
        return this.<T>newCall(model).execute();
    }

    public <T> void request(RequestModel model, Callback<T> callback) {
        this.<T>newCall(model).execute(callback);
    }

    public <T> ResponseModel<T> get(String url, Map<String, ?> params, Type responseType) throws NetworkException {
        return request(RequestModel.get(url).addUrlParameters(params).responseType(responseType).build());
    }

    @SuppressWarnings("unchecked")
    public <T> ResponseModel<T> download(RequestModel model, File dest) throws NetworkException {
        // The type parameter is unchecked: download always yields a ResponseModel of File, cast to
        // the caller's T through a wildcard.
        return (ResponseModel<T>) (ResponseModel<?>) newCall(model).download(dest);
    }

    public void download(RequestModel model, File dest, FileCallback callback) {
        newCall(model).download(dest, callback);
    }

    public void download(String url, File dest, FileCallback callback) {
        // A plain GET with no parameters, headers or tag; the interceptors still run on it in
        // newCall.
        download(RequestModel.get(url).build(), dest, callback);
    }

    private <T> HttpCall<T> newCall(RequestModel model) {
        // Each interceptor gets the previous one's output. Example: with A adding a header and B
        // signing, B sees A's header; swapping them would sign without it.
        for (RequestInterceptor interceptor : interceptors) {
            model = interceptor.intercept(model);
        }
        return new OkHttpCall<>(new RequestParser(model, this), this);
    }

    public static class Builder {
        private final OkHttpClient.Builder okBuilder;
        private boolean debugMode;
        private Converter converter;
        private final List<RequestInterceptor> interceptors = new ArrayList<>();

        public Builder() {
            okBuilder = new OkHttpClient.Builder();
        }

        Builder(Network network) {
            // OkHttpClient.newBuilder keeps the client's settings and shares its connection pool
            // and dispatcher with the client built from it.
            okBuilder = network.client.newBuilder();
            debugMode = network.debugMode;
            converter = network.converter;
            // The interceptors are copied, so adding more extends this list without touching the
            // source Network.
            interceptors.addAll(network.interceptors);
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder connectTimeout(long millis) {
            okBuilder.connectTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder readTimeout(long millis) {
            okBuilder.readTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder writeTimeout(long millis) {
            okBuilder.writeTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder dns(okhttp3.Dns dns) {
            okBuilder.dns(dns);
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
            okBuilder.sslSocketFactory(factory, trustManager);
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            okBuilder.hostnameVerifier(verifier);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            okBuilder.addNetworkInterceptor(interceptor);
            return this;
        }

        /**
         * These interceptors rewrite the RequestModel in newCall before parsing, unlike
         * addNetworkInterceptor, which OkHttp runs on the outgoing request.
         */
        public Builder addInterceptor(RequestInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder converter(Converter converter) {
            this.converter = converter;
            return this;
        }

        public Builder setCookieJar(NetworkCookieJar cookieJar) {
            okBuilder.cookieJar(cookieJar);
            return this;
        }

        /** true: accept every certificate and host name. */
        public Builder trustAllCerts(boolean trust) {
            if (trust) {
                Https.SSLConfig config = Https.getSslConfig(null);
                okBuilder.sslSocketFactory(config.sslSocketFactory, config.trustManager);
                okBuilder.hostnameVerifier(new TrustAllHostnameVerifier());
            }
            return this;
        }

        public Network build() {
            return new Network(this);
        }
    }
}
