/*
 * Supplies OnboardingReferrerProvider from an OnboardingModule method that takes no dependencies,
 * so get() only forwards to the module and checks the result.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.onboarding.OnboardingReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingModule_ProvideOnboardingReferrerProviderFactory implements Factory<OnboardingReferrerProvider> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideOnboardingReferrerProviderFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public OnboardingReferrerProvider get() {
    // The module is invoked again on each call; sharing one instance needs a scoped wrapper in the
    // graph.
    return provideOnboardingReferrerProvider(module);
  }

  public static OnboardingModule_ProvideOnboardingReferrerProviderFactory create(
      OnboardingModule module) {
    return new OnboardingModule_ProvideOnboardingReferrerProviderFactory(module);
  }

  public static OnboardingReferrerProvider provideOnboardingReferrerProvider(OnboardingModule module) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingReferrerProvider());
  }
}
