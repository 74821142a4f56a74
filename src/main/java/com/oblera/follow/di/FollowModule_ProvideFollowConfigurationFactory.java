/*
 * Supplies the single FollowConfiguration used by the follow code. FollowModule decides it from an
 * Optional that may or may not hold a FollowConfiguration, together with the app-wide
 * Configuration. get resolves both providers and passes them to the static provide method. The
 * rule for choosing between them when the Optional is empty or present lives in FollowModule, not
 * in this factory.
 */
package com.oblera.follow.di;

import com.oblera.follow.FollowConfiguration;
import com.oblera.publishing.hermes.core.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

public final class FollowModule_ProvideFollowConfigurationFactory implements Factory<FollowConfiguration> {
  private final Provider<Optional<FollowConfiguration>> followConfigurationProvider;

  private final Provider<Configuration> configurationProvider;

  public FollowModule_ProvideFollowConfigurationFactory(
      Provider<Optional<FollowConfiguration>> followConfigurationProvider,
      Provider<Configuration> configurationProvider) {
    this.followConfigurationProvider = followConfigurationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public FollowConfiguration get() {
    // The Optional is passed through unchanged; an empty Optional is valid input here, but it
    // still has to produce a non-null result.
    return provideFollowConfiguration(followConfigurationProvider.get(), configurationProvider.get());
  }

  public static FollowModule_ProvideFollowConfigurationFactory create(
      Provider<Optional<FollowConfiguration>> followConfigurationProvider,
      Provider<Configuration> configurationProvider) {
    return new FollowModule_ProvideFollowConfigurationFactory(followConfigurationProvider, configurationProvider);
  }

  public static FollowConfiguration provideFollowConfiguration(
      Optional<FollowConfiguration> followConfiguration, Configuration configuration) {
    // Whatever the Optional held, a null configuration from the module throws NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideFollowConfiguration(followConfiguration, configuration));
  }
}
