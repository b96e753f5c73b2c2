/*
 * Carries what NetworkService needs: a NetworkFactory that picks a Network per URL, an optional
 * HttpDns configuration and an optional host-to-IP map, read directly by NetworkService through
 * package-private fields. The Builder collects network options, folds legacy DNS settings into an
 * HttpDnsConfig, and, unless a factory is supplied, builds or adapts one Network and wraps it in a
 * DefaultNetworkFactory.
 */
package com.ralsalor.mobile.network.service;

import com.ralsalor.mobile.network.Converter;
import com.ralsalor.mobile.network.Dns;
import com.ralsalor.mobile.network.Network;
import com.ralsalor.mobile.network.RequestInterceptor;
import com.ralsalor.mobile.network.cookie.DefaultNetworkCookieJar;
import com.ralsalor.mobile.network.cookie.MemoryCookieCache;
import com.ralsalor.mobile.network.cookie.NetworkCookieJar;
import com.ralsalor.mobile.network.httpdns.HttpDnsConfig;

import java.util.Map;

/**
 * {@link NetworkService}的网络请求配置
 *
 * @see NetworkService#init(NetworkConfig)
 */
public final class NetworkConfig {

    final NetworkFactory networkFactory;

    /**
     * Host-to-IP entries copied into NetworkService's shared matcher; null means none.
     */
    final Map<String, String> hostsMatcher;
    final HttpDnsConfig httpDnsConfig;

    /**
     * 设置网络请求创建规则
     *
     * @param networkFactory {@link NetworkFactory}
     */
    public NetworkConfig(NetworkFactory networkFactory) {
        this(networkFactory, null, null);
    }

    /**
     * 设置网络请求创建规则以及Dns配置
     *
     * @param networkFactory {@link NetworkFactory}
     * @param dnsConfig {@link HttpDnsConfig}
     */
    public NetworkConfig(NetworkFactory networkFactory, HttpDnsConfig dnsConfig) {
        this(networkFactory, dnsConfig, null);
    }

    /**
     * 设置网络请求创建规则, Dns和域名对应的IP匹配规则
     *
     * @param networkFactory {@link NetworkFactory}
     * @param dnsConfig      {@link HttpDnsConfig}
     * @param hostsMatcher   域名/IP
     */
    public NetworkConfig(NetworkFactory networkFactory, HttpDnsConfig dnsConfig, Map<String, String> hostsMatcher) {
        this.networkFactory = networkFactory;
        this.httpDnsConfig = dnsConfig;
        this.hostsMatcher = hostsMatcher;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable collector; setters return this for chaining and nothing is checked until build().
     */
    public static class Builder {

        private boolean mDebugMode;

        private Dns dns;
        private HttpDnsConfig httpDnsConfig;
        private NetworkCookieJar cookieJar;
        private boolean trustAllCerts;

        private boolean mEnableDns;
        private String mDnsKey;
        private int dnsMode;
        private boolean mEnableCookie;

        private Converter mJsonConverter;
        private RequestInterceptor[] mRequestInterceptors;
        private AbstractSignInterceptor signInterceptor;
        private Map<String, String> hostsMatcher;
        private NetworkFactory networkFactory;
        private Network network;
        private boolean pureNetwork;

        public Builder setDebugMode(boolean debugMode) {
            this.mDebugMode = debugMode;
            return this;
        }

        /**
         * 新版推荐的HttpDns配置API
         *
         * @param httpDnsConfig {@link HttpDnsConfig}
         * @return {@link Builder}
         */
        public Builder setDnsConfig(HttpDnsConfig httpDnsConfig) {
            this.httpDnsConfig = httpDnsConfig;
            return this;
        }

        /**
         * With a custom Dns it replaces DefaultNetworkDns, which buildFactory installs when only
         * the config is set.
         */
        public Builder setDnsConfig(HttpDnsConfig httpDnsConfig, Dns dns) {
            this.httpDnsConfig = httpDnsConfig;
            this.dns = dns;
            return this;
        }

        /*===================下面的配置已经@Deprecated == */

        @Deprecated
        public Builder setDnsEnable(boolean mEnableDns) {
            // Only takes effect in build() when no HttpDnsConfig was set and a DNS key is also
            // given.
            this.mEnableDns = mEnableDns;
            return this;
        }

        @Deprecated
        public Builder setDnsMode(int mode) {
            this.dnsMode = mode;
            return this;
        }

        @Deprecated
        public Builder setDnsKey(String mDnsKey) {
            this.mDnsKey = mDnsKey;
            return this;
        }

        @Deprecated
        public Builder setCookieEnable(boolean enable) {
            this.mEnableCookie = enable;
            return this;
        }

        @Deprecated
        public Builder setCookieJar(NetworkCookieJar cookieJar) {
            // Ignored unless setCookieEnable(true) is also called; with cookies enabled and no
            // jar, an in-memory jar is created.
            this.cookieJar = cookieJar;
            return this;
        }

        /*=====================================*/

        /**
         * @param trust true表示信任所有证书
         * @return {@link Builder}
         */
        @Deprecated
        public Builder trustAllCerts(boolean trust) {
            this.trustAllCerts = trust;
            return this;
        }

        public Builder setSignature(AbstractSignInterceptor signInterceptor) {
            this.signInterceptor = signInterceptor;
            return this;
        }

        public Builder setRequestInterceptors(RequestInterceptor... requestInterceptors) {
            this.mRequestInterceptors = requestInterceptors;
            return this;
        }

        public Builder setJsonConverter(Converter converter) {
            this.mJsonConverter = converter;
            return this;
        }

        public Builder setUrlHostsMatcher(Map<String, String> hostsMatcher) {
            this.hostsMatcher = hostsMatcher;
            return this;
        }

        public Builder setNetwork(Network network) {
            return setNetwork(network, false);
        }

        /*
         * pureNetwork为true时直接使用该Network，以上配置都不会应用到它上面
         */
        public Builder setNetwork(Network network, boolean pureNetwork) {
            // pureNetwork only matters when no factory is set: buildFactory then skips all builder
            // options and wraps this instance unchanged.
            this.network = network;
            this.pureNetwork = pureNetwork;
            return this;
        }

        /*
         * 在提供NetworkFactory后，只会使用该工厂提供的Network实例，上一步的setNetwork会失效
         */
        public Builder setNetworkFatory(NetworkFactory networkFactory) {
            // The debug, Dns, converter, interceptor, cookie and certificate options are skipped
            // too; only the HttpDns config and host map still reach the NetworkConfig.
            this.networkFactory = networkFactory;
            return this;
        }

        public NetworkConfig build() {
            // 兼容 httpDns 检测
            if (httpDnsConfig == null && mEnableDns && mDnsKey != null) {
                // Legacy path: a DNS config is synthesised from the debug flag, mode and key only
                // when no new-style config exists, so setDnsConfig wins.
                httpDnsConfig = new HttpDnsConfig.Builder()
                        .setDebugMode(mDebugMode)
                        .setMode(dnsMode)
                        .setRalsaLorDnsDecryptKey(mDnsKey)
                        .build();
            }
            // 兼容NetworkFactory的创建逻辑
            if (networkFactory == null) {
                // build() stores the created factory in the field, so a second build() reuses it
                // and options changed in between do not reach the Network.
                networkFactory = buildFactory();
            }
            // The factory, DNS config and host map are the only values kept; every other option
            // was already applied by buildFactory.
            return new NetworkConfig(networkFactory, httpDnsConfig, hostsMatcher);
        }

        private NetworkFactory buildFactory() {
            Network.Builder networkBuilder = null;
            // Three cases: no network gives a fresh builder; a network without pureNetwork is
            // copied via newBuilder so options extend it; a pure network leaves the builder null
            // and is wrapped as is.
            if (network == null) {
                networkBuilder = new Network.Builder();
            } else if (!pureNetwork) {
                networkBuilder = network.newBuilder();
            }
            if (networkBuilder != null) {
                networkBuilder.debugMode(mDebugMode);
                // A Dns is installed only when an HttpDnsConfig exists, whether from setDnsConfig
                // or the legacy settings.
                if (httpDnsConfig != null) {
                    if (dns != null) {
                        networkBuilder.dns(dns);
                    } else {
                        networkBuilder.dns(new DefaultNetworkDns());
                    }
                }
                if (mJsonConverter != null) {
                    networkBuilder.converter(mJsonConverter);
                }
                if (mRequestInterceptors != null) {
                    for (RequestInterceptor requestInterceptor : mRequestInterceptors) {
                        networkBuilder.addInterceptor(requestInterceptor);
                    }
                }
                // The sign interceptor is added after every interceptor from
                // setRequestInterceptors.
                if (signInterceptor != null) {
                    networkBuilder.addInterceptor(signInterceptor);
                }
                if (mEnableCookie) {
                    if (cookieJar == null) {
                        cookieJar = new DefaultNetworkCookieJar(new MemoryCookieCache());
                    }
                    networkBuilder.setCookieJar(cookieJar);
                }
                // Applied whenever a builder exists, so a copied network gets false unless
                // trustAllCerts(true) was called.
                networkBuilder.trustAllCerts(trustAllCerts);
                network = networkBuilder.build();
            }
            // In the pure case network is the caller's instance; otherwise it now holds the newly
            // built one.
            return new DefaultNetworkFactory(network);
        }
    }
}
