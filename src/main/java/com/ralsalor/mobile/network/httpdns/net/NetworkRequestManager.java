/*
 * Resolves a host with InetAddress.getAllByName and packs every returned address into a DomainInfo
 * stamped with the current time.
 */
package com.ralsalor.mobile.network.httpdns.net;

import com.ralsalor.mobile.network.httpdns.model.DomainInfo;
import com.ralsalor.mobile.network.httpdns.model.IpInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the HttpDNS lookup service client: it resolves a host through the system resolver
 * and never contacts the configured lookup host.
 */
public class NetworkRequestManager {

    /** The host's addresses, or null when it cannot be resolved. */
    public DomainInfo lookup(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            IpInfo[] infos = new IpInfo[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                infos[i] = new IpInfo(addresses[i]);
            }
            // The time is taken after the lookup returns, so cache ageing starts when the
            // addresses arrived.
            return new DomainInfo(host, infos, System.currentTimeMillis());
        } catch (UnknownHostException e) {
            // Only an unknown host gives null; any other exception from the lookup reaches the
            // caller.
            return null;
        }
    }
}
