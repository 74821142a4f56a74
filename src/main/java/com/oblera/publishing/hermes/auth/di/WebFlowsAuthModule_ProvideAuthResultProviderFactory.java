/*
 * Builds the AuthResultProvider for Dagger through WebFlowsAuthModule's provide method, from a
 * Client taken from the provider on each get.
 */
package com.oblera.publishing.hermes.auth.di;

import com.oblera.account.webflows.client.Client;
import com.oblera.publishing.hermes.auth.AuthResultProvider;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebFlowsAuthModule_ProvideAuthResultProviderFactory implements Factory<AuthResultProvider> {
  private final Provider<Client> clientProvider;

  public WebFlowsAuthModule_ProvideAuthResultProviderFactory(Provider<Client> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AuthResultProvider get() {
    return provideAuthResultProvider(clientProvider.get());
  }

  public static WebFlowsAuthModule_ProvideAuthResultProviderFactory create(Provider<Client> clientProvider) {
    return new WebFlowsAuthModule_ProvideAuthResultProviderFactory(clientProvider);
  }

  public static AuthResultProvider provideAuthResultProvider(Client client) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // class that injects it.
    return Preconditions.checkNotNullFromProvides(WebFlowsAuthModule.INSTANCE.provideAuthResultProvider(client));
  }
}
