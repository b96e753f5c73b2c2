/*
 * Network.newCall feeds each interceptor the previous one's result; return a rewritten model, for
 * example through newBuilder.
 */
package com.ralsalor.mobile.network;

/**
 * Rewrites a request before it is sent. Interceptors run in the order they were added.
 */
public interface RequestInterceptor {

    RequestModel intercept(RequestModel model);
}
