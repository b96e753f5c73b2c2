/*
 * Contract for a cookie store: look up cookies for a URL, filtered by a CookiePolicy, or list,
 * add, remove or clear them.
 */
package com.ralsalor.mobile.network.cookie;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 缓存Cookie的缓存
 */
public interface CookieCache {
    List<Cookie> get(HttpUrl url, CookiePolicy policy);

    List<Cookie> getAll();

    void add(HttpUrl url, List<Cookie> cookies);

    void remove(Collection<Cookie> cookies);

    void clear();
}
