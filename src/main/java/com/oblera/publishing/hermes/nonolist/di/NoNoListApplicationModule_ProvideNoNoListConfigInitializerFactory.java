/*
 * Builds the ActivityElementInitializer that NoNoListApplicationModule makes from a
 * NoNoListConfigClient and a NoNoListConfigRepository. The factory holds the module itself plus
 * providers for the client and the repository. get() resolves the client, then the repository, and
 * passes both to the static provide method, which calls the module and checks that the result is
 * non-null. The result is typed only as ActivityElementInitializer, so callers see the general
 * initializer contract.
 */
package com.oblera.publishing.hermes.nonolist.di;

import com.oblera.publishing.hermes.initialization.ActivityElementInitializer;
import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigClient;
import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NoNoListApplicationModule_ProvideNoNoListConfigInitializerFactory implements Factory<ActivityElementInitializer> {
  private final NoNoListApplicationModule module;

  private final Provider<NoNoListConfigClient> noNoListConfigClientProvider;

  private final Provider<NoNoListConfigRepository> noNoListConfigRepositoryProvider;

  public NoNoListApplicationModule_ProvideNoNoListConfigInitializerFactory(
      NoNoListApplicationModule module,
      Provider<NoNoListConfigClient> noNoListConfigClientProvider,
      Provider<NoNoListConfigRepository> noNoListConfigRepositoryProvider) {
    this.module = module;
    this.noNoListConfigClientProvider = noNoListConfigClientProvider;
    this.noNoListConfigRepositoryProvider = noNoListConfigRepositoryProvider;
  }

  @Override
  public ActivityElementInitializer get() {
    // Nothing here is cached. Every get() resolves both providers and asks the module for an
    // initializer again, so any single shared instance has to come from scoping outside this
    // factory.
    return provideNoNoListConfigInitializer(module, noNoListConfigClientProvider.get(), noNoListConfigRepositoryProvider.get());
  }

  public static NoNoListApplicationModule_ProvideNoNoListConfigInitializerFactory create(
      NoNoListApplicationModule module,
      Provider<NoNoListConfigClient> noNoListConfigClientProvider,
      Provider<NoNoListConfigRepository> noNoListConfigRepositoryProvider) {
    return new NoNoListApplicationModule_ProvideNoNoListConfigInitializerFactory(module, noNoListConfigClientProvider, noNoListConfigRepositoryProvider);
  }

  public static ActivityElementInitializer provideNoNoListConfigInitializer(
      NoNoListApplicationModule instance, NoNoListConfigClient noNoListConfigClient,
      NoNoListConfigRepository noNoListConfigRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoNoListConfigInitializer(noNoListConfigClient, noNoListConfigRepository));
  }
}
