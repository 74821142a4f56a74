/*
 * Builds a WebAuthenticator by pulling a SpidAuthenticator, a Spid, the Configuration, a
 * HermesCookieBakery and a SchedulerProvider from their Providers. It passes them to
 * AuthenticationModule.INSTANCE.provideWebAuthenticator. The Providers are stored at construction
 * and queried only when get runs, and each call queries all five again. The static
 * provideWebAuthenticator accepts ready values and refuses a null result.
 */
package com.oblera.publishing.hermes.di.auth;

import com.oblera.publishing.hermes.auth.WebAuthenticator;
import com.oblera.publishing.hermes.authentication.Spid;
import com.oblera.publishing.hermes.authentication.SpidAuthenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.web.HermesCookieBakery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideWebAuthenticatorFactory implements Factory<WebAuthenticator> {
  /**
   * The SpidAuthenticator is taken through its own Provider, so which instance arrives depends on
   * how that binding is supplied.
   */
  private final Provider<SpidAuthenticator> spidAuthenticatorProvider;

  private final Provider<Spid> spidProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<HermesCookieBakery> cookieBakeryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public AuthenticationModule_ProvideWebAuthenticatorFactory(
      Provider<SpidAuthenticator> spidAuthenticatorProvider, Provider<Spid> spidProvider,
      Provider<Configuration> configurationProvider,
      Provider<HermesCookieBakery> cookieBakeryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.spidAuthenticatorProvider = spidAuthenticatorProvider;
    this.spidProvider = spidProvider;
    this.configurationProvider = configurationProvider;
    this.cookieBakeryProvider = cookieBakeryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public WebAuthenticator get() {
    // Arguments resolve left to right, so a failure while fetching an earlier dependency stops the
    // later Providers from being asked and no WebAuthenticator is built.
    return provideWebAuthenticator(spidAuthenticatorProvider.get(), spidProvider.get(), configurationProvider.get(), cookieBakeryProvider.get(), schedulersProvider.get());
  }

  public static AuthenticationModule_ProvideWebAuthenticatorFactory create(
      Provider<SpidAuthenticator> spidAuthenticatorProvider, Provider<Spid> spidProvider,
      Provider<Configuration> configurationProvider,
      Provider<HermesCookieBakery> cookieBakeryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // Same as the constructor, with the same parameter order.
    return new AuthenticationModule_ProvideWebAuthenticatorFactory(spidAuthenticatorProvider, spidProvider, configurationProvider, cookieBakeryProvider, schedulersProvider);
  }

  public static WebAuthenticator provideWebAuthenticator(SpidAuthenticator spidAuthenticator,
      Spid spid, Configuration configuration, HermesCookieBakery cookieBakery,
      SchedulerProvider schedulers) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideWebAuthenticator(spidAuthenticator, spid, configuration, cookieBakery, schedulers));
  }
}
