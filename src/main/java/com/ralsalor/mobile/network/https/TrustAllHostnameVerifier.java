/*
 * Implements HostnameVerifier with a verify that ignores both the host name and the session and
 * returns true.
 */
package com.ralsalor.mobile.network.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Accepts every host name.
 */
public class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
