/*
 * Supplies an AccountService, built by AuthenticationActivityModule's companion object from the
 * Context the provider gives. Each get() constructs a new service.
 */
package com.oblera.publishing.hermes.di.auth;

import android.content.Context;
import com.oblera.account.AccountService;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationActivityModule_Companion_ProvideAccountServiceFactory implements Factory<AccountService> {
  private final Provider<Context> contextProvider;

  public AuthenticationActivityModule_Companion_ProvideAccountServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountService get() {
    // The Context is fetched again on every call.
    return provideAccountService(contextProvider.get());
  }

  public static AuthenticationActivityModule_Companion_ProvideAccountServiceFactory create(Provider<Context> contextProvider) {
    return new AuthenticationActivityModule_Companion_ProvideAccountServiceFactory(contextProvider);
  }

  public static AccountService provideAccountService(Context context) {
    // The call goes through Companion because the provides method lives in the companion object,
    // not in the abstract module class. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthenticationActivityModule.Companion.provideAccountService(context));
  }
}
