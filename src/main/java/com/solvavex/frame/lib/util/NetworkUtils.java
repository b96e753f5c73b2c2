/*
 * Network queries: connectivity state through ConnectivityManager, local IP and MAC addresses
 * found by walking NetworkInterface, and DNS lookup. The interface walkers catch every exception
 * and log it. They then return what they have: an empty string for the address, or the map built
 * so far.
 */
package com.solvavex.frame.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetWorkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // No ConnectivityManager, or no active network, reads as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * The ConnectivityManager type of the active network (1 is Wi-Fi, 9 Ethernet, 0 mobile), -1
     * with no network.
     */
    public static int getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo(Utils.getContext());
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /**
     * The first non-loopback address of an interface that is up, IPv4 or IPv6 as asked; empty when
     * there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces are tried in the order the system lists them, so the result is the first
            // match, not necessarily the interface in use.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // Textual IPv6 addresses always contain ':', and dotted IPv4 addresses never
                    // do.
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 == isIPv4) {
                        int zone = host.indexOf('%');
                        // Strips an IPv6 zone suffix: "fe80::1%wlan0" becomes "fe80::1".
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("NetworkUtils", "getIPAddress", e);
        }
        return "";
    }

    /**
     * Interface name to MAC address ("aa:bb:cc:dd:ee:ff") for every interface that has one.
     */
    public static Map<String, String> getMacs() {
        Map<String, String> macs = new HashMap<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Loopback and other interfaces without a hardware address are left out of the
                // map.
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte is written as two lowercase hex digits; for Byte arguments %x
                    // works on the unsigned value, so -1 gives "ff".
                    sb.append(String.format("%02x", b));
                }
                macs.put(ni.getName(), sb.toString());
            }
        } catch (Exception e) {
            LogUtils.e("NetworkUtils", "getMacs", e);
        }
        return macs;
    }

    /**
     * The address a host name resolves to; empty when it cannot be resolved. Blocks, so call it
     * off the main thread.
     */
    public static String getDomainAddress(String domain) {
        try {
            return InetAddress.getByName(domain).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
