package com.live.vipabc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.live.vipabc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vliveshow";
  public static final int VERSION_CODE = 264;
  public static final String VERSION_NAME = "2.6.4";
  public static final boolean LOG_E = true;
  public static final int Environment = 2;
}
