/*
 * Gives OkHttp cookies an identity built from name, domain, path and the secure and host-only
 * flags. Sets and maps therefore treat a cookie with a new value or expiry as the same entry.
 */
package com.ralsalor.mobile.network.cookie;

import okhttp3.Cookie;

/**
 * Wraps a cookie so that cookies with the same name, domain, path, secure and host-only flags are
 * equal: a newer one replaces the older one in a set.
 */
class IdentifiableCookie {

    private final Cookie cookie;

    IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    Cookie getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        // Also false for null, since instanceof is false for null.
        if (!(other instanceof IdentifiableCookie)) {
            return false;
        }
        Cookie that = ((IdentifiableCookie) other).cookie;
        return that.name().equals(cookie.name()) && that.domain().equals(cookie.domain())
                && that.path().equals(cookie.path()) && that.secure() == cookie.secure()
                && that.hostOnly() == cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal wrappers always get the same hash.
        // Each flag adds 0 when set and 1 when not.
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
