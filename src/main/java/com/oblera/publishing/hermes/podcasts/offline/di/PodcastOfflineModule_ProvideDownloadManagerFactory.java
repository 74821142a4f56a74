package com.oblera.publishing.hermes.podcasts.offline.di;

import android.content.Context;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.offline.DownloadManager;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The app's download manager, over its download index and files.
 */
public final class PodcastOfflineModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final Provider<Context> contextProvider;
  private final Provider<HttpDataSource.Factory> dataSourceFactoryProvider;

  public PodcastOfflineModule_ProvideDownloadManagerFactory(Provider<Context> contextProvider, Provider<HttpDataSource.Factory> dataSourceFactoryProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public DownloadManager get() {
    return provideDownloadManager(contextProvider.get(), dataSourceFactoryProvider.get());
  }

  public static PodcastOfflineModule_ProvideDownloadManagerFactory create(Provider<Context> contextProvider, Provider<HttpDataSource.Factory> dataSourceFactoryProvider) {
    return new PodcastOfflineModule_ProvideDownloadManagerFactory(contextProvider, dataSourceFactoryProvider);
  }

  public static DownloadManager provideDownloadManager(Context context, HttpDataSource.Factory dataSourceFactory) {
    return Preconditions.checkNotNullFromProvides(PodcastOfflineModule.INSTANCE.provideDownloadManager(context, dataSourceFactory));
  }
}
