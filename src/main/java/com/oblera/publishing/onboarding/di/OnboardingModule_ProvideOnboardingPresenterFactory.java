/*
 * Wires OnboardingPresenter from an OnboardingScreensProvider and a coroutine DispatcherProvider.
 * Both are resolved through stored Providers and passed to OnboardingModule's
 * provideOnboardingPresenter. The default status provider factory consumes the same
 * OnboardingScreensProvider type, so both receive whatever the graph binds to that type.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider;
import com.oblera.publishing.onboarding.OnboardingPresenter;
import com.oblera.publishing.onboarding.provider.OnboardingScreensProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideOnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  private final OnboardingModule module;

  private final Provider<OnboardingScreensProvider> onboardingScreensProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public OnboardingModule_ProvideOnboardingPresenterFactory(OnboardingModule module,
      Provider<OnboardingScreensProvider> onboardingScreensProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.onboardingScreensProvider = onboardingScreensProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Arguments are resolved in parameter order, the screens provider before the dispatcher. The
    // module method runs again on every invocation unless the graph wraps this factory with a
    // scope.
    return provideOnboardingPresenter(module, onboardingScreensProvider.get(), dispatcherProvider.get());
  }

  public static OnboardingModule_ProvideOnboardingPresenterFactory create(
      OnboardingModule module, Provider<OnboardingScreensProvider> onboardingScreensProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new OnboardingModule_ProvideOnboardingPresenterFactory(module, onboardingScreensProvider, dispatcherProvider);
  }

  public static OnboardingPresenter provideOnboardingPresenter(OnboardingModule module,
      OnboardingScreensProvider onboardingScreensProvider, DispatcherProvider dispatcherProvider) {
    // A null presenter from the module triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingPresenter(onboardingScreensProvider, dispatcherProvider));
  }
}
