/*
 * Supplies a LogInScreenProvider for injection. It gathers five dependencies from their providers:
 * the screen controller, the screen state event emitter, the indicator creator, the direct action
 * handler and the authenticator. Each get fetches all five and passes them to the shared
 * LogInScreenModule instance through the static provide method. That method rejects a null result
 * with a NullPointerException. create and the constructor only store the providers and fetch
 * nothing until get runs.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler;
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter;
import com.oblera.publishing.onboarding.screen.login.LogInScreenController;
import com.oblera.publishing.onboarding.screen.login.LogInScreenProvider;
import com.oblera.publishing.onboarding.ui.IndicatorCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LogInScreenModule_ProvideLoginScreenProviderFactory implements Factory<LogInScreenProvider> {
  private final Provider<LogInScreenController> screenControllerProvider;

  private final Provider<ScreenStateEventEmitter> screenStateEventEmitterProvider;

  private final Provider<IndicatorCreator> indicatorCreatorProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public LogInScreenModule_ProvideLoginScreenProviderFactory(
      Provider<LogInScreenController> screenControllerProvider,
      Provider<ScreenStateEventEmitter> screenStateEventEmitterProvider,
      Provider<IndicatorCreator> indicatorCreatorProvider,
      Provider<DirectActionHandler> directActionHandlerProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.screenControllerProvider = screenControllerProvider;
    this.screenStateEventEmitterProvider = screenStateEventEmitterProvider;
    this.indicatorCreatorProvider = indicatorCreatorProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public LogInScreenProvider get() {
    // The five get calls run left to right in parameter order, each time this method runs. Any
    // provider that fails stops the build before the module is reached.
    return provideLoginScreenProvider(screenControllerProvider.get(), screenStateEventEmitterProvider.get(), indicatorCreatorProvider.get(), directActionHandlerProvider.get(), authenticatorProvider.get());
  }

  /**
   * Equivalent to the constructor. It only stores the providers, so building the factory is cheap
   * and has no side effects on the dependencies.
   */
  public static LogInScreenModule_ProvideLoginScreenProviderFactory create(
      Provider<LogInScreenController> screenControllerProvider,
      Provider<ScreenStateEventEmitter> screenStateEventEmitterProvider,
      Provider<IndicatorCreator> indicatorCreatorProvider,
      Provider<DirectActionHandler> directActionHandlerProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new LogInScreenModule_ProvideLoginScreenProviderFactory(screenControllerProvider, screenStateEventEmitterProvider, indicatorCreatorProvider, directActionHandlerProvider, authenticatorProvider);
  }

  public static LogInScreenProvider provideLoginScreenProvider(
      LogInScreenController screenController, ScreenStateEventEmitter screenStateEventEmitter,
      IndicatorCreator indicatorCreator, DirectActionHandler directActionHandler,
      Authenticator authenticator) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get never receive a null LogInScreenProvider.
    return Preconditions.checkNotNullFromProvides(LogInScreenModule.INSTANCE.provideLoginScreenProvider(screenController, screenStateEventEmitter, indicatorCreator, directActionHandler, authenticator));
  }
}
