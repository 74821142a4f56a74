/*
 * Assembles the newsfeed collections fetcher from three dependencies: an IrisApi, the preferences
 * store and a page-to-newsfeed transformer. It passes them to
 * NewsfeedFetcherModule.INSTANCE.provideIrisCollectionsFetcher. The providers are stored at
 * construction and resolved only inside get(), once per call and in argument order. Building this
 * factory therefore does not touch those dependencies.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.article.transformer.PageToDomainNewsfeedTransformer;
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisCollectionsFetcher;
import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.iris.IrisApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFetcherModule_ProvideIrisCollectionsFetcherFactory implements Factory<IrisCollectionsFetcher> {
  private final Provider<IrisApi> irisApiProvider;

  private final Provider<HermesPreferences> preferencesProvider;

  private final Provider<PageToDomainNewsfeedTransformer> transformerProvider;

  public NewsfeedFetcherModule_ProvideIrisCollectionsFetcherFactory(
      Provider<IrisApi> irisApiProvider, Provider<HermesPreferences> preferencesProvider,
      Provider<PageToDomainNewsfeedTransformer> transformerProvider) {
    this.irisApiProvider = irisApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public IrisCollectionsFetcher get() {
    // Resolution order is irisApi, then preferences, then transformer. If an earlier provider
    // throws, the later ones are never asked.
    return provideIrisCollectionsFetcher(irisApiProvider.get(), preferencesProvider.get(), transformerProvider.get());
  }

  public static NewsfeedFetcherModule_ProvideIrisCollectionsFetcherFactory create(
      Provider<IrisApi> irisApiProvider, Provider<HermesPreferences> preferencesProvider,
      Provider<PageToDomainNewsfeedTransformer> transformerProvider) {
    return new NewsfeedFetcherModule_ProvideIrisCollectionsFetcherFactory(irisApiProvider, preferencesProvider, transformerProvider);
  }

  public static IrisCollectionsFetcher provideIrisCollectionsFetcher(IrisApi irisApi,
      HermesPreferences preferences, PageToDomainNewsfeedTransformer transformer) {
    // A null fetcher from the module becomes a NullPointerException, so consumers of this type,
    // such as the newsfeed repository factory, never see null.
    return Preconditions.checkNotNullFromProvides(NewsfeedFetcherModule.INSTANCE.provideIrisCollectionsFetcher(irisApi, preferences, transformer));
  }
}
