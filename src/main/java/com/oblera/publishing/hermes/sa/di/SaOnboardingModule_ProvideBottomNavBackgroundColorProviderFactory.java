package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavBackgroundColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaOnboardingModule_ProvideBottomNavBackgroundColorProviderFactory implements Factory<BottomNavBackgroundColorProvider> {
  private final SaOnboardingModule module;

  public SaOnboardingModule_ProvideBottomNavBackgroundColorProviderFactory(SaOnboardingModule module) {
    this.module = module;
  }

  @Override
  public BottomNavBackgroundColorProvider get() {
    return provideBottomNavBackgroundColorProvider(module);
  }

  public static SaOnboardingModule_ProvideBottomNavBackgroundColorProviderFactory create(SaOnboardingModule module) {
    return new SaOnboardingModule_ProvideBottomNavBackgroundColorProviderFactory(module);
  }

  public static BottomNavBackgroundColorProvider provideBottomNavBackgroundColorProvider(SaOnboardingModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBottomNavBackgroundColorProvider());
  }
}
