/*
 * Resolves a host name from the domain info held by HttpDns when it has some, and otherwise falls
 * back to local resolution through InetAddressLookup with its 2 s limit.
 */
package com.ralsalor.mobile.network.httpdns;

import android.util.Log;

import com.ralsalor.mobile.network.httpdns.model.DomainInfo;
import com.ralsalor.mobile.network.httpdns.model.IpInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Dns lookup for okhttp, retrofit can also use it.
 */
public abstract class NetworkDns {
    private static final String TAG = HttpDnsConfig.TAG;
    private static final String SUBTAG = "[NetworkDns]";

    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        DomainInfo domainInfo = HttpDns.getInstance().getDomainInfo(hostname);
        if (domainInfo == null) {
            return unCachedHost(hostname);
        }
        IpInfo[] ipInfos = domainInfo.getIpInfos();
        if (ipInfos == null || ipInfos.length == 0) {
            return unCachedHost(hostname);
        } else {
            // Only the first IpInfo is used, so the result holds exactly one address.
            byte[] ipAddress = ipInfos[0].getIpAddress();
            if (ipAddress == null || ipAddress.length == 0) {
                return unCachedHost(hostname);
            } else {
                if (HttpDnsConfig.debug)
                    Log.d(TAG, SUBTAG + " 命中，" + hostname + "/" + ipInfos[0].getIp());
                // getByAddress builds the address from raw bytes without a DNS query, and it
                // throws UnknownHostException unless the array has 4 or 16 bytes.
                return Collections.singletonList(InetAddress.getByAddress(ipAddress));
            }
        }
    }

    private List<InetAddress> unCachedHost(String hostname) throws UnknownHostException {
        if (HttpDnsConfig.debug)
            Log.d(TAG, SUBTAG + " 未命中，" + hostname);
        // IPv4 literals also end up here, because HttpDns.getDomainInfo returns null for them.
        return Arrays.asList(InetAddressLookup.getInstance().lookup(hostname));
    }

}
