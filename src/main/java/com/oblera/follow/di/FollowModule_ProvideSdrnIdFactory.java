/*
 * Gives Dagger the SDRN id prefix: get() resolves the app Configuration and returns what
 * FollowModule.provideSdrnId reads from it.
 */
package com.oblera.follow.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SDRN prefix of user ids, from the app's configuration.
 */
public final class FollowModule_ProvideSdrnIdFactory implements Factory<String> {
  private final Provider<Configuration> configurationProvider;

  public FollowModule_ProvideSdrnIdFactory(
      Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // Nothing is cached here: each get() resolves the Configuration and asks the module again.
    return provideSdrnId(configurationProvider.get());
  }

  public static FollowModule_ProvideSdrnIdFactory create(
      Provider<Configuration> configurationProvider) {
    return new FollowModule_ProvideSdrnIdFactory(configurationProvider);
  }

  public static String provideSdrnId(
      Configuration configuration) {
    // The result is checked for null only, throwing a NullPointerException if the module returns
    // none.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideSdrnId(configuration));
  }
}
