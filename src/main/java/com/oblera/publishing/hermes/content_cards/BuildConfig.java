package com.oblera.publishing.hermes.content_cards;

public final class BuildConfig {

  public static final Integer VERSION_CODE = 1062098986;
}
