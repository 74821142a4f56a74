/*
 * Supplies DefaultOnboardingStatusProvider by resolving an OnboardingScreensProvider and handing
 * it to OnboardingModule's provideDefaultSceensStatusProvider. The static method builds the value
 * directly from arguments that are already resolved, while get() first resolves them through the
 * stored Provider.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.onboarding.provider.OnboardingScreensProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideDefaultSceensStatusProviderFactory implements Factory<DefaultOnboardingStatusProvider> {
  private final OnboardingModule module;

  private final Provider<OnboardingScreensProvider> onboardingScreensProvider;

  public OnboardingModule_ProvideDefaultSceensStatusProviderFactory(OnboardingModule module,
      Provider<OnboardingScreensProvider> onboardingScreensProvider) {
    this.module = module;
    this.onboardingScreensProvider = onboardingScreensProvider;
  }

  @Override
  public DefaultOnboardingStatusProvider get() {
    // An OnboardingScreensProvider is requested from the provider on every call, and no result is
    // kept.
    return provideDefaultSceensStatusProvider(module, onboardingScreensProvider.get());
  }

  public static OnboardingModule_ProvideDefaultSceensStatusProviderFactory create(
      OnboardingModule module, Provider<OnboardingScreensProvider> onboardingScreensProvider) {
    return new OnboardingModule_ProvideDefaultSceensStatusProviderFactory(module, onboardingScreensProvider);
  }

  public static DefaultOnboardingStatusProvider provideDefaultSceensStatusProvider(
      OnboardingModule module, OnboardingScreensProvider onboardingScreensProvider) {
    // A null return from the module becomes a NullPointerException here instead of flowing into
    // the graph.
    return Preconditions.checkNotNullFromProvides(module.provideDefaultSceensStatusProvider(onboardingScreensProvider));
  }
}
