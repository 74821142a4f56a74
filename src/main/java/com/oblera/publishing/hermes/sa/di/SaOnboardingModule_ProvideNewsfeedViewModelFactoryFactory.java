/*
 * Produces the OnboardingViewModelFactory by giving an OnboardingScreensInfo to
 * SaOnboardingModule.provideNewsfeedViewModelFactory. The screens-info dependency is resolved
 * lazily inside get, and the static method carries out the call and the null check.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.onboarding.core.OnboardingScreensInfo;
import com.oblera.publishing.onboarding.ui.OnboardingViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaOnboardingModule_ProvideNewsfeedViewModelFactoryFactory implements Factory<OnboardingViewModelFactory> {
  private final SaOnboardingModule module;

  private final Provider<OnboardingScreensInfo> onboardingScreensInfoProvider;

  public SaOnboardingModule_ProvideNewsfeedViewModelFactoryFactory(SaOnboardingModule module,
      Provider<OnboardingScreensInfo> onboardingScreensInfoProvider) {
    this.module = module;
    this.onboardingScreensInfoProvider = onboardingScreensInfoProvider;
  }

  /**
   * OnboardingScreensInfo is fetched on each call. A new view model factory results whenever the
   * module method creates one.
   */
  @Override
  public OnboardingViewModelFactory get() {
    return provideNewsfeedViewModelFactory(module, onboardingScreensInfoProvider.get());
  }

  public static SaOnboardingModule_ProvideNewsfeedViewModelFactoryFactory create(
      SaOnboardingModule module,
      Provider<OnboardingScreensInfo> onboardingScreensInfoProvider) {
    return new SaOnboardingModule_ProvideNewsfeedViewModelFactoryFactory(module, onboardingScreensInfoProvider);
  }

  /**
   * checkNotNullFromProvides guarantees that a non-null OnboardingViewModelFactory reaches the
   * graph. Otherwise it throws a NullPointerException.
   */
  public static OnboardingViewModelFactory provideNewsfeedViewModelFactory(SaOnboardingModule module,
      OnboardingScreensInfo onboardingScreensInfo) {
    return Preconditions.checkNotNullFromProvides(module.provideNewsfeedViewModelFactory(onboardingScreensInfo));
  }
}
