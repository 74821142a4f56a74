/*
 * Supplies a LogInScreenController for injection. On each get call it takes an Authenticator and
 * HermesPreferences from their providers and hands them to the shared LogInScreenControllerModule
 * instance. The static provide method can also be called with ready arguments. It passes the
 * module's result through Preconditions.checkNotNullFromProvides, which throws
 * NullPointerException rather than returning null.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.onboarding.screen.login.LogInScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LogInScreenControllerModule_ProvideLoginScreenControllerFactory implements Factory<LogInScreenController> {
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<HermesPreferences> hermesPreferencesProvider;

  public LogInScreenControllerModule_ProvideLoginScreenControllerFactory(
      Provider<Authenticator> authenticatorProvider,
      Provider<HermesPreferences> hermesPreferencesProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.hermesPreferencesProvider = hermesPreferencesProvider;
  }

  @Override
  public LogInScreenController get() {
    // Both providers are asked again on every call, so whether instances are reused depends on how
    // those providers are scoped, not on this class.
    return provideLoginScreenController(authenticatorProvider.get(), hermesPreferencesProvider.get());
  }

  public static LogInScreenControllerModule_ProvideLoginScreenControllerFactory create(
      Provider<Authenticator> authenticatorProvider,
      Provider<HermesPreferences> hermesPreferencesProvider) {
    return new LogInScreenControllerModule_ProvideLoginScreenControllerFactory(authenticatorProvider, hermesPreferencesProvider);
  }

  public static LogInScreenController provideLoginScreenController(Authenticator authenticator,
      HermesPreferences hermesPreferences) {
    return Preconditions.checkNotNullFromProvides(LogInScreenControllerModule.INSTANCE.provideLoginScreenController(authenticator, hermesPreferences));
  }
}
