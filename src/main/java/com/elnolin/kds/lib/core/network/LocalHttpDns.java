/*
 * DNS resolver that sends one fixed host prefix to the server IP given by the platform, resolved
 * through OkHttp's system DNS, and leaves every other host to NetworkDns.
 */
package com.elnolin.kds.lib.core.network;

import com.ralsalor.mobile.network.Dns;
import com.ralsalor.mobile.network.httpdns.NetworkDns;
import com.elnolin.cashdesk.network.INetworkPlatform;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class LocalHttpDns extends NetworkDns implements Dns{
    INetworkPlatform platform;

    public LocalHttpDns(INetworkPlatform platform) {
        this.platform = platform;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // When the platform reports no server IP, the prefixed host also goes through NetworkDns.
        String serverIp = platform.getServerIp();
        if (serverIp != null && hostname != null && hostname.startsWith("mm.2dfire.com")) {
            return okhttp3.Dns.SYSTEM.lookup(serverIp);
        }
        return super.lookup(hostname);
    }
}
