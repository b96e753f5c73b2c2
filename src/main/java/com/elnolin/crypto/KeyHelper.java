/*
 * Exposes strings produced by the native library "keyhelper", which is loaded when the class
 * initializes; every method is a native declaration, and getLocalAccessNative forwards its appType
 * argument to that library.
 */
package com.elnolin.crypto;

public final class KeyHelper {
    static {
        // If the library can't be loaded, class initialization fails and no method here can be
        // called.
        System.loadLibrary("keyhelper");
    }

    public static native String getSlaveAppkeyNative();

    /**
     * 用于获取secret
     */
    public static native String getAppSecretNative();

    public static native String getDnsDesKeyNative();

    public static native String getGateWayAccessNative();

    /**
     * 用于获取appKey
     */
    public static native String getAppkeyNative();

    /**
     * mqtt
     */
    public static native String getMqttAccessNative();

    public static native String getMqttSecretNative();

    public static native String getLocalAccessNative(int appType);

    public static native String getCaNative();
    public static native String getSlaveAppSecretNative();
    public static native String getSaltNative();
}
