/*
 * Connects the OkHttp cookie callbacks to a CookieCache. Responses add their cookies under their
 * url, and requests get the cookies the cache selects using this jar's single DefaultCookiePolicy.
 */
package com.ralsalor.mobile.network.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies servers set in a {@link CookieCache} and sends back those that match a url.
 */
public class DefaultNetworkCookieJar implements NetworkCookieJar {

    private final CookieCache cache;
    private final CookiePolicy policy = new DefaultCookiePolicy();

    public DefaultNetworkCookieJar(CookieCache cache) {
        this.cache = cache;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cache.get(url, policy);
    }

    @Override
    public void clearCoolieFromCache() {
        // Empties the whole cache, not just the cookies of one url.
        cache.clear();
    }
}
