/*
 * Shared port numbers for the message and HTTP servers, plus the UDP port and multicast group
 * address.
 */
package com.elnolin.kds.lib.core.offline.base.tcp;

public interface KdsMessageConstant {
    int KDS_MESSAGE_PORT = 6213;
    int KDS_HTTP_PORT = 7213;
    int UDP_PORT = 1235;
    String UDP_GROUP_HOST = "239.255.27.1";
}
