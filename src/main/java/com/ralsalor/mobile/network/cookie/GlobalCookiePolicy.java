/*
 * Always matches, so MemoryCookieCache.get returns every unexpired cookie for any URL, whatever
 * its domain.
 */
package com.ralsalor.mobile.network.cookie;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 全局通用Cookie，Domain内的所有地址均使用CookieCache内的所有Cookie
 */
public class GlobalCookiePolicy extends CookiePolicy {

    @Override
    protected boolean matches(Cookie cookie, HttpUrl url) {
        return true;
    }

}
