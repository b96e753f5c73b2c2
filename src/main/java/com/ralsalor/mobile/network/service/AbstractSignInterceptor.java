/*
 * Signs signable requests: it merges URL, body and common parameters with a fresh timestamp,
 * hashes them in sorted key order with a secret, and rebuilds the request with the common headers,
 * common parameters, timestamp and signature. Subclasses supply the secret and the common
 * parameter source; a null source leaves the request untouched.
 */
package com.ralsalor.mobile.network.service;

import com.ralsalor.mobile.network.RequestInterceptor;
import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.sdk.util.MD5Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class AbstractSignInterceptor implements RequestInterceptor {

	private static final String EXCLUDE_SIGN_HEADER = "SignExclude";

	@Override
	public RequestModel intercept(RequestModel model) {
		if (!model.isSignable()) {
			return model;
		}
		AbstractHttpParams commonParams = getCommonParams();
		if (commonParams == null) {
			return model;
		}

		//公共参数
		Map<String, String> appParams = commonParams.getParams();
		//url参数
		Map<String, String> urlParams = model.getUrlParameters();
		Map<String, String> bodyParams = model.getParameters();
		Map<String, String> requestSignParams = new HashMap<>();

		if (urlParams != null) {
			requestSignParams.putAll(urlParams);
		}
		if (bodyParams != null) {
			requestSignParams.putAll(bodyParams);
		}
		// Common parameters go in last, so they win over request parameters with the same key.
		requestSignParams.putAll(appParams);

		// The same timestamp string is both signed and sent, so both must come from this one
		// value.
		String timestamp = String.valueOf(System.currentTimeMillis());
		requestSignParams.put("timestamp", timestamp);
		requestSignParams.put("sign_method", "md5");

		String excludeSignKey = model.header(EXCLUDE_SIGN_HEADER);
		Set<String> excludeSets = null;
		if (excludeSignKey != null) {
			// A header value such as "a, b" yields the exclusion set {a, b}.
			excludeSets = Arrays.stream(excludeSignKey.split(","))
					.map(String::trim).collect(Collectors.toSet());
		}
		String signature = signature(requestSignParams, excludeSets);

		RequestModel.Builder requestBuilder = model.newBuilder();
		requestBuilder.addHeaders(commonParams.getHeaders());
		requestBuilder.addUrlParameters(appParams)
				.addUrlParameter("timestamp", timestamp);

		if (model.isPostBody()) {
			//post body的请求
			// 将sign添加到url参数中
			requestBuilder.addUrlParameter("sign", signature);
			requestBuilder.addUrlParameter("sign_method", "md5");
		} else {
			// 将sign添加到请求参数中
			requestBuilder.addParameter("sign", signature)
					.addParameter("sign_method", "md5");
		}
		if (excludeSignKey != null) {
			// The exclusion header is used for signing here and dropped from the outgoing request.
			requestBuilder.removeHeader(EXCLUDE_SIGN_HEADER);
		}

		return requestBuilder.build();
	}

	protected String signature(Map<String, String> params) {
		return signature(params, null);
	}

	/**
	 * Example: params {b=2, a=1, sign=x} with secret S give the plain text "a1b2S"; sign and
	 * appKey keys, excluded keys and null values are skipped, and the MD5 hex is lower-cased. A
	 * null secret returns null.
	 */
	protected String signature(Map<String, String> params, Set<String> excludeSets) {
		String signSecret = signSecret();
		if (signSecret == null) {
			return null;
		}
		String[] keys = params.keySet().toArray(new String[0]);
		Arrays.sort(keys);
		StringBuilder plain = new StringBuilder();
		for (String key : keys) {
			if ("sign".equals(key) || "appKey".equals(key)) {
				continue;
			}
			if (excludeSets != null && excludeSets.contains(key)) {
				continue;
			}
			Object value = params.get(key);
			if (value != null) {
				plain.append(key).append(value);
			}
		}
		plain.append(signSecret);
		return MD5Util.encode(plain.toString()).toLowerCase();
	}

	/**
	 * 返回NULL则表示不需要签名
	 *
	 * @return signSecret
	 */
	protected abstract String signSecret();

	protected abstract AbstractHttpParams getCommonParams();
}
