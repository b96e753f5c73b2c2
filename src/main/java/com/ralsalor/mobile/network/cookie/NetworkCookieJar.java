package com.ralsalor.mobile.network.cookie;

import okhttp3.CookieJar;

/**
 * clear all netcoolie from cookie cache;
 */
public interface NetworkCookieJar extends CookieJar {
    /**
     * 从Cookie缓存中清除所有Cookie
     */
    void clearCoolieFromCache();

}
