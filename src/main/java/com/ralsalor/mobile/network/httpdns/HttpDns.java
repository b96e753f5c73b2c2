/*
 * Process-wide HTTP DNS front end. Its single instance owns a cache manager and an HttpDnsManager
 * that share one scheduled executor; unless the mode is MODE_SYNC, that executor refreshes stale
 * hosts every REFRESH_CACHE_PERIOD seconds. getDnsInfo and getDomainInfo read domain info through
 * the manager, and on a miss getDnsInfo starts a background refresh. Every refresh goes through
 * checkAndUpdate, which applies the supported-host list and keeps one pending task per host.
 */
package com.ralsalor.mobile.network.httpdns;

import com.ralsalor.mobile.network.httpdns.cache.HttpDnsCacheManager;
import com.ralsalor.mobile.network.httpdns.data.HttpDnsManager;
import com.ralsalor.mobile.network.httpdns.model.DomainInfo;
import com.ralsalor.mobile.network.httpdns.net.NetworkRequestManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * http dns
 */
public class HttpDns {
    private static HttpDns instance;
    /**
     * Monitor that guards both init and the lazy creation of the singleton.
     */
    private static final byte[] lock = new byte[0];
    private HttpDnsCacheManager httpDnsCacheManager;

    private HttpDnsManager httpDnsManager;

    /**
     * Holds the hosts whose refresh has not yet succeeded; an entry is dropped once a refresh
     * returns domain info.
     */
    private ConcurrentHashMap<String, updateRunnable> updateDnsTasks = new ConcurrentHashMap<String, updateRunnable>();
    private HttpDnsConfig mHttpDnsConfig;

    private Runnable refreshTimerTask = new Runnable() {
        @Override
        public void run() {
            Util.log("Start refreshing dns cache timer task!");
            long startTime = System.currentTimeMillis();
            // Asks the cache manager for hosts that are stale for this period and refreshes each
            // one in turn on the scheduler thread.
            for (String host : httpDnsCacheManager.getExpiredHosts(HttpDnsConfig.REFRESH_CACHE_PERIOD)) {
                checkAndUpdate(host);
            }
            Util.log("Timer task refreshing dns cache complete in " + (System.currentTimeMillis() - startTime) + "ms.");
        }
    };
    private ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();

    private HttpDns(HttpDnsConfig httpDnsConfig) {
        mHttpDnsConfig = httpDnsConfig;
        httpDnsCacheManager = new HttpDnsCacheManager(mHttpDnsConfig);
        httpDnsManager = new HttpDnsManager(new NetworkRequestManager(), httpDnsCacheManager, mHttpDnsConfig, executorService);
        startSchedule();
        if (httpDnsConfig.preloadHosts != null) {
            preUpdate(httpDnsConfig.preloadHosts);
        }
    }

    public static void init(HttpDnsConfig httpDnsConfig) {
        synchronized (lock) {
            // An instance made by init wins. One made lazily by getInstance has initialized false,
            // so init replaces it and shuts down its scheduler.
            if (instance != null && instance.mHttpDnsConfig.initialized) {
                Util.log("HttpDns has been initialized yet , ignore this one! ");
            } else {
                if (instance != null && instance.executorService != null) {
                    instance.executorService.shutdown();
                }
                httpDnsConfig.initialized = true;
                instance = new HttpDns(httpDnsConfig);
            }
        }
    }

    public static void setDebugMode(boolean debugMode) {
        // This is a static flag, and building any HttpDnsConfig overwrites it with that builder's
        // debug value.
        HttpDnsConfig.debug = debugMode;
    }

    public static HttpDns getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Default config: MODE_SCHEDULE, no host filter and no preloads.
                    HttpDnsConfig httpDnsConfig = new HttpDnsConfig.Builder().build();
                    instance = new HttpDns(httpDnsConfig);
                }
            }
        }
        return instance;
    }

    public static void preUpdateHosts(String... hosts) {
        HttpDns.getInstance().preUpdate(hosts);
    }

    public HttpDnsInfo[] getDnsInfo(String url) {
        String host = Util.getHost(url);
        // An IPv4 literal needs no lookup, so the method returns one entry with the unchanged URL
        // and an empty host.
        if (host != null && Util.isIPV4(host)) {
            return new HttpDnsInfo[]{new HttpDnsInfo(url, "")};
        }
        DomainInfo domainInfo = httpDnsManager.getDomainIpInfo(host, "");
        if (domainInfo != null && domainInfo.getIpInfos() != null) {
            return HttpDnsInfo.create(url, host, domainInfo);
        } else {
            // On a miss it returns null now and starts a background refresh, so a later call can
            // find the host.
            if (host != null) {
                preUpdate(host);
            }
            return null;
        }
    }

    DomainInfo getDomainInfo(String host) {
        // Returns null for IPv4 literals, so NetworkDns falls back to local resolution for them.
        if (host != null && Util.isIPV4(host)) {
            return null;
        }
        return httpDnsManager.getDomainIpInfo(host, "");
    }

    private void preUpdate(final String... hosts) {
        if (hosts == null) {
            return;
        }
        // Each call gets a fresh thread, so the caller does not block on the refresh requests.
        new Thread() {
            @Override
            public void run() {
                for (String host : hosts) {
                    checkAndUpdate(host);
                }
            }
        }.start();
    }

    private void checkAndUpdate(String host) {
        // When a supported-host list is set, other hosts are ignored; a null list allows every
        // host.
        if (mHttpDnsConfig != null && mHttpDnsConfig.supportedHosts != null) {
            if (!mHttpDnsConfig.supportedHosts.contains(host)) {
                return;
            }
        }
        updateRunnable runnable = updateDnsTasks.get(host);
        if (runnable == null) {
            runnable = new updateRunnable(host);
            updateDnsTasks.put(host, runnable);
            // Runs synchronously on the calling thread; the task object only records when it was
            // created.
            runnable.run();
        } else {
            // A pending host is retried only 30 s after its task was created. lastTaskTime never
            // changes, so after that every call retries until one succeeds.
            if (System.currentTimeMillis() - runnable.lastTaskTime > 30 * 1000) {
                runnable.run();
            }
        }
    }

    private boolean refreshDnsInfo(String host) {
        DomainInfo domainInfo = httpDnsManager.refreshDomainIp(host);
        return domainInfo != null;
    }

    private void startSchedule() {
        if (mHttpDnsConfig.mode == HttpDnsConfig.MODE_SYNC)
            return;
        // First run after 10 s, then every REFRESH_CACHE_PERIOD (60) seconds.
        executorService.scheduleAtFixedRate(refreshTimerTask, 10, HttpDnsConfig.REFRESH_CACHE_PERIOD, TimeUnit.SECONDS);
    }

    private class updateRunnable implements Runnable {
        final long lastTaskTime = System.currentTimeMillis();

        private final String host;

        private updateRunnable(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            if (refreshDnsInfo(host)) {
                updateDnsTasks.remove(host);
            }
        }
    }
}
