/*
 * Produces the newsfeed repository from the configuration, the Iris collections fetcher and a
 * Guava Optional that may hold a custom NewsfeedRepository. All three go to
 * RepositoryModule.INSTANCE.provideNewsfeedRepository. This factory does not inspect the Optional,
 * so any choice between a present custom repository and the fetcher is made inside that module
 * method. Each get() resolves all three providers, so the fetcher provider is asked even when a
 * custom repository is present.
 */
package com.oblera.publishing.hermes.di.network;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.newsfeed.repository.NewsfeedRepository;
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisCollectionsFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNewsfeedRepositoryFactory implements Factory<NewsfeedRepository> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<IrisCollectionsFetcher> irisCollectionsFetcherProvider;

  /**
   * This field provides a Guava Optional rather than a repository, so the custom repository may be
   * absent. The Optional is passed on as received.
   */
  private final Provider<Optional<NewsfeedRepository>> customNewsfeedRepositoryProvider;

  public RepositoryModule_ProvideNewsfeedRepositoryFactory(
      Provider<Configuration> configurationProvider,
      Provider<IrisCollectionsFetcher> irisCollectionsFetcherProvider,
      Provider<Optional<NewsfeedRepository>> customNewsfeedRepositoryProvider) {
    this.configurationProvider = configurationProvider;
    this.irisCollectionsFetcherProvider = irisCollectionsFetcherProvider;
    this.customNewsfeedRepositoryProvider = customNewsfeedRepositoryProvider;
  }

  @Override
  public NewsfeedRepository get() {
    // Arguments resolve left to right: configuration, fetcher, then the Optional.
    return provideNewsfeedRepository(configurationProvider.get(), irisCollectionsFetcherProvider.get(), customNewsfeedRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideNewsfeedRepositoryFactory create(
      Provider<Configuration> configurationProvider,
      Provider<IrisCollectionsFetcher> irisCollectionsFetcherProvider,
      Provider<Optional<NewsfeedRepository>> customNewsfeedRepositoryProvider) {
    return new RepositoryModule_ProvideNewsfeedRepositoryFactory(configurationProvider, irisCollectionsFetcherProvider, customNewsfeedRepositoryProvider);
  }

  public static NewsfeedRepository provideNewsfeedRepository(Configuration configuration,
      IrisCollectionsFetcher irisCollectionsFetcher,
      Optional<NewsfeedRepository> customNewsfeedRepository) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNewsfeedRepository(configuration, irisCollectionsFetcher, customNewsfeedRepository));
  }
}
