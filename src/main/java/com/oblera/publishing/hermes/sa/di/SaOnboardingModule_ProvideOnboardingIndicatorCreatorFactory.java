/*
 * Supplies the onboarding IndicatorCreator straight from
 * SaOnboardingModule.provideOnboardingIndicatorCreator. The method has no other dependencies, so
 * the factory holds only the module.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.onboarding.ui.IndicatorCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaOnboardingModule_ProvideOnboardingIndicatorCreatorFactory implements Factory<IndicatorCreator> {
  private final SaOnboardingModule module;

  public SaOnboardingModule_ProvideOnboardingIndicatorCreatorFactory(SaOnboardingModule module) {
    this.module = module;
  }

  @Override
  public IndicatorCreator get() {
    return provideOnboardingIndicatorCreator(module);
  }

  public static SaOnboardingModule_ProvideOnboardingIndicatorCreatorFactory create(
      SaOnboardingModule module) {
    return new SaOnboardingModule_ProvideOnboardingIndicatorCreatorFactory(module);
  }

  /**
   * The module method is called on every request, and a null result throws a NullPointerException.
   */
  public static IndicatorCreator provideOnboardingIndicatorCreator(SaOnboardingModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingIndicatorCreator());
  }
}
