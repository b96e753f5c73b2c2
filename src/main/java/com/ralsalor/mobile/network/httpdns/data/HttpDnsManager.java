/*
 * Serves host lookups from HttpDnsCacheManager and fills that cache through NetworkRequestManager.
 * getDomainIpInfo returns a fresh cached entry; in sync mode it resolves a missing host at once,
 * and otherwise it returns null. refreshDomainIp is the only path here that writes to the cache.
 */
package com.ralsalor.mobile.network.httpdns.data;

import com.ralsalor.mobile.network.httpdns.HttpDnsConfig;
import com.ralsalor.mobile.network.httpdns.Util;
import com.ralsalor.mobile.network.httpdns.cache.HttpDnsCacheManager;
import com.ralsalor.mobile.network.httpdns.model.DomainInfo;
import com.ralsalor.mobile.network.httpdns.net.NetworkRequestManager;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Answers host lookups from the cache and refreshes hosts through the lookup client.
 */
public class HttpDnsManager {

    /** Entries older than this many seconds (plus the config's allowance) are not used. */
    private static final int CACHE_PERIOD = 600;

    private final NetworkRequestManager requestManager;
    private final HttpDnsCacheManager cacheManager;
    private final HttpDnsConfig config;
    private final ScheduledExecutorService executor;

    public HttpDnsManager(NetworkRequestManager requestManager, HttpDnsCacheManager cacheManager,
                          HttpDnsConfig config, ScheduledExecutorService executor) {
        this.requestManager = requestManager;
        this.cacheManager = cacheManager;
        this.config = config;
        this.executor = executor;
    }

    /**
     * The cached addresses of the host; in MODE_SYNC a miss is resolved at once. sp names a
     * service provider and is not used by the lookup.
     */
    public DomainInfo getDomainIpInfo(String host, String sp) {
        DomainInfo info = cacheManager.get(host);
        // Fresh means not overdue: with CACHE_PERIOD 600 and an allowance of 60, an entry can be
        // used until it is 660 seconds old.
        if (info != null && !cacheManager.isOverdue(info, CACHE_PERIOD)) {
            return info;
        }
        // Outside sync mode, a missing or overdue entry gives null, even when the overdue entry is
        // still in the cache.
        if (config.mode == HttpDnsConfig.MODE_SYNC && host != null) {
            return refreshDomainIp(host);
        }
        return null;
    }

    public DomainInfo refreshDomainIp(String host) {
        DomainInfo info = requestManager.lookup(host);
        // A failed lookup leaves the cache as it was, so any older entry stays.
        if (info != null) {
            cacheManager.put(info);
            Util.log("Resolved " + host);
        }
        return info;
    }
}
