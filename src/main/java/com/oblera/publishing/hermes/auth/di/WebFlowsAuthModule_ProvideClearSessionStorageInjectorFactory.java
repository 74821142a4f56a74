/*
 * Supplies the ClearSessionStorageInjector, the input type of
 * WebFlowsAuthModule_BindClearSessionStorageInjectorFactory, building it through
 * WebFlowsAuthModule from the WebAuthenticator that Dagger resolves.
 */
package com.oblera.publishing.hermes.auth.di;

import com.oblera.publishing.hermes.auth.WebAuthenticator;
import com.oblera.publishing.hermes.auth.web.ClearSessionStorageInjector;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebFlowsAuthModule_ProvideClearSessionStorageInjectorFactory implements Factory<ClearSessionStorageInjector> {
  private final Provider<WebAuthenticator> webAuthenticatorProvider;

  public WebFlowsAuthModule_ProvideClearSessionStorageInjectorFactory(Provider<WebAuthenticator> webAuthenticatorProvider) {
    this.webAuthenticatorProvider = webAuthenticatorProvider;
  }

  @Override
  public ClearSessionStorageInjector get() {
    // The WebAuthenticator is fetched when get runs, not when the factory is built, so creating
    // the factory resolves nothing.
    return provideClearSessionStorageInjector(webAuthenticatorProvider.get());
  }

  public static WebFlowsAuthModule_ProvideClearSessionStorageInjectorFactory create(Provider<WebAuthenticator> webAuthenticatorProvider) {
    return new WebFlowsAuthModule_ProvideClearSessionStorageInjectorFactory(webAuthenticatorProvider);
  }

  public static ClearSessionStorageInjector provideClearSessionStorageInjector(WebAuthenticator webAuthenticator) {
    // The module's result is returned unchanged once it is checked to be non-null; a null throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebFlowsAuthModule.INSTANCE.provideClearSessionStorageInjector(webAuthenticator));
  }
}
