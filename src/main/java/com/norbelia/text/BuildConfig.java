package com.norbelia.text;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.norbelia.text";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "anguo";

  public static final int VERSION_CODE = 60;

  public static final String VERSION_NAME = "1.6.1";
}
