/*
 * Holds one resolved DomainInfo per host in a concurrent map, so lookups and refreshes can run on
 * different threads. getExpiredHosts and isOverdue both measure an entry's age against the current
 * clock.
 */
package com.ralsalor.mobile.network.httpdns.cache;

import com.ralsalor.mobile.network.httpdns.HttpDnsConfig;
import com.ralsalor.mobile.network.httpdns.model.DomainInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of resolved hosts.
 */
public class HttpDnsCacheManager {

    private final Map<String, DomainInfo> cache = new ConcurrentHashMap<>();
    private final HttpDnsConfig config;

    public HttpDnsCacheManager(HttpDnsConfig config) {
        this.config = config;
    }

    public DomainInfo get(String host) {
        return host == null ? null : cache.get(host);
    }

    public void put(DomainInfo info) {
        // Keyed by the info's host, so a new lookup replaces the older entry. A null host throws,
        // since ConcurrentHashMap rejects null keys.
        cache.put(info.getHost(), info);
    }

    /** Hosts resolved more than the given number of seconds ago. */
    public List<String> getExpiredHosts(int seconds) {
        List<String> hosts = new ArrayList<>();
        // For example, seconds = 600 collects hosts resolved more than 600000 ms before now. The
        // 1000L keeps the product a long.
        long limit = System.currentTimeMillis() - seconds * 1000L;
        for (DomainInfo info : cache.values()) {
            if (info.getResolvedAtMillis() < limit) {
                hosts.add(info.getHost());
            }
        }
        return hosts;
    }

    /**
     * True when the entry is older than the refresh period plus the config's overdue allowance
     * (seconds), so it should not be used any more.
     */
    public boolean isOverdue(DomainInfo info, int periodSeconds) {
        long age = System.currentTimeMillis() - info.getResolvedAtMillis();
        // For example, a period of 600 and an allowance of 60 make an entry overdue once it is
        // older than 660000 ms.
        return age > (periodSeconds + config.overdueAllowRange) * 1000L;
    }
}
