/*
 * Pairs a rewritten request URL with the host name that URL originally addressed.
 */
package com.ralsalor.mobile.network.httpdns;

import com.ralsalor.mobile.network.httpdns.model.DomainInfo;
import com.ralsalor.mobile.network.httpdns.model.IpInfo;

/**
 * http dns info
 */
public class HttpDnsInfo {
    public String url = null;
    public String host = "";

    HttpDnsInfo(String url, String host) {
        this.url = url;
        this.host = host;
    }

    static HttpDnsInfo create(String originalUrl, String originalHost, String newHost) {
        String newUrl;
        if (originalUrl == null) {
            newUrl = null;
        } else {
            // replaceFirst treats originalHost as a regex; an ordinary host still matches itself,
            // and only its first occurrence in the URL changes.
            newUrl = originalUrl.replaceFirst(originalHost, newHost);
        }

        return new HttpDnsInfo(newUrl, originalHost);
    }

    static HttpDnsInfo[] create(String originalUrl, String originalHost, DomainInfo domainInfo) {
        if (domainInfo == null)
            return null;
        IpInfo[] ipInfos = domainInfo.getIpInfos();
        if (ipInfos == null || ipInfos.length == 0)
            return null;

        HttpDnsInfo[] httpDnsInfos = new HttpDnsInfo[ipInfos.length];
        for (int i = 0; i < ipInfos.length; i++) {
            String newUrl;
            if (originalUrl == null) {
                newUrl = null;
            } else {
                newUrl = originalUrl.replaceFirst(originalHost, ipInfos[i].getId());
            }
            httpDnsInfos[i] = new HttpDnsInfo(newUrl, originalHost);
        }
        return httpDnsInfos;
    }
}
