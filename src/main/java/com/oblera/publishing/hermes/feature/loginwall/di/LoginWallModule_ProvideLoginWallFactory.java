/*
 * Supplies the LoginWall binding. get() fetches an Authenticator from its provider and passes it
 * to LoginWallModule, which builds a new DefaultLoginWall guarding every LoginWallArea on each
 * call.
 */
package com.oblera.publishing.hermes.feature.loginwall.di;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.loginwall.LoginWall;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginWallModule_ProvideLoginWallFactory implements Factory<LoginWall> {
  private final Provider<Authenticator> authenticatorProvider;

  public LoginWallModule_ProvideLoginWallFactory(Provider<Authenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public LoginWall get() {
    return provideLoginWall(authenticatorProvider.get());
  }

  public static LoginWallModule_ProvideLoginWallFactory create(
      Provider<Authenticator> authenticatorProvider) {
    return new LoginWallModule_ProvideLoginWallFactory(authenticatorProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException at the point
   * of supply.
   */
  public static LoginWall provideLoginWall(Authenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(LoginWallModule.INSTANCE.provideLoginWall(authenticator));
  }
}
