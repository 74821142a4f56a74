/*
 * Supplies the SubscriptionChecker that AuthenticationModule builds from an access-service api
 * provider and a ProductAccessConfiguration. get() takes both from their providers and passes them
 * to the module object, and a null result is rejected. The api provider input has the same type
 * that AuthenticationModule's provideAccessServiceApiProvider binding returns.
 */
package com.oblera.publishing.hermes.di.auth;

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider;
import com.oblera.publishing.hermes.auth.access.AccessServiceApiClient;
import com.oblera.publishing.hermes.auth.access.ProductAccessConfiguration;
import com.oblera.publishing.hermes.auth.access.SubscriptionChecker;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideSubscriptionCheckerFactory implements Factory<SubscriptionChecker> {
  /**
   * This field yields a UserAuthenticableApiProvider wrapping AccessServiceApiClient, not the
   * client itself, and no client is fetched in this class.
   */
  private final Provider<UserAuthenticableApiProvider<AccessServiceApiClient>> accessServiceApiClientProvider;

  private final Provider<ProductAccessConfiguration> configurationProvider;

  public AuthenticationModule_ProvideSubscriptionCheckerFactory(Provider<UserAuthenticableApiProvider<AccessServiceApiClient>> accessServiceApiClientProvider, Provider<ProductAccessConfiguration> configurationProvider) {
    this.accessServiceApiClientProvider = accessServiceApiClientProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public SubscriptionChecker get() {
    return provideSubscriptionChecker(accessServiceApiClientProvider.get(), configurationProvider.get());
  }

  public static AuthenticationModule_ProvideSubscriptionCheckerFactory create(Provider<UserAuthenticableApiProvider<AccessServiceApiClient>> accessServiceApiClientProvider, Provider<ProductAccessConfiguration> configurationProvider) {
    return new AuthenticationModule_ProvideSubscriptionCheckerFactory(accessServiceApiClientProvider, configurationProvider);
  }

  public static SubscriptionChecker provideSubscriptionChecker(UserAuthenticableApiProvider<AccessServiceApiClient> accessServiceApiClient, ProductAccessConfiguration configuration) {
    // A null checker from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideSubscriptionChecker(accessServiceApiClient, configuration));
  }
}
