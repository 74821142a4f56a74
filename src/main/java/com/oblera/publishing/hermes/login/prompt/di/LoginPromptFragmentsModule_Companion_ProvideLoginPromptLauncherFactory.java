/*
 * Builds a LoginPromptLauncher for Dagger. Each get() takes one value from each of seven providers
 * and passes them, in the parameter order of the module's companion method, to that method. The
 * static create builds the factory, and the static provideLoginPromptLauncher can be called
 * directly with values instead of providers. No instance is cached here, so every get() yields a
 * launcher of its own.
 */
package com.oblera.publishing.hermes.login.prompt.di;

import com.oblera.publishing.common.DateTimeProvider;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.network.UserAgentProvider;
import com.oblera.publishing.hermes.core.preferences.LoginPromptStorage;
import com.oblera.publishing.hermes.login.prompt.config.LoginPromptConfigClient;
import com.oblera.publishing.hermes.login.prompt.launcher.LoginPromptActionHandler;
import com.oblera.publishing.hermes.login.prompt.launcher.LoginPromptLauncher;
import com.oblera.publishing.hermes.new_ui.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginPromptFragmentsModule_Companion_ProvideLoginPromptLauncherFactory implements Factory<LoginPromptLauncher> {
  /**
   * Providers are kept rather than values, so each get() resolves the dependencies again, and
   * their own scopes decide whether the same instance comes back.
   */
  private final Provider<MainActivity> activityProvider;

  private final Provider<LoginPromptConfigClient> configClientProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  private final Provider<LoginPromptStorage> loginPromptStorageProvider;

  private final Provider<LoginPromptActionHandler> loginPromptActionHandlerProvider;

  /**
   * The seven providers are stored as given, without null checks; a null provider fails only when
   * get() is called.
   */
  public LoginPromptFragmentsModule_Companion_ProvideLoginPromptLauncherFactory(
      Provider<MainActivity> activityProvider,
      Provider<LoginPromptConfigClient> configClientProvider,
      Provider<Authenticator> authenticatorProvider, Provider<UserAgentProvider> userAgentProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<LoginPromptStorage> loginPromptStorageProvider,
      Provider<LoginPromptActionHandler> loginPromptActionHandlerProvider) {
    this.activityProvider = activityProvider;
    this.configClientProvider = configClientProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.userAgentProvider = userAgentProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.loginPromptStorageProvider = loginPromptStorageProvider;
    this.loginPromptActionHandlerProvider = loginPromptActionHandlerProvider;
  }

  @Override
  public LoginPromptLauncher get() {
    // Arguments follow the companion method's order; the seven types all differ, so a swapped
    // argument would not compile.
    return provideLoginPromptLauncher(activityProvider.get(), configClientProvider.get(), authenticatorProvider.get(), userAgentProvider.get(), dateTimeProvider.get(), loginPromptStorageProvider.get(), loginPromptActionHandlerProvider.get());
  }

  public static LoginPromptFragmentsModule_Companion_ProvideLoginPromptLauncherFactory create(
      Provider<MainActivity> activityProvider,
      Provider<LoginPromptConfigClient> configClientProvider,
      Provider<Authenticator> authenticatorProvider, Provider<UserAgentProvider> userAgentProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<LoginPromptStorage> loginPromptStorageProvider,
      Provider<LoginPromptActionHandler> loginPromptActionHandlerProvider) {
    return new LoginPromptFragmentsModule_Companion_ProvideLoginPromptLauncherFactory(activityProvider, configClientProvider, authenticatorProvider, userAgentProvider, dateTimeProvider, loginPromptStorageProvider, loginPromptActionHandlerProvider);
  }

  /**
   * Forwards to the companion object of the module, since the provider method lives there and not
   * on the abstract module class.
   */
  public static LoginPromptLauncher provideLoginPromptLauncher(MainActivity activity,
      LoginPromptConfigClient configClient, Authenticator authenticator,
      UserAgentProvider userAgentProvider, DateTimeProvider dateTimeProvider,
      LoginPromptStorage loginPromptStorage, LoginPromptActionHandler loginPromptActionHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the method ever returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(LoginPromptFragmentsModule.Companion.provideLoginPromptLauncher(activity, configClient, authenticator, userAgentProvider, dateTimeProvider, loginPromptStorage, loginPromptActionHandler));
  }
}
