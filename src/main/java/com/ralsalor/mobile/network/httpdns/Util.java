/*
 * Logging and url and host checks for the HttpDns code. log writes only while HttpDnsConfig.debug
 * is on.
 */
package com.ralsalor.mobile.network.httpdns;

import android.util.Log;

import java.util.regex.Pattern;

/**
 * Helpers of the HttpDns package.
 */
public final class Util {

    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static void log(String message) {
        if (HttpDnsConfig.debug) {
            Log.d(HttpDnsConfig.TAG, message);
        }
    }

    /** The host of a url, or null when it has none. */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = start;
        while (end < url.length() && "/:?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return end > start ? url.substring(start, end) : null;
    }

    public static boolean isIPV4(String host) {
        return host != null && IPV4.matcher(host).matches();
    }
}
