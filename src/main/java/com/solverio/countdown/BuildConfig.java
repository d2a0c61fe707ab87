package com.solverio.countdown;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solverio.countdown";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 72;
  public static final String VERSION_NAME = "7.7.2";
  public static final String GENERALHOST = "http://api.example:8080/";
}
