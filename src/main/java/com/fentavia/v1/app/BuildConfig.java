package com.fentavia.v1.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fentavia.v1.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 20210417;
  public static final String VERSION_NAME = "1.0.1";
  public static final int TYPE = 1;
  // 是否打印日志（true为开，false为关）
  public static final boolean LOG_DEBUG = false;
}
