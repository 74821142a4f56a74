/*
 * Supplies the IdJwtHandler that AuthenticationModule builds from a UserAuthenticableApiProvider
 * typed for SessionServiceApi. get() takes that api provider from its own provider and passes it
 * on to the module object, whose result must not be null.
 */
package com.oblera.publishing.hermes.di.auth;

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider;
import com.oblera.publishing.hermes.auth.jwt.IdJwtHandler;
import com.oblera.publishing.hermes.core.network.session.SessionServiceApi;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideIdJwtHandlerFactory implements Factory<IdJwtHandler> {
  private final Provider<UserAuthenticableApiProvider<SessionServiceApi>> sessionServiceApiProviderProvider;

  public AuthenticationModule_ProvideIdJwtHandlerFactory(Provider<UserAuthenticableApiProvider<SessionServiceApi>> sessionServiceApiProviderProvider) {
    this.sessionServiceApiProviderProvider = sessionServiceApiProviderProvider;
  }

  @Override
  public IdJwtHandler get() {
    // The field is a provider of an api provider, and get() unwraps only the outer layer, so no
    // SessionServiceApi is obtained in this class.
    return provideIdJwtHandler(sessionServiceApiProviderProvider.get());
  }

  public static AuthenticationModule_ProvideIdJwtHandlerFactory create(Provider<UserAuthenticableApiProvider<SessionServiceApi>> sessionServiceApiProviderProvider) {
    return new AuthenticationModule_ProvideIdJwtHandlerFactory(sessionServiceApiProviderProvider);
  }

  public static IdJwtHandler provideIdJwtHandler(UserAuthenticableApiProvider<SessionServiceApi> sessionServiceApiProvider) {
    // A null result from the module ends in a NullPointerException thrown by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideIdJwtHandler(sessionServiceApiProvider));
  }
}
