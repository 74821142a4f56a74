/*
 * Builds the AuthInitializer on demand. create() stores providers for the Authenticator and the
 * optional AuthenticationMigration. Each get() resolves both providers, passes the values to the
 * module's Kotlin object through INSTANCE, and returns a fresh initializer.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.authentication.AuthenticationMigration;
import com.oblera.publishing.hermes.initialization.ElementInitializer;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchInitializerModule_ProvideAuthInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Yields Guava's Optional, which is absent when no module binds AuthenticationMigration.
   */
  private final Provider<Optional<AuthenticationMigration>> migrationProvider;

  public LaunchInitializerModule_ProvideAuthInitializerFactory(Provider<Authenticator> authenticatorProvider, Provider<Optional<AuthenticationMigration>> migrationProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.migrationProvider = migrationProvider;
  }

  @Override
  public ElementInitializer get() {
    // Both providers are resolved on every call; nothing is kept between calls.
    return provideAuthInitializer(authenticatorProvider.get(), migrationProvider.get());
  }

  /**
   * Static entry that stores the providers without resolving them.
   */
  public static LaunchInitializerModule_ProvideAuthInitializerFactory create(Provider<Authenticator> authenticatorProvider, Provider<Optional<AuthenticationMigration>> migrationProvider) {
    return new LaunchInitializerModule_ProvideAuthInitializerFactory(authenticatorProvider, migrationProvider);
  }

  public static ElementInitializer provideAuthInitializer(Authenticator authenticator, Optional<AuthenticationMigration> migration) {
    // checkNotNullFromProvides throws a NullPointerException if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(LaunchInitializerModule.INSTANCE.provideAuthInitializer(authenticator, migration));
  }
}
