/*
 * Supplies three configuration strings from JVM system properties; each getter reads its property
 * on every call, so a value set after startup is picked up, and an unset property yields the given
 * default.
 */
package com.ralsalor.mobile.config.security;

/**
 * Stand-in for the key store of the security library: its keys live in a native library
 * (keyhelper) that is not available here. Each key comes from a Java system property and is empty
 * when the property is not set.
 */
public final class SecurityConfig {

    public static String getDnsDesKey() {
        return System.getProperty("kds.dnsDesKey", "");
    }

    public static String getMqttAccess() {
        return System.getProperty("kds.mqttAccess", "");
    }

    public static String getMqttSecret() {
        return System.getProperty("kds.mqttSecret", "");
    }
}
