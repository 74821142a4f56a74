/*
 * Fills the four injectable fields of a LoginWallDialog (UI configuration, authenticator,
 * scheduler provider and direct-action handler) from Dagger providers. The providers are stored
 * once at construction. Each injectMembers call asks every provider for a value and passes it to a
 * matching static setter that writes the field directly. The static setters can also be called on
 * their own to set one field without going through a provider.
 */
package com.oblera.publishing.hermes.login;

import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWallDialog_MembersInjector implements MembersInjector<LoginWallDialog> {
  private final Provider<UiConfiguration> uiConfigurationProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers runs, so
   * building the injector creates none of the dependencies.
   */
  public LoginWallDialog_MembersInjector(Provider<UiConfiguration> uiConfigurationProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  public static MembersInjector<LoginWallDialog> create(
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new LoginWallDialog_MembersInjector(uiConfigurationProvider, authenticatorProvider, schedulerProvider, directActionHandlerProvider);
  }

  @Override
  public void injectMembers(LoginWallDialog instance) {
    // Fields are filled in this fixed order; whether each get() returns a new or a shared instance
    // depends on the scope of that binding, which this class does not decide.
    injectUiConfiguration(instance, uiConfigurationProvider.get());
    injectAuthenticator(instance, authenticatorProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectDirectActionHandler(instance, directActionHandlerProvider.get());
  }

  public static void injectUiConfiguration(LoginWallDialog instance,
      UiConfiguration uiConfiguration) {
    // Assigns the field directly with no null check, so the field must be visible from this
    // package.
    instance.uiConfiguration = uiConfiguration;
  }

  public static void injectAuthenticator(LoginWallDialog instance, Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  public static void injectSchedulerProvider(LoginWallDialog instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectDirectActionHandler(LoginWallDialog instance,
      DirectActionHandler directActionHandler) {
    instance.directActionHandler = directActionHandler;
  }
}
