/*
 * Extra rule that decides whether a stored cookie may be sent to a URL.
 */
package com.ralsalor.mobile.network.cookie;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie的作用范围，用来从CookieCache中筛选需要使用的Cookie
 */
public abstract class CookiePolicy {
    protected abstract boolean matches(Cookie cookie, HttpUrl url);
}
