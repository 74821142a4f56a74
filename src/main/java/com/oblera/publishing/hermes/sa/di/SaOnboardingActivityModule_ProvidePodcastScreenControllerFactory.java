/*
 * Supplies SaPodcastScreenController by passing a HermesPreferences to
 * SaOnboardingActivityModule.providePodcastScreenController. It keeps the module and a preferences
 * provider, and resolves the provider only when get runs.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.sa.onboarding.podcast.SaPodcastScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaOnboardingActivityModule_ProvidePodcastScreenControllerFactory implements Factory<SaPodcastScreenController> {
  private final SaOnboardingActivityModule module;

  private final Provider<HermesPreferences> hermesPreferencesProvider;

  public SaOnboardingActivityModule_ProvidePodcastScreenControllerFactory(
      SaOnboardingActivityModule module,
      Provider<HermesPreferences> hermesPreferencesProvider) {
    this.module = module;
    this.hermesPreferencesProvider = hermesPreferencesProvider;
  }

  /**
   * The module method runs again on every call. Any sharing of the controller comes from how the
   * binding is scoped, not from this factory.
   */
  @Override
  public SaPodcastScreenController get() {
    return providePodcastScreenController(module, hermesPreferencesProvider.get());
  }

  public static SaOnboardingActivityModule_ProvidePodcastScreenControllerFactory create(
      SaOnboardingActivityModule module,
      Provider<HermesPreferences> hermesPreferencesProvider) {
    return new SaOnboardingActivityModule_ProvidePodcastScreenControllerFactory(module, hermesPreferencesProvider);
  }

  /**
   * The static entry takes already-resolved inputs. A null returned by the module method becomes a
   * NullPointerException here instead of reaching the caller.
   */
  public static SaPodcastScreenController providePodcastScreenController(
      SaOnboardingActivityModule module, HermesPreferences hermesPreferences) {
    return Preconditions.checkNotNullFromProvides(module.providePodcastScreenController(hermesPreferences));
  }
}
