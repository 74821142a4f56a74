/*
 * Supplies the app's CookieJar, which AuthenticationModule derives from the injected
 * CookieMonster. get() passes the monster from its provider to the module and rejects a null jar.
 */
package com.oblera.publishing.hermes.di.auth;

import com.oblera.publishing.hermes.web.common.cookies.CookieJar;
import com.oblera.publishing.hermes.web.common.cookies.CookieMonster;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final Provider<CookieMonster> cookieMonsterProvider;

  public AuthenticationModule_ProvideCookieJarFactory(Provider<CookieMonster> cookieMonsterProvider) {
    this.cookieMonsterProvider = cookieMonsterProvider;
  }

  @Override
  public CookieJar get() {
    // The module is called again on every get(), and whether one jar is shared depends on the
    // component holding this factory.
    return provideCookieJar(cookieMonsterProvider.get());
  }

  public static AuthenticationModule_ProvideCookieJarFactory create(Provider<CookieMonster> cookieMonsterProvider) {
    return new AuthenticationModule_ProvideCookieJarFactory(cookieMonsterProvider);
  }

  public static CookieJar provideCookieJar(CookieMonster cookieMonster) {
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideCookieJar(cookieMonster));
  }
}
