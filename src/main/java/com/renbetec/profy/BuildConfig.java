package com.renbetec.profy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renbetec.profy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huobipro";
  public static final int VERSION_CODE = 636;
  public static final String VERSION_NAME = "6.3.6";
}
