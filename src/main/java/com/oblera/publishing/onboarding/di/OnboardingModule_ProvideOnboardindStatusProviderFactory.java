/*
 * Produces the OnboardingStatusProvider binding by giving OnboardingModule two candidates: an
 * optional status provider that may be absent, and the default status provider built by the
 * sibling factory in this package. Which one is returned, or how the two are combined, is decided
 * inside the module method, not here.
 */
package com.oblera.publishing.onboarding.di;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.router.OnboardingStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideOnboardindStatusProviderFactory implements Factory<OnboardingStatusProvider> {
  private final OnboardingModule module;

  /**
   * This is a Guava Optional, so an absent status provider shows up as an empty Optional rather
   * than as null.
   */
  private final Provider<Optional<OnboardingStatusProvider>> onboardingStatusProvider;

  private final Provider<DefaultOnboardingStatusProvider> defaultOnboardingStatusProvider;

  public OnboardingModule_ProvideOnboardindStatusProviderFactory(OnboardingModule module,
      Provider<Optional<OnboardingStatusProvider>> onboardingStatusProvider,
      Provider<DefaultOnboardingStatusProvider> defaultOnboardingStatusProvider) {
    this.module = module;
    this.onboardingStatusProvider = onboardingStatusProvider;
    this.defaultOnboardingStatusProvider = defaultOnboardingStatusProvider;
  }

  @Override
  public OnboardingStatusProvider get() {
    // Both providers are resolved on every call, so the default status provider is built even when
    // the Optional holds a value.
    return provideOnboardindStatusProvider(module, onboardingStatusProvider.get(), defaultOnboardingStatusProvider.get());
  }

  public static OnboardingModule_ProvideOnboardindStatusProviderFactory create(
      OnboardingModule module,
      Provider<Optional<OnboardingStatusProvider>> onboardingStatusProvider,
      Provider<DefaultOnboardingStatusProvider> defaultOnboardingStatusProvider) {
    return new OnboardingModule_ProvideOnboardindStatusProviderFactory(module, onboardingStatusProvider, defaultOnboardingStatusProvider);
  }

  public static OnboardingStatusProvider provideOnboardindStatusProvider(OnboardingModule module,
      Optional<OnboardingStatusProvider> onboardingStatusProvider,
      DefaultOnboardingStatusProvider defaultOnboardingStatusProvider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideOnboardindStatusProvider(onboardingStatusProvider, defaultOnboardingStatusProvider));
  }
}
