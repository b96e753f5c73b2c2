/*
 * Lets cookies cross hosts inside a configured group: a request whose host is in the group gets a
 * cookie when some group host equals the cookie's domain or ends with "." plus that domain.
 */
package com.ralsalor.mobile.network.cookie;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie范围为跨Domain的多个服务器
 * 从{@link CookieCache}中会返回Cookie Domain相同的Cookie
 * 例如Cookie Domain为 a.com，则可以返回的host可以为：b.a.com，c.a.com等
 */
public class SharedCookiePolicy extends CookiePolicy {
    private Set<String> sharedHosts;

    public SharedCookiePolicy(String... hosts) {
        if (hosts != null) {
            sharedHosts = new HashSet<>();
            for (String host : hosts) {
                // A full URL contributes its host, while strings HttpUrl cannot parse, such as
                // bare host names, are kept as given.
                HttpUrl url = HttpUrl.parse(host);
                if (url != null) {
                    sharedHosts.add(url.host());
                } else {
                    sharedHosts.add(host);
                }
            }
        }
    }

    @Override
    protected boolean matches(Cookie cookie, HttpUrl url) {
        if (sharedHosts == null) {
            return false;
        }
        String urlHost = url.host();
        if (sharedHosts.contains(urlHost)) {
            String cookieDomain = cookie.domain();
            for (String host : sharedHosts) {
                // Example: group {b.a.com, c.a.com}, a request to c.a.com and cookie domain a.com;
                // b.a.com ends with .a.com, so it matches.
                if (host.equals(cookieDomain) || host.endsWith("." + cookieDomain)) {
                    return true;
                }
            }
        }
        return false;
    }
}
