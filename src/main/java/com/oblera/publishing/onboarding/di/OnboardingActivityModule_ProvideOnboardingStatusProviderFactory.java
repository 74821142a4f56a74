/*
 * Supplies the OnboardingStatusProvider used for onboarding. On each get it fetches an Optional
 * custom status provider and the default screens info, then passes both to the stored
 * OnboardingActivityModule object. The module decides which provider to return. A null result from
 * the module becomes a NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.router.OnboardingStatusProvider;
import com.oblera.publishing.onboarding.DefaultOnboardingScreensInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

public final class OnboardingActivityModule_ProvideOnboardingStatusProviderFactory implements Factory<OnboardingStatusProvider> {
  private final OnboardingActivityModule module;

  /**
   * Carries a custom status provider only when one is bound. The module receives the Optional
   * unchanged and makes the choice itself.
   */
  private final Provider<Optional<OnboardingStatusProvider>> customOnboardingStatusProvider;

  private final Provider<DefaultOnboardingScreensInfo> onboardingScreensInfoProvider;

  public OnboardingActivityModule_ProvideOnboardingStatusProviderFactory(
      OnboardingActivityModule module,
      Provider<Optional<OnboardingStatusProvider>> customOnboardingStatusProvider,
      Provider<DefaultOnboardingScreensInfo> onboardingScreensInfoProvider) {
    this.module = module;
    this.customOnboardingStatusProvider = customOnboardingStatusProvider;
    this.onboardingScreensInfoProvider = onboardingScreensInfoProvider;
  }

  @Override
  public OnboardingStatusProvider get() {
    // Both arguments are evaluated before the module call. The default screens info, and through
    // it the screen controller list, is therefore built even when a custom provider is present.
    return provideOnboardingStatusProvider(module, customOnboardingStatusProvider.get(), onboardingScreensInfoProvider.get());
  }

  public static OnboardingActivityModule_ProvideOnboardingStatusProviderFactory create(
      OnboardingActivityModule module,
      Provider<Optional<OnboardingStatusProvider>> customOnboardingStatusProvider,
      Provider<DefaultOnboardingScreensInfo> onboardingScreensInfoProvider) {
    return new OnboardingActivityModule_ProvideOnboardingStatusProviderFactory(module, customOnboardingStatusProvider, onboardingScreensInfoProvider);
  }

  public static OnboardingStatusProvider provideOnboardingStatusProvider(
      OnboardingActivityModule instance,
      Optional<OnboardingStatusProvider> customOnboardingStatusProvider,
      DefaultOnboardingScreensInfo onboardingScreensInfo) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingStatusProvider(customOnboardingStatusProvider, onboardingScreensInfo));
  }
}
