/*
 * Derives the PodcastEpisodeSharedConfiguration from the app-wide Configuration. get fetches the
 * Configuration from its provider, and the module's shared INSTANCE produces the podcast settings,
 * which are null-checked.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.podcasts.shared.configuration.PodcastEpisodeSharedConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvidePodcastEpisodeSharedConfigurationFactory implements Factory<PodcastEpisodeSharedConfiguration> {
  /**
   * This is the same Configuration type that the Braze and product access factories take; it is
   * resolved only when get runs.
   */
  private final Provider<Configuration> configurationProvider;

  public SaAppModule_ProvidePodcastEpisodeSharedConfigurationFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PodcastEpisodeSharedConfiguration get() {
    return providePodcastEpisodeSharedConfiguration(configurationProvider.get());
  }

  public static SaAppModule_ProvidePodcastEpisodeSharedConfigurationFactory create(Provider<Configuration> configurationProvider) {
    return new SaAppModule_ProvidePodcastEpisodeSharedConfigurationFactory(configurationProvider);
  }

  public static PodcastEpisodeSharedConfiguration providePodcastEpisodeSharedConfiguration(Configuration configuration) {
    // Nothing is cached, so every call builds through the module again, and null throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.providePodcastEpisodeSharedConfiguration(configuration));
  }
}
