/*
 * Supplies a WebViewModelFactory. It takes an Authenticator, a WebAuthenticator and a
 * MeteredArticleCounter from their providers and gives them to WebViewModule. That module wraps
 * the counter in a PaywallUiStateCreator before building the view model factory. get() repeats
 * this on every call, so every call yields a new factory with its own state creator.
 */
package com.oblera.publishing.hermes.di.android.web;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.auth.WebAuthenticator;
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter;
import com.oblera.publishing.hermes.web.WebViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewModule_ProvideWebViewModelFactoryFactory implements Factory<WebViewModelFactory> {
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<WebAuthenticator> webAuthenticatorProvider;

  private final Provider<MeteredArticleCounter> meteredArticleCounterProvider;

  public WebViewModule_ProvideWebViewModelFactoryFactory(Provider<Authenticator> authenticatorProvider, Provider<WebAuthenticator> webAuthenticatorProvider, Provider<MeteredArticleCounter> meteredArticleCounterProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.webAuthenticatorProvider = webAuthenticatorProvider;
    this.meteredArticleCounterProvider = meteredArticleCounterProvider;
  }

  @Override
  public WebViewModelFactory get() {
    // All three providers are asked on each call, in the order the module method takes them.
    return provideWebViewModelFactory(authenticatorProvider.get(), webAuthenticatorProvider.get(), meteredArticleCounterProvider.get());
  }

  public static WebViewModule_ProvideWebViewModelFactoryFactory create(Provider<Authenticator> authenticatorProvider, Provider<WebAuthenticator> webAuthenticatorProvider, Provider<MeteredArticleCounter> meteredArticleCounterProvider) {
    return new WebViewModule_ProvideWebViewModelFactoryFactory(authenticatorProvider, webAuthenticatorProvider, meteredArticleCounterProvider);
  }

  public static WebViewModelFactory provideWebViewModelFactory(Authenticator authenticator, WebAuthenticator webAuthenticator, MeteredArticleCounter meteredArticleCounter) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideWebViewModelFactory(authenticator, webAuthenticator, meteredArticleCounter));
  }
}
