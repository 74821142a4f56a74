package com.oblera.publishing.hermes.abo;

public final class BuildConfig {

  public static final Integer VERSION_CODE = 1062098986;
}
