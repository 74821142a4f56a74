package com.oblera.publishing.hermes.sa.common.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.configuration.StreamConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the stream settings from the configuration on each get().
 */
public final class SaConfigurationModule_Companion_ProvideStreamConfigFactory implements Factory<StreamConfig> {
  private final Provider<Configuration> configurationProvider;

  public SaConfigurationModule_Companion_ProvideStreamConfigFactory(
      Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public StreamConfig get() {
    return provideStreamConfig(configurationProvider.get());
  }

  public static SaConfigurationModule_Companion_ProvideStreamConfigFactory create(
      Provider<Configuration> configurationProvider) {
    return new SaConfigurationModule_Companion_ProvideStreamConfigFactory(configurationProvider);
  }

  public static StreamConfig provideStreamConfig(Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(SaConfigurationModule.Companion.provideStreamConfig(configuration));
  }
}
