/*
 * Supplies SkipOnboardingNotifier from an OnboardingModule method that takes no arguments. The Psi
 * onboarding screen factory in this package takes a notifier of this type as one of its inputs.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.onboarding.SkipOnboardingNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingModule_ProvideSkipOnboardingNotifierFactory implements Factory<SkipOnboardingNotifier> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideSkipOnboardingNotifierFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public SkipOnboardingNotifier get() {
    // The module is called anew each time, and no instance is held here.
    return provideSkipOnboardingNotifier(module);
  }

  public static OnboardingModule_ProvideSkipOnboardingNotifierFactory create(
      OnboardingModule module) {
    return new OnboardingModule_ProvideSkipOnboardingNotifierFactory(module);
  }

  public static SkipOnboardingNotifier provideSkipOnboardingNotifier(OnboardingModule module) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSkipOnboardingNotifier());
  }
}
