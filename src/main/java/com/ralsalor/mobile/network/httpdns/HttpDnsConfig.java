/*
 * Settings for HttpDns, built through Builder: the lookup host, IP and key, an overdue allowance,
 * the refresh mode, an optional host filter and the hosts to preload. build() gives an unset mode
 * the value MODE_SCHEDULE, and constructing a config also writes the global debug flag.
 */
package com.ralsalor.mobile.network.httpdns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HttpDnsConfig {
    /**
     * Used both as the scheduler period in seconds and as the staleness window passed to the cache
     * manager.
     */
    static final int REFRESH_CACHE_PERIOD = 60;//seconds
    static final String TAG = "HttpDns";

    public static final int MODE_SCHEDULE = 1;
    public static final int MODE_SYNC = 2;
    public static final int MODE_ASYNC = 3;
    /**
     * Process-wide; the HttpDnsConfig constructor overwrites it each time it runs.
     */
    public static boolean debug = false;

    public String ralsaLorDnsDecryptKey;
    public String ralsalorDnsHost;
    public String ralsalorDnsIp;
    public int overdueAllowRange;
    public int mode;

    /**
     * Null means every host may be refreshed; an empty list, which supportedHosts() gives when
     * called with no arguments, blocks every host.
     */
    final List<String> supportedHosts;
    final String[] preloadHosts;
    /**
     * Set true by HttpDns.init, which marks a config that a later init must not replace.
     */
    boolean initialized;

    public HttpDnsConfig(Builder builder) {
        // Any new config, including the default one that HttpDns.getInstance builds, resets the
        // global debug flag to this builder's value.
        HttpDnsConfig.debug = builder.debug;
        this.overdueAllowRange = builder.overdueAllowRange;
        this.ralsaLorDnsDecryptKey = builder.ralsaLorDnsDecryptKey;
        this.ralsalorDnsHost = builder.ralsalorDnsHost;
        this.ralsalorDnsIp = builder.ralsalorDnsIp;
        this.supportedHosts = builder.supportedHosts;
        this.preloadHosts = builder.preloadHosts;
        this.mode = builder.mode;
    }

    public static class Builder {
        private String ralsaLorDnsDecryptKey;
        private int overdueAllowRange;
        private List<String> supportedHosts;
        private boolean debug;
        private int mode;
        private String[] preloadHosts;
        private String ralsalorDnsHost;
        private String ralsalorDnsIp;

        public Builder setRalsaLorDnsDecryptKey(String key) {
            ralsaLorDnsDecryptKey = key;
            return this;
        }

        public Builder setRalsalorDnsLookupHost(String ralsalorDnsHost) {
            this.ralsalorDnsHost = ralsalorDnsHost;
            return this;
        }

        public Builder setRalsalorDnsLookupIp(String ralsalorDnsIp) {
            this.ralsalorDnsIp = ralsalorDnsIp;
            return this;
        }

        public Builder setOverdueAllowRange(int overdueAllowRange) {
            this.overdueAllowRange = overdueAllowRange;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder supportedHosts(String... hosts) {
            if (hosts != null) {
                supportedHosts = new ArrayList<>();
                // Copied into a new list, so later changes to the caller's array do not affect it.
                supportedHosts.addAll(Arrays.asList(hosts));
            }
            return this;
        }

        public Builder preloadHosts(String... hosts) {
            // An empty array leaves preloadHosts null, so nothing is preloaded.
            if (hosts != null && hosts.length > 0) {
                preloadHosts = new String[hosts.length];
                System.arraycopy(hosts, 0, preloadHosts, 0, hosts.length);
            }
            return this;
        }

        public HttpDnsConfig build() {
            // 0 is the int default and means setMode was never called.
            if (mode == 0) {
                mode = MODE_SCHEDULE;
            }
            return new HttpDnsConfig(this);
        }
    }
}
