package com.ralsalor.mobile.network.mock;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Hook for the mock interceptor. A null result lets the request continue to the real network.
 */
public interface Dispatcher {

	/**
	 * 如果返回null，则使用正常流程，否则使用mock数据，覆盖正常返回
	 * @param request {@link Request}
	 * @return null/{@link Response}
	 */
	Response dispatch(Request request) throws IOException;
}
