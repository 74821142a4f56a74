/*
 * Supplies a NewsfeedRepository to the Dagger graph. get takes an IrisCollectionsFetcher from its
 * provider and passes it to the SaAppModule provision method, and a null result is rejected. The
 * static create and provideNewsfeedRepository methods let callers build the factory, or run the
 * provision directly with a fetcher they already hold.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.newsfeed.repository.NewsfeedRepository;
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisCollectionsFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideNewsfeedRepositoryFactory implements Factory<NewsfeedRepository> {
  private final Provider<IrisCollectionsFetcher> irisCollectionsFetcherProvider;

  public SaAppModule_ProvideNewsfeedRepositoryFactory(
      Provider<IrisCollectionsFetcher> irisCollectionsFetcherProvider) {
    this.irisCollectionsFetcherProvider = irisCollectionsFetcherProvider;
  }

  @Override
  public NewsfeedRepository get() {
    // Nothing is cached here: every get queries the provider and calls the module method again.
    return provideNewsfeedRepository(irisCollectionsFetcherProvider.get());
  }

  public static SaAppModule_ProvideNewsfeedRepositoryFactory create(
      Provider<IrisCollectionsFetcher> irisCollectionsFetcherProvider) {
    return new SaAppModule_ProvideNewsfeedRepositoryFactory(irisCollectionsFetcherProvider);
  }

  public static NewsfeedRepository provideNewsfeedRepository(
      IrisCollectionsFetcher irisCollectionsFetcher) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // the failure surfaces here rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideNewsfeedRepository(irisCollectionsFetcher));
  }
}
