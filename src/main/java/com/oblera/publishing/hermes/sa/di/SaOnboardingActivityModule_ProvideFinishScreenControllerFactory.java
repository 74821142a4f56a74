/*
 * Supplies SaFinishScreenController by handing a HermesPreferences from the injected provider to
 * SaOnboardingActivityModule.provideFinishScreenController. The instance method get serves the
 * dependency graph, and the static method lets callers that already hold both inputs skip the
 * factory.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.sa.onboarding.finish.SaFinishScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaOnboardingActivityModule_ProvideFinishScreenControllerFactory implements Factory<SaFinishScreenController> {
  private final SaOnboardingActivityModule module;

  private final Provider<HermesPreferences> hermesPreferencesProvider;

  public SaOnboardingActivityModule_ProvideFinishScreenControllerFactory(
      SaOnboardingActivityModule module,
      Provider<HermesPreferences> hermesPreferencesProvider) {
    this.module = module;
    this.hermesPreferencesProvider = hermesPreferencesProvider;
  }

  /**
   * The preferences provider is asked again on every call. Whether the same HermesPreferences
   * comes back depends on how that binding is scoped.
   */
  @Override
  public SaFinishScreenController get() {
    return provideFinishScreenController(module, hermesPreferencesProvider.get());
  }

  public static SaOnboardingActivityModule_ProvideFinishScreenControllerFactory create(
      SaOnboardingActivityModule module,
      Provider<HermesPreferences> hermesPreferencesProvider) {
    return new SaOnboardingActivityModule_ProvideFinishScreenControllerFactory(module, hermesPreferencesProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
   * callers never receive a null controller.
   */
  public static SaFinishScreenController provideFinishScreenController(
      SaOnboardingActivityModule module, HermesPreferences hermesPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideFinishScreenController(hermesPreferences));
  }
}
