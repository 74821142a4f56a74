/*
 * Derives a PushHistoryConfig from the SaConfiguration. get resolves the configuration from its
 * provider, and the module's shared INSTANCE maps it, with a null result rejected.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.pushhistory.config.PushHistoryConfig;
import com.oblera.publishing.hermes.sa.config.SaConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvidePushHistoryConfigFactory implements Factory<PushHistoryConfig> {
  /**
   * Kept unresolved until get, so constructing this factory does not build the SaConfiguration.
   */
  private final Provider<SaConfiguration> uiConfigurationProvider;

  public SaAppModule_ProvidePushHistoryConfigFactory(Provider<SaConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public PushHistoryConfig get() {
    return providePushHistoryConfig(uiConfigurationProvider.get());
  }

  public static SaAppModule_ProvidePushHistoryConfigFactory create(Provider<SaConfiguration> uiConfigurationProvider) {
    return new SaAppModule_ProvidePushHistoryConfigFactory(uiConfigurationProvider);
  }

  public static PushHistoryConfig providePushHistoryConfig(SaConfiguration uiConfiguration) {
    // Static entry for callers that already hold an SaConfiguration; it skips the provider but not
    // the null check.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.providePushHistoryConfig(uiConfiguration));
  }
}
