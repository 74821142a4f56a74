/*
 * Provides the LoginIntentCreator binding, which WebFlowsAuthModule builds from a Client.
 */
package com.oblera.publishing.hermes.auth.di;

import com.oblera.account.webflows.client.Client;
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebFlowsAuthModule_ProvideWebFlowsLoginIntentCreatorFactory implements Factory<LoginIntentCreator> {
  private final Provider<Client> clientProvider;

  public WebFlowsAuthModule_ProvideWebFlowsLoginIntentCreatorFactory(Provider<Client> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LoginIntentCreator get() {
    // Each get asks the provider for the Client again before passing it on.
    return provideWebFlowsLoginIntentCreator(clientProvider.get());
  }

  public static WebFlowsAuthModule_ProvideWebFlowsLoginIntentCreatorFactory create(Provider<Client> clientProvider) {
    return new WebFlowsAuthModule_ProvideWebFlowsLoginIntentCreatorFactory(clientProvider);
  }

  public static LoginIntentCreator provideWebFlowsLoginIntentCreator(Client client) {
    // A null creator from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(WebFlowsAuthModule.INSTANCE.provideWebFlowsLoginIntentCreator(client));
  }
}
