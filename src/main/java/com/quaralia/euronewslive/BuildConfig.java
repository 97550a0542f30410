package com.quaralia.euronewslive;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quaralia.euronewslive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "3.0.4";
  public static final String ADS_ID = "/6458/mobile/live_app";
  public static final String ADS_ID_SALON_MIP = "/6458/mobile/salon_mip";
}
