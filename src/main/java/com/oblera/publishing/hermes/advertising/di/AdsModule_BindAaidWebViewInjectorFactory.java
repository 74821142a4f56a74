/*
 * Supplies the WebViewInjector binding by passing an AaidWebViewInjector through
 * AdsModule.INSTANCE, so consumers asking for the interface get whatever the module returns. The
 * concrete injector is resolved only when get() runs.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.webview.AaidWebViewInjector;
import com.oblera.publishing.hermes.web.common.WebViewInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsModule_BindAaidWebViewInjectorFactory implements Factory<WebViewInjector> {
  private final Provider<AaidWebViewInjector> aaidWebViewInjectorProvider;

  public AdsModule_BindAaidWebViewInjectorFactory(Provider<AaidWebViewInjector> aaidWebViewInjectorProvider) {
    this.aaidWebViewInjectorProvider = aaidWebViewInjectorProvider;
  }

  @Override
  public WebViewInjector get() {
    return bindAaidWebViewInjector(aaidWebViewInjectorProvider.get());
  }

  public static AdsModule_BindAaidWebViewInjectorFactory create(javax.inject.Provider<AaidWebViewInjector> aaidWebViewInjectorProvider) {
    // Wraps a plain javax.inject.Provider as Dagger's own Provider type. The overload below takes
    // a Provider that is already Dagger's and skips the wrap.
    return new AdsModule_BindAaidWebViewInjectorFactory(Providers.asDaggerProvider(aaidWebViewInjectorProvider));
  }

  public static AdsModule_BindAaidWebViewInjectorFactory create(Provider<AaidWebViewInjector> aaidWebViewInjectorProvider) {
    return new AdsModule_BindAaidWebViewInjectorFactory(aaidWebViewInjectorProvider);
  }

  public static WebViewInjector bindAaidWebViewInjector(AaidWebViewInjector aaidWebViewInjector) {
    // A null from the module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.bindAaidWebViewInjector(aaidWebViewInjector));
  }
}
