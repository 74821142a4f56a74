/*
 * Supplies DefaultOnboardingScreensInfo from the list of ScreenController objects bound for
 * onboarding. Unlike the factories here that call a module's INSTANCE, this one stores a
 * caller-supplied OnboardingActivityModule object and calls its instance method. The list is
 * fetched again on every get, and a null result from the module is turned into a
 * NullPointerException.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.onboarding.DefaultOnboardingScreensInfo;
import com.oblera.publishing.onboarding.core.ScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class OnboardingActivityModule_ProvideDefaultOnboardingScreensInfoFactory implements Factory<DefaultOnboardingScreensInfo> {
  /**
   * Must be supplied at construction because provideDefaultOnboardingScreensInfo is called on this
   * object, not on a shared instance.
   */
  private final OnboardingActivityModule module;

  private final Provider<List<ScreenController>> screenControllersProvider;

  public OnboardingActivityModule_ProvideDefaultOnboardingScreensInfoFactory(
      OnboardingActivityModule module,
      Provider<List<ScreenController>> screenControllersProvider) {
    this.module = module;
    this.screenControllersProvider = screenControllersProvider;
  }

  @Override
  public DefaultOnboardingScreensInfo get() {
    return provideDefaultOnboardingScreensInfo(module, screenControllersProvider.get());
  }

  public static OnboardingActivityModule_ProvideDefaultOnboardingScreensInfoFactory create(
      OnboardingActivityModule module,
      Provider<List<ScreenController>> screenControllersProvider) {
    return new OnboardingActivityModule_ProvideDefaultOnboardingScreensInfoFactory(module, screenControllersProvider);
  }

  public static DefaultOnboardingScreensInfo provideDefaultOnboardingScreensInfo(
      OnboardingActivityModule instance, List<ScreenController> screenControllers) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultOnboardingScreensInfo(screenControllers));
  }
}
