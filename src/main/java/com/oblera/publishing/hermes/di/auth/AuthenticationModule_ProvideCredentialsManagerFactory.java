/*
 * Supplies the androidx CredentialManager that AuthenticationModule creates from an injected
 * Context. The context comes from its provider on every get(), and a null result is rejected.
 */
package com.oblera.publishing.hermes.di.auth;

import android.content.Context;
import androidx.credentials.CredentialManager;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideCredentialsManagerFactory implements Factory<CredentialManager> {
  private final Provider<Context> contextProvider;

  public AuthenticationModule_ProvideCredentialsManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CredentialManager get() {
    return provideCredentialsManager(contextProvider.get());
  }

  public static AuthenticationModule_ProvideCredentialsManagerFactory create(Provider<Context> contextProvider) {
    return new AuthenticationModule_ProvideCredentialsManagerFactory(contextProvider);
  }

  public static CredentialManager provideCredentialsManager(Context context) {
    // This static path can be called without a factory instance, but it still passes through
    // checkNotNullFromProvides, so a null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideCredentialsManager(context));
  }
}
