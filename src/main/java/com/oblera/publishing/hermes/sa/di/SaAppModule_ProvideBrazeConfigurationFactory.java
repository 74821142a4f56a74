/*
 * Extracts a BrazeConfiguration from the app-wide Configuration. get fetches the Configuration
 * from its provider and passes it to the module's shared INSTANCE, whose result is null-checked.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.configuration.braze.BrazeConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideBrazeConfigurationFactory implements Factory<BrazeConfiguration> {
  /**
   * Stored as a provider so the Configuration is resolved only when get is called.
   */
  private final Provider<Configuration> configurationProvider;

  public SaAppModule_ProvideBrazeConfigurationFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public BrazeConfiguration get() {
    return provideBrazeConfiguration(configurationProvider.get());
  }

  public static SaAppModule_ProvideBrazeConfigurationFactory create(Provider<Configuration> configurationProvider) {
    return new SaAppModule_ProvideBrazeConfigurationFactory(configurationProvider);
  }

  /**
   * Callers that already hold a Configuration can call this directly and skip the provider; a null
   * result still throws.
   */
  public static BrazeConfiguration provideBrazeConfiguration(Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideBrazeConfiguration(configuration));
  }
}
