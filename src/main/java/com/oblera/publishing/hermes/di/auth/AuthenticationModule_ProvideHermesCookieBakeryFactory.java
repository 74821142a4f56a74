/*
 * Supplies the CookieBakery that AuthenticationModule assembles from a CookieOvenFactory, the
 * CookieJar and a DispatcherProvider. get() draws all three from their providers, in that order by
 * Java's left-to-right argument evaluation, and passes them to the module object through the
 * static provide method.
 */
package com.oblera.publishing.hermes.di.auth;

import com.oblera.publishing.hermes.coroutines.DispatcherProvider;
import com.oblera.publishing.hermes.web.common.cookies.CookieBakery;
import com.oblera.publishing.hermes.web.common.cookies.CookieJar;
import com.oblera.publishing.hermes.web.common.cookies.CookieOvenFactory;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideHermesCookieBakeryFactory implements Factory<CookieBakery> {
  private final Provider<CookieOvenFactory> cookieOvenFactoryProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  public AuthenticationModule_ProvideHermesCookieBakeryFactory(Provider<CookieOvenFactory> cookieOvenFactoryProvider, Provider<CookieJar> cookieJarProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.cookieOvenFactoryProvider = cookieOvenFactoryProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public CookieBakery get() {
    // Each get() pulls fresh values from all three providers before calling the module, and the
    // factory keeps no bakery, so reuse of one instance is left to the component.
    return provideHermesCookieBakery(cookieOvenFactoryProvider.get(), cookieJarProvider.get(), dispatcherProviderProvider.get());
  }

  public static AuthenticationModule_ProvideHermesCookieBakeryFactory create(Provider<CookieOvenFactory> cookieOvenFactoryProvider, Provider<CookieJar> cookieJarProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new AuthenticationModule_ProvideHermesCookieBakeryFactory(cookieOvenFactoryProvider, cookieJarProvider, dispatcherProviderProvider);
  }

  public static CookieBakery provideHermesCookieBakery(CookieOvenFactory cookieOvenFactory, CookieJar cookieJar, DispatcherProvider dispatcherProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // whoever injects the bakery always gets one.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideHermesCookieBakery(cookieOvenFactory, cookieJar, dispatcherProvider));
  }
}
