package com.elnolin.kds.module.login;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  // This field is deprecated.
  @Deprecated
  public static final String APPLICATION_ID = "com.elnolin.kds.module.login";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ralsalor";
  public static final int VERSION_CODE = 3513;
  public static final String VERSION_NAME = "3.5.13";
  public static final String LIBRARY_PACKAGE_NAME = "com.elnolin.kds.module.login";
}
