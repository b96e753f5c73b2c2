/*
 * Keeps a global mock on/off flag and a static map from URL keys to MockResponse objects; callers
 * register entries with createMockResponse, and package code looks them up by full URL, then by
 * path.
 */
package com.ralsalor.mobile.network.mock;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class HttpMock {

	private static boolean enableMock;
	private static final Map<String, MockResponse> MOCK_MAP = new HashMap<>();

	public static void enableMock(boolean enableMock) {
		HttpMock.enableMock = enableMock;
	}

	public static boolean isEnableMock() {
		return enableMock;
	}

	static MockResponse get(HttpUrl url) {
		if (url == null) {
			return null;
		}
		String fullUrl = url.toString();
		MockResponse response = MOCK_MAP.get(fullUrl);
		// For https the '/' search starts at index 8, just past "://", so the fallback key is the
		// path plus any query.
		if (response == null) {
			// 完整url未命中时，再用去掉scheme和host后的路径查找
			String pathUrl = fullUrl.substring(fullUrl.indexOf('/', url.scheme().length() + 3));
			response = MOCK_MAP.get(pathUrl);
		}
		return response;
	}

	/**
	 * 创建url对应的mock返回结果
	 * 如果以%打头，则去掉开头的%后再作为key
	 *
	 * @param url url
	 * @return {@link MockResponse}
	 */
	public static MockResponse createMockResponse(String url) {
		MockResponse response = new MockResponse();
		if (url.startsWith("%")) {
			url = url.substring(1);
		}
		// Registering the same key again replaces its earlier response.
		MOCK_MAP.put(url, response);
		return response;
	}
}
