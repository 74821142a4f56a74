/*
 * Supplies OnboardingScreenWithPositionIndicator straight from an OnboardingModule method that
 * takes no arguments. The Psi onboarding screen factory in this package takes this same type
 * wrapped in a Guava Optional.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.onboarding.screen.OnboardingScreenWithPositionIndicator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingModule_ProvideOnboardingScreenWithPositionIndicatorFactory implements Factory<OnboardingScreenWithPositionIndicator> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideOnboardingScreenWithPositionIndicatorFactory(
      OnboardingModule module) {
    this.module = module;
  }

  @Override
  public OnboardingScreenWithPositionIndicator get() {
    // Delegates to the static method, which calls the module anew each time with no caching.
    return provideOnboardingScreenWithPositionIndicator(module);
  }

  public static OnboardingModule_ProvideOnboardingScreenWithPositionIndicatorFactory create(
      OnboardingModule module) {
    return new OnboardingModule_ProvideOnboardingScreenWithPositionIndicatorFactory(module);
  }

  public static OnboardingScreenWithPositionIndicator provideOnboardingScreenWithPositionIndicator(
      OnboardingModule module) {
    // Rejects a null from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingScreenWithPositionIndicator());
  }
}
