/*
 * Provides the UserAuthenticableApiProvider for SessionServiceApi by passing the
 * UserAuthenticableApiProvider.Factory that Dagger resolves to
 * WebFlowsAuthModule.provideSessionServiceApi.
 */
package com.oblera.publishing.hermes.auth.di;

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider;
import com.oblera.publishing.hermes.core.network.session.SessionServiceApi;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebFlowsAuthModule_ProvideSessionServiceApiFactory implements Factory<UserAuthenticableApiProvider<SessionServiceApi>> {
  private final Provider<UserAuthenticableApiProvider.Factory> factoryProvider;

  public WebFlowsAuthModule_ProvideSessionServiceApiFactory(Provider<UserAuthenticableApiProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public UserAuthenticableApiProvider<SessionServiceApi> get() {
    // The factory is fetched again on each get. How many API providers result depends on how this
    // binding is scoped.
    return provideSessionServiceApi(factoryProvider.get());
  }

  public static WebFlowsAuthModule_ProvideSessionServiceApiFactory create(Provider<UserAuthenticableApiProvider.Factory> factoryProvider) {
    return new WebFlowsAuthModule_ProvideSessionServiceApiFactory(factoryProvider);
  }

  public static UserAuthenticableApiProvider<SessionServiceApi> provideSessionServiceApi(UserAuthenticableApiProvider.Factory factory) {
    // Returns the module's provider once it is checked to be non-null; a null throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebFlowsAuthModule.INSTANCE.provideSessionServiceApi(factory));
  }
}
