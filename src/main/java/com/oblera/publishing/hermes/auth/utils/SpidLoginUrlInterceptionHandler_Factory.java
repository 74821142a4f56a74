/*
 * Supplies SpidLoginUrlInterceptionHandler instances to Dagger. get resolves an Environment and an
 * Authenticator from their providers and hands both to the handler's constructor through
 * newInstance.
 */
package com.oblera.publishing.hermes.auth.utils;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.auth.configuration.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SpidLoginUrlInterceptionHandler_Factory implements Factory<SpidLoginUrlInterceptionHandler> {
  private final Provider<Environment> environmentProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public SpidLoginUrlInterceptionHandler_Factory(Provider<Environment> environmentProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.environmentProvider = environmentProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public SpidLoginUrlInterceptionHandler get() {
    // Environment is resolved before Authenticator, and each call builds a new handler. The two
    // providers decide whether the dependencies inside it are fresh or shared.
    return newInstance(environmentProvider.get(), authenticatorProvider.get());
  }

  public static SpidLoginUrlInterceptionHandler_Factory create(
      Provider<Environment> environmentProvider, Provider<Authenticator> authenticatorProvider) {
    return new SpidLoginUrlInterceptionHandler_Factory(environmentProvider, authenticatorProvider);
  }

  /**
   * Callers that already hold both dependencies can use this static path and skip the providers
   * entirely.
   */
  public static SpidLoginUrlInterceptionHandler newInstance(Environment environment,
      Authenticator authenticator) {
    return new SpidLoginUrlInterceptionHandler(environment, authenticator);
  }
}
