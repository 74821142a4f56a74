/*
 * Creates SaFinishScreenProvider from a SaFinishScreenController and a ScreenStateEventEmitter via
 * SaOnboardingModule.provideFinishScreenProvider. Both inputs arrive as providers and are resolved
 * only when get runs. The static method performs the delegation and the null check.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.sa.onboarding.finish.SaFinishScreenController;
import com.oblera.publishing.hermes.sa.onboarding.finish.SaFinishScreenProvider;
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaOnboardingModule_ProvideFinishScreenProviderFactory implements Factory<SaFinishScreenProvider> {
  private final SaOnboardingModule module;

  /**
   * The controller and the emitter are kept as separate providers, so each can be bound or scoped
   * independently of the screen provider built here.
   */
  private final Provider<SaFinishScreenController> finishScreenControllerProvider;

  private final Provider<ScreenStateEventEmitter> screenStateEventEmitterProvider;

  public SaOnboardingModule_ProvideFinishScreenProviderFactory(SaOnboardingModule module,
      Provider<SaFinishScreenController> finishScreenControllerProvider,
      Provider<ScreenStateEventEmitter> screenStateEventEmitterProvider) {
    this.module = module;
    this.finishScreenControllerProvider = finishScreenControllerProvider;
    this.screenStateEventEmitterProvider = screenStateEventEmitterProvider;
  }

  /**
   * The controller is resolved before the emitter, because arguments are evaluated left to right.
   * If creating the controller throws, the emitter provider is never asked.
   */
  @Override
  public SaFinishScreenProvider get() {
    return provideFinishScreenProvider(module, finishScreenControllerProvider.get(), screenStateEventEmitterProvider.get());
  }

  public static SaOnboardingModule_ProvideFinishScreenProviderFactory create(
      SaOnboardingModule module,
      Provider<SaFinishScreenController> finishScreenControllerProvider,
      Provider<ScreenStateEventEmitter> screenStateEventEmitterProvider) {
    return new SaOnboardingModule_ProvideFinishScreenProviderFactory(module, finishScreenControllerProvider, screenStateEventEmitterProvider);
  }

  /**
   * Callers holding a controller and an emitter can use this directly. A null from the module
   * method causes a NullPointerException instead of being returned.
   */
  public static SaFinishScreenProvider provideFinishScreenProvider(SaOnboardingModule module,
      SaFinishScreenController finishScreenController,
      ScreenStateEventEmitter screenStateEventEmitter) {
    return Preconditions.checkNotNullFromProvides(module.provideFinishScreenProvider(finishScreenController, screenStateEventEmitter));
  }
}
