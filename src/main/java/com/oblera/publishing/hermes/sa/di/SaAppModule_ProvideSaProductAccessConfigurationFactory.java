/*
 * Derives the ProductAccessConfiguration from the app-wide Configuration. get pulls the
 * Configuration from its provider and passes it to the module's shared INSTANCE, rejecting a null
 * result.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.auth.access.ProductAccessConfiguration;
import com.oblera.publishing.hermes.core.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideSaProductAccessConfigurationFactory implements Factory<ProductAccessConfiguration> {
  /**
   * Not read in the constructor; the Configuration is fetched each time get is called.
   */
  private final Provider<Configuration> configurationProvider;

  public SaAppModule_ProvideSaProductAccessConfigurationFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ProductAccessConfiguration get() {
    return provideSaProductAccessConfiguration(configurationProvider.get());
  }

  public static SaAppModule_ProvideSaProductAccessConfigurationFactory create(Provider<Configuration> configurationProvider) {
    return new SaAppModule_ProvideSaProductAccessConfigurationFactory(configurationProvider);
  }

  public static ProductAccessConfiguration provideSaProductAccessConfiguration(Configuration configuration) {
    // No value is kept, so repeated calls build through the module again, and null throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideSaProductAccessConfiguration(configuration));
  }
}
