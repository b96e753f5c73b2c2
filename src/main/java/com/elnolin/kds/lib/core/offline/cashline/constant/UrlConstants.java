/*
 * Format strings for addresses on the cash register server. Each one takes the host and then the
 * port first, and the md5 and download forms add a filename third.
 */
package com.elnolin.kds.lib.core.offline.cashline.constant;

public class UrlConstants {
    public static final String SERVER_ROOT_URL_FMT = "http://%s:%s/elnolin/";
    public static final String SERVER_ROOT_URL_HTTPS = "https://%s:%s/elnolin/";
    public static final String MD5_FORMAT = "http://%s:%s/elnolin/.md5?filename=%s";

    /**
     * Takes six arguments in this order: host, port, the port to test, mac address, version and
     * ip.
     */
    public static final String NET_WORK_UTILS_URL_WITH_PORT = "http://%s:%s/elnolin/.cash_register?m=test_connection_port&port=%s&macAddr=%s&ver=%s&ip=%s";
    public static final String DOWNLOAD_FORMAT = "http://%s:%s/elnolin/.download?filename=%s";
}
