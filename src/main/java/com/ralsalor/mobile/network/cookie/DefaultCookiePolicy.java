/*
 * Never matches, so in MemoryCookieCache only Cookie.matches(url) decides which cookies are
 * returned.
 */
package com.ralsalor.mobile.network.cookie;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie作用范围为Domain，不实现筛选
 */
public class DefaultCookiePolicy extends CookiePolicy {

    @Override
    protected boolean matches(Cookie cookie, HttpUrl url) {
        return false;
    }
}
