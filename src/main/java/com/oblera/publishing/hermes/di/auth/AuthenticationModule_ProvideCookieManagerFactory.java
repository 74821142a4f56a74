/*
 * Supplies the android.webkit CookieManager through AuthenticationModule, which needs no inputs,
 * so this factory has no fields and get() only forwards to the static provide method.
 */
package com.oblera.publishing.hermes.di.auth;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  public AuthenticationModule_ProvideCookieManagerFactory() {
  }

  @Override
  public CookieManager get() {
    return provideCookieManager();
  }

  public static AuthenticationModule_ProvideCookieManagerFactory create() {
    return new AuthenticationModule_ProvideCookieManagerFactory();
  }

  public static CookieManager provideCookieManager() {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideCookieManager());
  }
}
