/*
 * Assembles DownloadMediaManagerRepositoryImpl from an Android Context, a Media3 DownloadManager,
 * an HTTP data source factory, a request id provider and the experiment manager. The factory holds
 * one provider per dependency. get() resolves all five in declaration order before calling
 * newInstance. newInstance is a plain constructor call, so other wiring can build the repository
 * without providers.
 */
package com.oblera.publishing.hermes.podcasts.offline.repository;

import android.content.Context;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.offline.DownloadManager;

import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.playback.offline.providers.DownloadMediaRequestIdProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DownloadMediaManagerRepositoryImpl_Factory implements Factory<DownloadMediaManagerRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * Holds a provider of HttpDataSource.Factory, the Media3 factory type, not of a data source; the
   * repository receives the factory object itself.
   */
  private final Provider<HttpDataSource.Factory> dataSourceFactoryProvider;

  /**
   * Despite the field's name, this is a Provider of DownloadMediaRequestIdProvider; get() unwraps
   * it into the DownloadMediaRequestIdProvider the constructor expects.
   */
  private final Provider<DownloadMediaRequestIdProvider> downloadMediaRequestIdProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  public DownloadMediaManagerRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<HttpDataSource.Factory> dataSourceFactoryProvider,
      Provider<DownloadMediaRequestIdProvider> downloadMediaRequestIdProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.downloadMediaRequestIdProvider = downloadMediaRequestIdProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  /**
   * Every call creates a new repository and asks the Context and DownloadManager providers again.
   * Whether those return shared objects is decided by their own bindings.
   */
  @Override
  public DownloadMediaManagerRepositoryImpl get() {
    return newInstance(contextProvider.get(), downloadManagerProvider.get(), dataSourceFactoryProvider.get(), downloadMediaRequestIdProvider.get(), experimentManagerProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is touched until get() is called on the returned
   * factory.
   */
  public static DownloadMediaManagerRepositoryImpl_Factory create(
      Provider<Context> contextProvider, Provider<DownloadManager> downloadManagerProvider,
      Provider<HttpDataSource.Factory> dataSourceFactoryProvider,
      Provider<DownloadMediaRequestIdProvider> downloadMediaRequestIdProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    return new DownloadMediaManagerRepositoryImpl_Factory(contextProvider, downloadManagerProvider, dataSourceFactoryProvider, downloadMediaRequestIdProvider, experimentManagerProvider);
  }

  public static DownloadMediaManagerRepositoryImpl newInstance(Context context,
      DownloadManager downloadManager, HttpDataSource.Factory dataSourceFactory,
      DownloadMediaRequestIdProvider downloadMediaRequestIdProvider,
      ExperimentManager experimentManager) {
    return new DownloadMediaManagerRepositoryImpl(context, downloadManager, dataSourceFactory, downloadMediaRequestIdProvider, experimentManager);
  }
}
