/*
 * Provides the web screen's presenter by passing a scheduler provider, an authenticator and a web
 * authenticator to the web module's presenter method. get resolves the three providers left to
 * right and forwards them to provideWebPresenter, which requires a non-null result. Because
 * nothing is cached, every get makes a fresh call to the module.
 */
package com.oblera.publishing.hermes.di.android.web;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.auth.WebAuthenticator;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.presentation.web.WebContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideWebPresenterFactory implements Factory<WebContract.Presenter> {
  /**
   * Holds a Provider of SchedulerProvider. The field name leaves off the extra Provider suffix, so
   * schedulerProvider.get() returns the SchedulerProvider that is passed on.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<WebAuthenticator> webAuthenticatorProvider;

  public WebModule_ProvideWebPresenterFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<WebAuthenticator> webAuthenticatorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.webAuthenticatorProvider = webAuthenticatorProvider;
  }

  @Override
  public WebContract.Presenter get() {
    return provideWebPresenter(schedulerProvider.get(), authenticatorProvider.get(), webAuthenticatorProvider.get());
  }

  public static WebModule_ProvideWebPresenterFactory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<Authenticator> authenticatorProvider,
      Provider<WebAuthenticator> webAuthenticatorProvider) {
    return new WebModule_ProvideWebPresenterFactory(schedulerProvider, authenticatorProvider, webAuthenticatorProvider);
  }

  public static WebContract.Presenter provideWebPresenter(SchedulerProvider schedulerProvider,
      Authenticator authenticator, WebAuthenticator webAuthenticator) {
    return Preconditions.checkNotNullFromProvides(WebModule.INSTANCE.provideWebPresenter(schedulerProvider, authenticator, webAuthenticator));
  }
}
