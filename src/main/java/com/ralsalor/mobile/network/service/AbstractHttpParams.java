/*
 * Supplies common request parameters and headers: fixed device and protocol defaults are captured
 * once at construction, and each getter returns a fresh map that subclasses complete through the
 * onBuild hooks.
 */
package com.ralsalor.mobile.network.service;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractHttpParams {

	private final Map<String, String> params;

	public AbstractHttpParams() {
		params = new HashMap<String, String>();
		params.put("s_os", "android");
		params.put("s_osv", String.valueOf(Build.VERSION.SDK_INT));
		params.put("s_br", Build.MODEL);
		params.put("format", "json");
		params.put("sign_method", "md5");
		params.put("v", "1.0");
	}

	public Map<String, String> getParams() {
		HashMap<String, String> map = new HashMap<>(16);
		map.putAll(params);
		// The hook runs after the defaults are copied, so a subclass may overwrite any of them.
		onBuildParams(map);
		return map;
	}

	public Map<String, String> getHeaders() {
		HashMap<String, String> map = new HashMap<>(4);
		onBuildHeaders(map);
		return map;
	}

	protected abstract void onBuildParams(Map<String, String> params);

	protected abstract void onBuildHeaders(Map<String, String> header);

}
