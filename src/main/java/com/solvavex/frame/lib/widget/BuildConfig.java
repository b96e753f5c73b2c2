package com.solvavex.frame.lib.widget;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.solvavex.frame.lib.widget";
  @Deprecated
  public static final String APPLICATION_ID = "com.solvavex.frame.lib.widget";
  public static final String BUILD_TYPE = "release";
  public static final String DEV_ENV = "release";
  public static final String FLAVOR = "ralsalor";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
