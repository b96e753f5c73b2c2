package com.elnolin.kds.lib.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  // This field is deprecated.
  // This value is not used anymore. Use ApplicationId instead.
  // Library project's and local libs projects's BuildConfig.APPLICATION_ID
  // are forcibly set to the project's package name to avoid any impact to
  // the namespace or resource fetching through the project's package namespace.
  @Deprecated
  public static final String APPLICATION_ID = "com.elnolin.kds.lib.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ralsalor";
  public static final int VERSION_CODE = 3513;
  public static final String VERSION_NAME = "3.5.13";
  // Fields from default config.
  public static final String LIBRARY_PACKAGE_NAME = "com.elnolin.kds.lib.core";
  public static final String DEV_ENV = "release";
}
