/*
 * Holds a host, its addresses and the System.currentTimeMillis time of the lookup. The cache
 * manager compares that time with the current clock to age entries. getIpInfos returns the stored
 * array itself.
 */
package com.ralsalor.mobile.network.httpdns.model;

/**
 * The addresses of a host and when they were resolved.
 */
public class DomainInfo {

    private final String host;
    private final IpInfo[] ipInfos;
    private final long resolvedAtMillis;

    public DomainInfo(String host, IpInfo[] ipInfos, long resolvedAtMillis) {
        this.host = host;
        this.ipInfos = ipInfos;
        this.resolvedAtMillis = resolvedAtMillis;
    }

    public String getHost() {
        return host;
    }

    public IpInfo[] getIpInfos() {
        return ipInfos;
    }

    public long getResolvedAtMillis() {
        return resolvedAtMillis;
    }
}
