package com.ralsalor.mobile.network.service;

import com.ralsalor.mobile.network.Dns;
import com.ralsalor.mobile.network.httpdns.NetworkDns;

/**
 * Looks host names up through {@link com.ralsalor.mobile.network.httpdns.HttpDns}, falling back to
 * the system resolver.
 */
class DefaultNetworkDns extends NetworkDns implements Dns {
}
