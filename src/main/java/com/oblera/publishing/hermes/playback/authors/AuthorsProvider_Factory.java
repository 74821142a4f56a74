/*
 * Supplies AuthorsProvider instances to Dagger, each get() building a new one from the Optional
 * that the stored provider returns. The repository comes wrapped in Optional, so it may be absent;
 * an empty Optional is passed to the constructor unchanged.
 */
package com.oblera.publishing.hermes.playback.authors;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AuthorsProvider_Factory implements Factory<AuthorsProvider> {
  private final Provider<Optional<AuthorsRepository>> authorsRepositoryProvider;

  public AuthorsProvider_Factory(Provider<Optional<AuthorsRepository>> authorsRepositoryProvider) {
    this.authorsRepositoryProvider = authorsRepositoryProvider;
  }

  @Override
  public AuthorsProvider get() {
    return newInstance(authorsRepositoryProvider.get());
  }

  public static AuthorsProvider_Factory create(
      Provider<Optional<AuthorsRepository>> authorsRepositoryProvider) {
    return new AuthorsProvider_Factory(authorsRepositoryProvider);
  }

  // Builds an AuthorsProvider directly from an Optional, without going through a Provider.
  public static AuthorsProvider newInstance(Optional<AuthorsRepository> authorsRepository) {
    return new AuthorsProvider(authorsRepository);
  }
}
