/*
 * Assembles the PsiInfoProvider from stored preferences, the Psi API client, the Configuration and
 * the dialog info converter, and hands them to PsiModule.INSTANCE. It sits between the client and
 * converter factories that feed it and the Psi onboarding screen factory, which takes a
 * PsiInfoProvider among its inputs.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.network.psi.PsiApiClient;
import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.psi.PsiDialogInfoConverter;
import com.oblera.publishing.onboarding.provider.PsiInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PsiModule_ProvidePsiInfoProviderFactory implements Factory<PsiInfoProvider> {
  private final Provider<HermesPreferences> hermesPreferencesProvider;

  /**
   * This type is produced by the PsiApiClient factory in this package.
   */
  private final Provider<PsiApiClient> psiApiClientProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * This type is produced by the PsiDialogInfoConverter factory in this package.
   */
  private final Provider<PsiDialogInfoConverter> psiDialogInfoConverterProvider;

  public PsiModule_ProvidePsiInfoProviderFactory(
      Provider<HermesPreferences> hermesPreferencesProvider,
      Provider<PsiApiClient> psiApiClientProvider,
      Provider<Configuration> configurationProvider,
      Provider<PsiDialogInfoConverter> psiDialogInfoConverterProvider) {
    this.hermesPreferencesProvider = hermesPreferencesProvider;
    this.psiApiClientProvider = psiApiClientProvider;
    this.configurationProvider = configurationProvider;
    this.psiDialogInfoConverterProvider = psiDialogInfoConverterProvider;
  }

  @Override
  public PsiInfoProvider get() {
    // Resolves preferences, client, configuration and converter in that order on each call,
    // matching the parameter order of providePsiInfoProvider.
    return providePsiInfoProvider(hermesPreferencesProvider.get(), psiApiClientProvider.get(), configurationProvider.get(), psiDialogInfoConverterProvider.get());
  }

  public static PsiModule_ProvidePsiInfoProviderFactory create(
      Provider<HermesPreferences> hermesPreferencesProvider,
      Provider<PsiApiClient> psiApiClientProvider,
      Provider<Configuration> configurationProvider,
      Provider<PsiDialogInfoConverter> psiDialogInfoConverterProvider) {
    return new PsiModule_ProvidePsiInfoProviderFactory(hermesPreferencesProvider, psiApiClientProvider, configurationProvider, psiDialogInfoConverterProvider);
  }

  public static PsiInfoProvider providePsiInfoProvider(HermesPreferences hermesPreferences,
      PsiApiClient psiApiClient, Configuration configuration, PsiDialogInfoConverter psiDialogConverter) {
    // The static form takes arguments that are already built. A null result from PsiModule raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(PsiModule.INSTANCE.providePsiInfoProvider(hermesPreferences, psiApiClient, configuration, psiDialogConverter));
  }
}
