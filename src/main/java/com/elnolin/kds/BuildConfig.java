package com.elnolin.kds;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.elnolin.kds";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ralsalor";
    public static final int VERSION_CODE = 3513;
    public static final String VERSION_NAME = "3.5.13";
    public static final String APP_CODE = "200020";
    public static final int APP_TYPE = 2;

    public static final String tinkerVersion = "1";
}
