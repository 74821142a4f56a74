/*
 * Turns the injected UserAuthenticableApiProvider.Factory into a UserAuthenticableApiProvider
 * typed for AccessServiceApiClient, by handing the factory to AuthenticationModule and
 * null-checking what comes back.
 */
package com.oblera.publishing.hermes.di.auth;

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider;
import com.oblera.publishing.hermes.auth.access.AccessServiceApiClient;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideAccessServiceApiProviderFactory implements Factory<UserAuthenticableApiProvider<AccessServiceApiClient>> {
  private final Provider<UserAuthenticableApiProvider.Factory> factoryProvider;

  public AuthenticationModule_ProvideAccessServiceApiProviderFactory(Provider<UserAuthenticableApiProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public UserAuthenticableApiProvider<AccessServiceApiClient> get() {
    // The factory is fetched anew on each call and the module is called again, so this class holds
    // no api provider of its own.
    return provideAccessServiceApiProvider(factoryProvider.get());
  }

  public static AuthenticationModule_ProvideAccessServiceApiProviderFactory create(Provider<UserAuthenticableApiProvider.Factory> factoryProvider) {
    return new AuthenticationModule_ProvideAccessServiceApiProviderFactory(factoryProvider);
  }

  public static UserAuthenticableApiProvider<AccessServiceApiClient> provideAccessServiceApiProvider(UserAuthenticableApiProvider.Factory factory) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideAccessServiceApiProvider(factory));
  }
}
