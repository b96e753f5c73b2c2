/*
 * Keeps cookies in memory in a concurrent set of IdentifiableCookie wrappers, so set equality is
 * whatever IdentifiableCookie defines. Lookups and listings also purge expired cookies as they
 * iterate. A cookie is returned when either the policy or the cookie's own URL rules accept it.
 */
package com.ralsalor.mobile.network.cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieCache implements CookieCache {
    /**
     * Backed by ConcurrentHashMap, so iteration and iterator.remove() can run while other threads
     * add or remove cookies.
     */
    private Set<IdentifiableCookie> cookies = Collections.newSetFromMap(new ConcurrentHashMap<IdentifiableCookie, Boolean>());

    @Override
    public List<Cookie> get(HttpUrl url, CookiePolicy policy) {
        List<Cookie> matchedCookies = new ArrayList<>();
        Iterator<IdentifiableCookie> iterator = cookies.iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next().getCookie();
            if (isExpired(cookie)) {
                iterator.remove();
            } else if (policy.matches(cookie, url) || cookie.matches(url)) {
                matchedCookies.add(cookie);
            }
        }
        return matchedCookies;
    }

    @Override
    public List<Cookie> getAll() {
        List<Cookie> allCookies = new ArrayList<>();
        Iterator<IdentifiableCookie> iterator = cookies.iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next().getCookie();
            if (isExpired(cookie)) {
                iterator.remove();
            } else {
                allCookies.add(cookie);
            }
        }
        return allCookies;
    }

    @Override
    public void add(HttpUrl url, List<Cookie> cookies) {
        if (cookies == null) {
            return;
        }
        Set<IdentifiableCookie> newCookies = new HashSet<>(cookies.size());
        for (Cookie cookie : cookies) {
            newCookies.add(new IdentifiableCookie(cookie));
        }
        // Remove first because Set.addAll keeps an existing equal element; without this step, an
        // updated cookie would not replace the stored one.
        this.cookies.removeAll(newCookies);
        this.cookies.addAll(newCookies);
    }

    @Override
    public void remove(Collection<Cookie> cookies) {
        Set<IdentifiableCookie> deletedCookies = new HashSet<>(cookies.size());
        for (Cookie cookie : cookies) {
            deletedCookies.add(new IdentifiableCookie(cookie));
        }
        this.cookies.removeAll(deletedCookies);
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    private static boolean isExpired(Cookie cookie) {
        // Compares expiresAt, in epoch milliseconds, with the current time; a cookie that expires
        // exactly now still counts as live.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

}
