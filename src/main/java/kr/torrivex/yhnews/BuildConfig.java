package kr.torrivex.yhnews;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "kr.torrivex.yhnews";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 6117;
  public static final String VERSION_NAME = "6.1.17";
}
