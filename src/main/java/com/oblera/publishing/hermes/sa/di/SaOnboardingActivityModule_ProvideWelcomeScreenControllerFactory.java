/*
 * Supplies SaWelcomeScreenController through
 * SaOnboardingActivityModule.provideWelcomeScreenController, with a HermesPreferences drawn from
 * the provider. The factory holds the module and that provider, and builds nothing until get is
 * called.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.sa.onboarding.welcome.SaWelcomeScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaOnboardingActivityModule_ProvideWelcomeScreenControllerFactory implements Factory<SaWelcomeScreenController> {
  private final SaOnboardingActivityModule module;

  private final Provider<HermesPreferences> hermesPreferencesProvider;

  public SaOnboardingActivityModule_ProvideWelcomeScreenControllerFactory(
      SaOnboardingActivityModule module,
      Provider<HermesPreferences> hermesPreferencesProvider) {
    this.module = module;
    this.hermesPreferencesProvider = hermesPreferencesProvider;
  }

  /**
   * Each call resolves preferences and calls the module method anew. Caching, if any, belongs to
   * the surrounding scope.
   */
  @Override
  public SaWelcomeScreenController get() {
    return provideWelcomeScreenController(module, hermesPreferencesProvider.get());
  }

  public static SaOnboardingActivityModule_ProvideWelcomeScreenControllerFactory create(
      SaOnboardingActivityModule module,
      Provider<HermesPreferences> hermesPreferencesProvider) {
    return new SaOnboardingActivityModule_ProvideWelcomeScreenControllerFactory(module, hermesPreferencesProvider);
  }

  /**
   * This is shared by get and by callers holding the inputs directly. checkNotNullFromProvides
   * turns a null result into a NullPointerException.
   */
  public static SaWelcomeScreenController provideWelcomeScreenController(
      SaOnboardingActivityModule module, HermesPreferences hermesPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideWelcomeScreenController(hermesPreferences));
  }
}
