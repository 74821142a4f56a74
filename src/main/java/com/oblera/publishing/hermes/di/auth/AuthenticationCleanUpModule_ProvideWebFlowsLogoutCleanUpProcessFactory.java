/*
 * Supplies the SessionClearedCleanUpProcess that AuthenticationCleanUpModule builds from the web
 * flows Client and UserStorage, by pulling both from their providers and passing them to the
 * module object.
 */
package com.oblera.publishing.hermes.di.auth;

import com.oblera.account.webflows.client.Client;
import com.oblera.publishing.hermes.auth.cleanup.SessionClearedCleanUpProcess;
import com.oblera.publishing.hermes.auth.storage.UserStorage;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationCleanUpModule_ProvideWebFlowsLogoutCleanUpProcessFactory implements Factory<SessionClearedCleanUpProcess> {
  private final Provider<Client> clientProvider;

  private final Provider<UserStorage> userStorageProvider;

  public AuthenticationCleanUpModule_ProvideWebFlowsLogoutCleanUpProcessFactory(Provider<Client> clientProvider, Provider<UserStorage> userStorageProvider) {
    this.clientProvider = clientProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public SessionClearedCleanUpProcess get() {
    // Arguments are evaluated left to right, so the Client provider is asked before UserStorage on
    // every call, and nothing is cached here.
    return provideWebFlowsLogoutCleanUpProcess(clientProvider.get(), userStorageProvider.get());
  }

  public static AuthenticationCleanUpModule_ProvideWebFlowsLogoutCleanUpProcessFactory create(Provider<Client> clientProvider, Provider<UserStorage> userStorageProvider) {
    return new AuthenticationCleanUpModule_ProvideWebFlowsLogoutCleanUpProcessFactory(clientProvider, userStorageProvider);
  }

  public static SessionClearedCleanUpProcess provideWebFlowsLogoutCleanUpProcess(Client client, UserStorage userStorage) {
    // A null from the module fails here with a NullPointerException rather than reaching whoever
    // injects the process.
    return Preconditions.checkNotNullFromProvides(AuthenticationCleanUpModule.INSTANCE.provideWebFlowsLogoutCleanUpProcess(client, userStorage));
  }
}
