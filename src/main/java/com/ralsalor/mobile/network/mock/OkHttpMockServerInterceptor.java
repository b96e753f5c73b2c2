/*
 * Routes each OkHttp request through a DefaultDispatcher built from the given Converter; a
 * non-null mock response is returned without reaching the network, and null lets chain.proceed
 * continue.
 */
package com.ralsalor.mobile.network.mock;

import com.ralsalor.mobile.network.Converter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpMockServerInterceptor implements Interceptor {

	private Dispatcher dispatcher;

	public OkHttpMockServerInterceptor(Converter converter) {
		this.dispatcher = new DefaultDispatcher(converter);
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Response response = dispatcher.dispatch(request);
		return response != null ? response : chain.proceed(request);
	}
}
