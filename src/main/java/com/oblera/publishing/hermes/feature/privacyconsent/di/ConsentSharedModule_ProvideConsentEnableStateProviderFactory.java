/*
 * Derives a ConsentEnableState from the app Configuration: get reads a Configuration from its
 * provider on each call and lets ConsentSharedModule build the state from it, with a null check on
 * the result.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentEnableState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConsentSharedModule_ProvideConsentEnableStateProviderFactory implements Factory<ConsentEnableState> {
  private final Provider<Configuration> configurationProvider;

  public ConsentSharedModule_ProvideConsentEnableStateProviderFactory(
      Provider<Configuration> configurationProvider) {
    // The configuration is held as a provider, so it is read when get runs rather than when the
    // factory is built.
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ConsentEnableState get() {
    return provideConsentEnableStateProvider(configurationProvider.get());
  }

  public static ConsentSharedModule_ProvideConsentEnableStateProviderFactory create(
      javax.inject.Provider<Configuration> configurationProvider) {
    return new ConsentSharedModule_ProvideConsentEnableStateProviderFactory(Providers.asDaggerProvider(configurationProvider));
  }

  public static ConsentSharedModule_ProvideConsentEnableStateProviderFactory create(
      Provider<Configuration> configurationProvider) {
    return new ConsentSharedModule_ProvideConsentEnableStateProviderFactory(configurationProvider);
  }

  public static ConsentEnableState provideConsentEnableStateProvider(Configuration configuration) {
    // How the configuration maps to an enable state is decided in ConsentSharedModule; this method
    // only forwards the value and turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ConsentSharedModule.INSTANCE.provideConsentEnableStateProvider(configuration));
  }
}
