/*
 * Supplies Dagger with a WebViewInjector by getting a ClearSessionStorageInjector from its
 * provider and passing it to WebFlowsAuthModule's bind method. The static method lets a caller
 * that already holds the injector skip the provider.
 */
package com.oblera.publishing.hermes.auth.di;

import com.oblera.publishing.hermes.auth.web.ClearSessionStorageInjector;
import com.oblera.publishing.hermes.web.common.WebViewInjector;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebFlowsAuthModule_BindClearSessionStorageInjectorFactory implements Factory<WebViewInjector> {
  private final Provider<ClearSessionStorageInjector> clearSessionStorageInjectorProvider;

  public WebFlowsAuthModule_BindClearSessionStorageInjectorFactory(Provider<ClearSessionStorageInjector> clearSessionStorageInjectorProvider) {
    this.clearSessionStorageInjectorProvider = clearSessionStorageInjectorProvider;
  }

  @Override
  public WebViewInjector get() {
    // A ClearSessionStorageInjector is requested from the provider on every get, so whether it is
    // the same instance depends on the provider.
    return bindClearSessionStorageInjector(clearSessionStorageInjectorProvider.get());
  }

  public static WebFlowsAuthModule_BindClearSessionStorageInjectorFactory create(Provider<ClearSessionStorageInjector> clearSessionStorageInjectorProvider) {
    return new WebFlowsAuthModule_BindClearSessionStorageInjectorFactory(clearSessionStorageInjectorProvider);
  }

  public static WebViewInjector bindClearSessionStorageInjector(ClearSessionStorageInjector clearSessionStorageInjector) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never returns null.
    return Preconditions.checkNotNullFromProvides(WebFlowsAuthModule.INSTANCE.bindClearSessionStorageInjector(clearSessionStorageInjector));
  }
}
