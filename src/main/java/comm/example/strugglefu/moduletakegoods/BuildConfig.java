package comm.example.strugglefu.moduletakegoods;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "comm.example.strugglefu.moduletakegoods";
  public static final String VERSION_NAME = "3.5.13";
  public static final int VERSION_CODE = 3513;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ralsalor";
  public static final String LIBRARY_PACKAGE_NAME = "comm.example.strugglefu.moduletakegoods";
}
