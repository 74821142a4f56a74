/*
 * Supplies the ElementInitializer made by LaunchInitializerModule's
 * provideWebAuthenticationInitializer. Providers for the scheduler source, the Authenticator and
 * the WebAuthenticator are held from construction. Each get() resolves them in that order and
 * passes them to the static provide method, which calls the module's shared INSTANCE and rejects
 * null. There is no caching, so repeated get() calls repeat the whole lookup and module call.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.auth.WebAuthenticator;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.initialization.ElementInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchInitializerModule_ProvideWebAuthenticationInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The field name carries spid, but the field is typed as the general Authenticator. Whatever the
   * graph binds to Authenticator arrives here.
   */
  private final Provider<Authenticator> spidAuthenticatorProvider;

  private final Provider<WebAuthenticator> webAuthenticatorProvider;

  public LaunchInitializerModule_ProvideWebAuthenticationInitializerFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Authenticator> spidAuthenticatorProvider,
      Provider<WebAuthenticator> webAuthenticatorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.spidAuthenticatorProvider = spidAuthenticatorProvider;
    this.webAuthenticatorProvider = webAuthenticatorProvider;
  }

  @Override
  public ElementInitializer get() {
    // All three dependencies are resolved on every call, in the same order as the static method's
    // parameters.
    return provideWebAuthenticationInitializer(schedulerProvider.get(), spidAuthenticatorProvider.get(), webAuthenticatorProvider.get());
  }

  public static LaunchInitializerModule_ProvideWebAuthenticationInitializerFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Authenticator> spidAuthenticatorProvider,
      Provider<WebAuthenticator> webAuthenticatorProvider) {
    return new LaunchInitializerModule_ProvideWebAuthenticationInitializerFactory(schedulerProvider, spidAuthenticatorProvider, webAuthenticatorProvider);
  }

  public static ElementInitializer provideWebAuthenticationInitializer(
      SchedulerProvider schedulerProvider, Authenticator spidAuthenticator,
      WebAuthenticator webAuthenticator) {
    // A null return from the module surfaces here as a NullPointerException, not as a null
    // initializer.
    return Preconditions.checkNotNullFromProvides(LaunchInitializerModule.INSTANCE.provideWebAuthenticationInitializer(schedulerProvider, spidAuthenticator, webAuthenticator));
  }
}
