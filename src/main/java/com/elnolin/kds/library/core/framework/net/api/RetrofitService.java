/*
 * Builds one shared OkHttp client and Retrofit instance on first use and hands out a proxy for
 * each service interface, wrapping the Retrofit implementation in a ResponseErrorProxy handler.
 * The base URL lives in a static field set by the constructor and is read only when Retrofit is
 * first built. So getInstance with the right URL must run before the first getService, and a later
 * URL does not change the built instance.
 */
package com.elnolin.kds.library.core.framework.net.api;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.elnolin.kds.library.core.bussiness.system.KBuildConfig;
import com.elnolin.kds.library.core.framework.net.api.interceptor.RequestSignInterceptor;
import com.elnolin.kds.library.core.framework.net.api.interceptor.UserInfoInterceptor;
import com.elnolin.kds.library.core.framework.net.api.proxy.ResponseErrorProxy;
import com.elnolin.kds.library.core.framework.plugin.BaseSerivce;

import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 获取 Retrofit interface的代理对象
 */

public class RetrofitService implements BaseSerivce {

    private static RetrofitService instance;
    public final static int CONNECT_TIMEOUT_MILLIS = 5000;
    public final static int READ_TIMEOUT_MILLIS = 5000;

    private static final Object mRetrofitLock = new Object();
    /**
     * Volatile so the unlocked first check in the double-checked build sees a fully built
     * instance.
     */
    private static volatile Retrofit sRetrofit;
    private static OkHttpClient sOkHttpClient;

    private static String baseUlr = "";

    /**
     * One proxy per service interface, filled by getService and emptied by clearService.
     */
    private static ConcurrentHashMap<Class<?>, Object> mCache = new ConcurrentHashMap<>();

    /**
     * Overwrites the static base URL shared by all instances, even when a singleton already
     * exists.
     */
    public RetrofitService(String baseUrl) {
        RetrofitService.baseUlr = baseUrl;
    }

    private static Retrofit getRetrofit() {

        if (sRetrofit == null) {
            synchronized (mRetrofitLock) {
                if (sRetrofit == null) {

                    OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

                    // Application interceptors run in the order added, so the debug logging
                    // interceptor added below sees requests after the user-info and signing
                    // interceptors have changed them.
                    httpClientBuilder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                            .readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                            // 用户信息拦截器
                            .addInterceptor(new UserInfoInterceptor())
                            .addInterceptor(new RequestSignInterceptor());

                    if (KBuildConfig.DEBUG) {
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        httpClientBuilder.addInterceptor(loggingInterceptor);
                        // 接入 stetho 调试工具
                        httpClientBuilder.addNetworkInterceptor(new StethoInterceptor());
                    }

                    sOkHttpClient = httpClientBuilder.build();

                    // The RxJava adapter lets interface methods return Observables, and Gson
                    // converts the bodies.
                    sRetrofit = new Retrofit.Builder()
                            .client(sOkHttpClient)
                            .baseUrl(baseUlr)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(new Gson()))
                            .build();

                }
            }
        }
        return sRetrofit;
    }

    public static RetrofitService getInstance(String baseUlr) {
        if (instance == null) {
            synchronized (RetrofitService.class) {
                if (instance == null) {
                    instance = new RetrofitService(baseUlr);
                }
            }
        }
        return instance;
    }

    public static <T> T getService(Class<T> service) {
        // Locking on the interface class lets different services be created in parallel, while two
        // threads asking for the same interface share one cached proxy.
        synchronized (service) {
            T retrofitService = (T) mCache.get(service);
            if (retrofitService == null) {
                retrofitService = getInstance(baseUlr).getProxy(service);
                mCache.put(service, retrofitService);
            }
            return retrofitService;
        }
    }

    private <T> T getProxy(final Class<T> service) {
        // Calls on the returned proxy go through ResponseErrorProxy, which is built with the real
        // Retrofit implementation.
        final T retrofit = getRetrofit().create(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(),
                new Class[]{service},
                new ResponseErrorProxy(retrofit));
    }


    /**
     * Drops only the cached proxies; the Retrofit instance and client stay, so the next getService
     * wraps the same Retrofit again.
     */
    public void clearService() {
        mCache.clear();
    }

    @Override
    public void unRegister() {
        clearService();
    }
}
