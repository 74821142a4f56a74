/*
 * Builds the app's DownloadManager for Dagger from four providers: context, HTTP data source
 * factory, database provider and cache. get resolves all four and passes them to the module
 * method. That method puts them in a different order for the DownloadManager constructor and adds
 * a single-thread executor.
 */
package com.oblera.publishing.hermes.podcasts.offline.di;

import android.content.Context;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.offline.DownloadManager;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The app's download manager, over its download index and files.
 */
public final class PodcastOfflineModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  /**
   * One provider per dependency, resolved only when get runs, so assembling the graph opens no
   * database and touches no cache.
   */
  private final Provider<Context> contextProvider;
  private final Provider<HttpDataSource.Factory> dataSourceFactoryProvider;
  private final Provider<DatabaseProvider> databaseProviderProvider;
  private final Provider<Cache> cacheProvider;

  public PodcastOfflineModule_ProvideDownloadManagerFactory(Provider<Context> contextProvider, Provider<HttpDataSource.Factory> dataSourceFactoryProvider, Provider<DatabaseProvider> databaseProviderProvider, Provider<Cache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.databaseProviderProvider = databaseProviderProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DownloadManager get() {
    // Each call resolves the four dependencies afresh and builds a new manager with its own
    // single-thread executor. One manager per component comes only from the Singleton scope on the
    // module method.
    return provideDownloadManager(contextProvider.get(), dataSourceFactoryProvider.get(), databaseProviderProvider.get(), cacheProvider.get());
  }

  /**
   * Gives the same result as calling the constructor.
   */
  public static PodcastOfflineModule_ProvideDownloadManagerFactory create(Provider<Context> contextProvider, Provider<HttpDataSource.Factory> dataSourceFactoryProvider, Provider<DatabaseProvider> databaseProviderProvider, Provider<Cache> cacheProvider) {
    return new PodcastOfflineModule_ProvideDownloadManagerFactory(contextProvider, dataSourceFactoryProvider, databaseProviderProvider, cacheProvider);
  }

  public static DownloadManager provideDownloadManager(Context context, HttpDataSource.Factory dataSourceFactory, DatabaseProvider databaseProvider, Cache cache) {
    // Arguments go in the module method's own parameter order: context, data source factory,
    // database provider, cache. A null result throws here.
    return Preconditions.checkNotNullFromProvides(PodcastOfflineModule.INSTANCE.provideDownloadManager(context, dataSourceFactory, databaseProvider, cache));
  }
}
