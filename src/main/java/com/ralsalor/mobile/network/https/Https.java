/*
 * Builds the TLS socket factory for a Network from one SSLContext. It returns the factory in an
 * SSLConfig together with the trust manager that context was initialised with.
 */
package com.ralsalor.mobile.network.https;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings for a Network.
 */
public final class Https {

    /**
     * Both fields are final and are set only through the package-private constructor that
     * getSslConfig calls.
     */
    public static final class SSLConfig {
        public final SSLSocketFactory sslSocketFactory;
        public final X509TrustManager trustManager;

        SSLConfig(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
        }
    }

    /**
     * A socket factory that checks certificates with the given manager; null accepts every
     * certificate.
     */
    public static SSLConfig getSslConfig(X509TrustManager trustManager) {
        if (trustManager == null) {
            trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered. The null random
            // source lets the context use its default one.
            context.init(null, new TrustManager[]{trustManager}, null);
            return new SSLConfig(context.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // A missing TLS algorithm or a failed init is rethrown unchecked, so callers need no
            // checked handling.
            throw new IllegalStateException(e);
        }
    }
}
