/*
 * Derives a ReadHistoryConfig from the SaConfiguration. get resolves the configuration from its
 * provider, and the module's shared INSTANCE maps it to the result, which is null-checked.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.readhistory.config.ReadHistoryConfig;
import com.oblera.publishing.hermes.sa.config.SaConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideReadHistoryConfigFactory implements Factory<ReadHistoryConfig> {
  /**
   * Held as a provider so the SaConfiguration is built only when get runs, not when the factory is
   * made.
   */
  private final Provider<SaConfiguration> uiConfigurationProvider;

  public SaAppModule_ProvideReadHistoryConfigFactory(Provider<SaConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public ReadHistoryConfig get() {
    return provideReadHistoryConfig(uiConfigurationProvider.get());
  }

  public static SaAppModule_ProvideReadHistoryConfigFactory create(Provider<SaConfiguration> uiConfigurationProvider) {
    return new SaAppModule_ProvideReadHistoryConfigFactory(uiConfigurationProvider);
  }

  public static ReadHistoryConfig provideReadHistoryConfig(SaConfiguration uiConfiguration) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideReadHistoryConfig(uiConfiguration));
  }
}
