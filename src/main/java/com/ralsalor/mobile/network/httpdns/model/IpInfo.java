/*
 * Wraps one InetAddress. getId and getIp both return its textual address, and getIpAddress returns
 * its raw bytes: 4 for IPv4, 16 for IPv6.
 */
package com.ralsalor.mobile.network.httpdns.model;

import java.net.InetAddress;

/**
 * One address of a host.
 */
public class IpInfo {

    private final InetAddress address;

    public IpInfo(InetAddress address) {
        this.address = address;
    }

    /** The text that replaces the host name in a url. */
    public String getId() {
        return address.getHostAddress();
    }

    public String getIp() {
        return address.getHostAddress();
    }

    public byte[] getIpAddress() {
        return address.getAddress();
    }
}
