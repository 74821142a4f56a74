package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavVisibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaOnboardingModule_ProvideBottomNavVisibilityManagerFactory implements Factory<BottomNavVisibilityManager> {
  private final SaOnboardingModule module;

  public SaOnboardingModule_ProvideBottomNavVisibilityManagerFactory(SaOnboardingModule module) {
    this.module = module;
  }

  @Override
  public BottomNavVisibilityManager get() {
    return provideBottomNavVisibilityManager(module);
  }

  public static SaOnboardingModule_ProvideBottomNavVisibilityManagerFactory create(SaOnboardingModule module) {
    return new SaOnboardingModule_ProvideBottomNavVisibilityManagerFactory(module);
  }

  public static BottomNavVisibilityManager provideBottomNavVisibilityManager(SaOnboardingModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBottomNavVisibilityManager());
  }
}
