/*
 * Creates the app's consent flow provider. It reads the preferences from their provider and calls
 * the module method, which seeds a ConsentFlowProviderImpl with them.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.di;

import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MobileConsentAppModule_ProvideConsentFlowProviderFactory implements Factory<ConsentFlowProvider> {
  private final Provider<HermesPreferences> preferencesProvider;

  public MobileConsentAppModule_ProvideConsentFlowProviderFactory(
      Provider<HermesPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConsentFlowProvider get() {
    // Each call builds a new provider; this class keeps no instance of its own, so keeping one per
    // app is not done here.
    return provideConsentFlowProvider(preferencesProvider.get());
  }

  public static MobileConsentAppModule_ProvideConsentFlowProviderFactory create(
      javax.inject.Provider<HermesPreferences> preferencesProvider) {
    // The javax.inject form is wrapped by Providers.asDaggerProvider, so both overloads end in the
    // same constructor.
    return new MobileConsentAppModule_ProvideConsentFlowProviderFactory(Providers.asDaggerProvider(preferencesProvider));
  }

  public static MobileConsentAppModule_ProvideConsentFlowProviderFactory create(
      Provider<HermesPreferences> preferencesProvider) {
    return new MobileConsentAppModule_ProvideConsentFlowProviderFactory(preferencesProvider);
  }

  public static ConsentFlowProvider provideConsentFlowProvider(HermesPreferences preferences) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MobileConsentAppModule.INSTANCE.provideConsentFlowProvider(preferences));
  }
}
