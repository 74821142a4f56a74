package com.oblera.publishing.hermes.feature;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.oblera.publishing.hermes.feature";

  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "A179.0";

  public static final Integer VERSION_CODE = Integer.parseInt("1012918091");

  public static final String BUILD_TIME = "2025-07-17T11:31:10Z";
}
