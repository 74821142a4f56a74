/*
 * Builds a SpidAuthenticator by collecting thirteen dependencies from their Providers and handing
 * them to AuthenticationModule.INSTANCE.provideSpidAuthenticator. The Providers are stored once,
 * through the constructor or create, and each later get call pulls one value from every Provider.
 * It then passes those values on in the same order as the parameters of the static
 * provideSpidAuthenticator. That static method can also be called directly by code that already
 * holds resolved values, and it refuses a null result from the module. Nothing is cached here, so
 * whether callers share one SpidAuthenticator depends on how this factory is wrapped and on what
 * the module returns.
 */
package com.oblera.publishing.hermes.di.auth;

import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.common.base.Optional;
import com.oblera.publishing.hermes.access.SubscriptionChecker;
import com.oblera.publishing.hermes.authentication.InvalidTokenDebugger;
import com.oblera.publishing.hermes.authentication.Spid;
import com.oblera.publishing.hermes.authentication.SpidAuthenticator;
import com.oblera.publishing.hermes.authentication.VarnishIdProvider;
import com.oblera.publishing.hermes.authentication.jwt.IdJwtHandler;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider;
import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.di.network.BaseAuthInterceptor;
import com.oblera.publishing.hermes.interceptors.IdJwtInterceptor;
import com.oblera.publishing.hermes.interceptors.VarnishIdInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Factory this class is itself a Provider<SpidAuthenticator>, so it can be passed wherever
 * another binding asks for one.
 */
public final class AuthenticationModule_ProvideSpidAuthenticatorFactory implements Factory<SpidAuthenticator> {
  /**
   * Every field holds a Provider rather than a value, so no dependency is resolved until get runs;
   * a Provider scoped elsewhere may hand back the same object each time, while an unscoped one may
   * build a fresh one.
   */
  private final Provider<Spid> spidProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<SubscriptionChecker> subscriptionCheckerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<HermesPreferences> hermesPreferencesProvider;

  private final Provider<CredentialsClient> credentialsClientProvider;

  private final Provider<BaseAuthInterceptor> baseAuthInterceptorProvider;

  /**
   * The Provider yields a Guava Optional, so the VarnishIdProvider may be absent; the Optional is
   * forwarded as is, and deciding what to do when it is empty is left to the module method.
   */
  private final Provider<Optional<VarnishIdProvider>> varnishIdProvider;

  private final Provider<VarnishIdInterceptor> varnishIdInterceptorProvider;

  private final Provider<IdJwtInterceptor> idJwtInterceptorProvider;

  private final Provider<IdJwtHandler> idJwtHandlerProvider;

  private final Provider<InvalidTokenDebugger> invalidTokenDebuggerProvider;

  /**
   * Only stores the Providers in argument order and calls none of them, so building the factory
   * resolves no dependency.
   */
  public AuthenticationModule_ProvideSpidAuthenticatorFactory(Provider<Spid> spidProvider,
      Provider<Configuration> configurationProvider,
      Provider<SubscriptionChecker> subscriptionCheckerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<HermesPreferences> hermesPreferencesProvider,
      Provider<CredentialsClient> credentialsClientProvider,
      Provider<BaseAuthInterceptor> baseAuthInterceptorProvider,
      Provider<Optional<VarnishIdProvider>> varnishIdProvider,
      Provider<VarnishIdInterceptor> varnishIdInterceptorProvider,
      Provider<IdJwtInterceptor> idJwtInterceptorProvider,
      Provider<IdJwtHandler> idJwtHandlerProvider,
      Provider<InvalidTokenDebugger> invalidTokenDebuggerProvider) {
    this.spidProvider = spidProvider;
    this.configurationProvider = configurationProvider;
    this.subscriptionCheckerProvider = subscriptionCheckerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.hermesPreferencesProvider = hermesPreferencesProvider;
    this.credentialsClientProvider = credentialsClientProvider;
    this.baseAuthInterceptorProvider = baseAuthInterceptorProvider;
    this.varnishIdProvider = varnishIdProvider;
    this.varnishIdInterceptorProvider = varnishIdInterceptorProvider;
    this.idJwtInterceptorProvider = idJwtInterceptorProvider;
    this.idJwtHandlerProvider = idJwtHandlerProvider;
    this.invalidTokenDebuggerProvider = invalidTokenDebuggerProvider;
  }

  @Override
  public SpidAuthenticator get() {
    // Java evaluates these arguments left to right, so the Providers are queried from spid through
    // invalidTokenDebugger; if one throws, the later ones are never asked and no authenticator is
    // built. Every call queries all thirteen again.
    return provideSpidAuthenticator(spidProvider.get(), configurationProvider.get(), subscriptionCheckerProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), hermesPreferencesProvider.get(), credentialsClientProvider.get(), baseAuthInterceptorProvider.get(), varnishIdProvider.get(), varnishIdInterceptorProvider.get(), idJwtInterceptorProvider.get(), idJwtHandlerProvider.get(), invalidTokenDebuggerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same Providers in the same order.
   */
  public static AuthenticationModule_ProvideSpidAuthenticatorFactory create(
      Provider<Spid> spidProvider, Provider<Configuration> configurationProvider,
      Provider<SubscriptionChecker> subscriptionCheckerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<HermesPreferences> hermesPreferencesProvider,
      Provider<CredentialsClient> credentialsClientProvider,
      Provider<BaseAuthInterceptor> baseAuthInterceptorProvider,
      Provider<Optional<VarnishIdProvider>> varnishIdProvider,
      Provider<VarnishIdInterceptor> varnishIdInterceptorProvider,
      Provider<IdJwtInterceptor> idJwtInterceptorProvider,
      Provider<IdJwtHandler> idJwtHandlerProvider,
      Provider<InvalidTokenDebugger> invalidTokenDebuggerProvider) {
    return new AuthenticationModule_ProvideSpidAuthenticatorFactory(spidProvider, configurationProvider, subscriptionCheckerProvider, schedulerProvider, dispatcherProvider, hermesPreferencesProvider, credentialsClientProvider, baseAuthInterceptorProvider, varnishIdProvider, varnishIdInterceptorProvider, idJwtInterceptorProvider, idJwtHandlerProvider, invalidTokenDebuggerProvider);
  }

  /**
   * Accepts already resolved values, so an authenticator can be built without Providers; the
   * InvalidTokenDebugger arrives under the name analytics and is forwarded in the last position.
   */
  public static SpidAuthenticator provideSpidAuthenticator(Spid spid,
      Configuration configuration, SubscriptionChecker subscriptionChecker,
      SchedulerProvider schedulerProvider, DispatcherProvider dispatcherProvider,
      HermesPreferences hermesPreferences, CredentialsClient credentialsClient,
      BaseAuthInterceptor baseAuthInterceptor, Optional<VarnishIdProvider> varnishIdProvider,
      VarnishIdInterceptor varnishIdInterceptor, IdJwtInterceptor idJwtInterceptor,
      IdJwtHandler idJwtHandler, InvalidTokenDebugger analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // neither get nor this method ever hands a null SpidAuthenticator to its caller.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideSpidAuthenticator(spid, configuration, subscriptionChecker, schedulerProvider, dispatcherProvider, hermesPreferences, credentialsClient, baseAuthInterceptor, varnishIdProvider, varnishIdInterceptor, idJwtInterceptor, idJwtHandler, analytics));
  }
}
