/*
 * Supplies one SessionClearedCleanUpProcess, the one AuthenticationCleanUpModule builds from the
 * application scope provider and the Android CredentialManager. get() pulls both dependencies from
 * their providers and hands them to the static provide method, which delegates to the module
 * object and rejects a null result.
 */
package com.oblera.publishing.hermes.di.auth;

import androidx.credentials.CredentialManager;
import com.oblera.publishing.hermes.auth.cleanup.SessionClearedCleanUpProcess;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationCleanUpModule_ProvideCredentialsManagerCleanUpProcessFactory implements Factory<SessionClearedCleanUpProcess> {
  private final Provider<ApplicationScopeProvider> applicationScopeProviderProvider;

  private final Provider<CredentialManager> credentialManagerProvider;

  public AuthenticationCleanUpModule_ProvideCredentialsManagerCleanUpProcessFactory(Provider<ApplicationScopeProvider> applicationScopeProviderProvider, Provider<CredentialManager> credentialManagerProvider) {
    this.applicationScopeProviderProvider = applicationScopeProviderProvider;
    this.credentialManagerProvider = credentialManagerProvider;
  }

  @Override
  public SessionClearedCleanUpProcess get() {
    // Each call asks both providers again and calls the module again, because this class keeps no
    // instance of its own; any sharing is up to the component that holds the factory.
    return provideCredentialsManagerCleanUpProcess(applicationScopeProviderProvider.get(), credentialManagerProvider.get());
  }

  public static AuthenticationCleanUpModule_ProvideCredentialsManagerCleanUpProcessFactory create(Provider<ApplicationScopeProvider> applicationScopeProviderProvider, Provider<CredentialManager> credentialManagerProvider) {
    return new AuthenticationCleanUpModule_ProvideCredentialsManagerCleanUpProcessFactory(applicationScopeProviderProvider, credentialManagerProvider);
  }

  public static SessionClearedCleanUpProcess provideCredentialsManagerCleanUpProcess(ApplicationScopeProvider applicationScopeProvider, CredentialManager credentialManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null process.
    return Preconditions.checkNotNullFromProvides(AuthenticationCleanUpModule.INSTANCE.provideCredentialsManagerCleanUpProcess(applicationScopeProvider, credentialManager));
  }
}
