/*
 * Creates DownloadedMediaItemProviderImpl objects from a download manager repository, an offline
 * media repository and a mapper from download requests to media items. get() pulls each dependency
 * from its provider and passes them to newInstance, which only calls the constructor. Through the
 * static create and newInstance, code can build either the factory or the object itself directly.
 */
package com.oblera.publishing.hermes.podcasts.offline.providers;

import com.oblera.publishing.hermes.playback.offline.mappers.DownloadRequestToMediaItemMapper;
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository;
import com.oblera.publishing.hermes.playback.offline.repository.MediaOfflineRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DownloadedMediaItemProviderImpl_Factory implements Factory<DownloadedMediaItemProviderImpl> {
  private final Provider<DownloadMediaManagerRepository> downloadMediaManagerRepositoryProvider;

  private final Provider<MediaOfflineRepository> mediaOfflineRepositoryProvider;

  private final Provider<DownloadRequestToMediaItemMapper> downloadRequestToMediaMapperProvider;

  public DownloadedMediaItemProviderImpl_Factory(
      Provider<DownloadMediaManagerRepository> downloadMediaManagerRepositoryProvider,
      Provider<MediaOfflineRepository> mediaOfflineRepositoryProvider,
      Provider<DownloadRequestToMediaItemMapper> downloadRequestToMediaMapperProvider) {
    this.downloadMediaManagerRepositoryProvider = downloadMediaManagerRepositoryProvider;
    this.mediaOfflineRepositoryProvider = mediaOfflineRepositoryProvider;
    this.downloadRequestToMediaMapperProvider = downloadRequestToMediaMapperProvider;
  }

  /**
   * Each call resolves the three providers again and builds a new DownloadedMediaItemProviderImpl,
   * so whether any instance is shared depends on how the providers themselves are bound.
   */
  @Override
  public DownloadedMediaItemProviderImpl get() {
    return newInstance(downloadMediaManagerRepositoryProvider.get(), mediaOfflineRepositoryProvider.get(), downloadRequestToMediaMapperProvider.get());
  }

  public static DownloadedMediaItemProviderImpl_Factory create(
      Provider<DownloadMediaManagerRepository> downloadMediaManagerRepositoryProvider,
      Provider<MediaOfflineRepository> mediaOfflineRepositoryProvider,
      Provider<DownloadRequestToMediaItemMapper> downloadRequestToMediaMapperProvider) {
    return new DownloadedMediaItemProviderImpl_Factory(downloadMediaManagerRepositoryProvider, mediaOfflineRepositoryProvider, downloadRequestToMediaMapperProvider);
  }

  /**
   * Argument order must match the constructor: download manager repository, offline repository,
   * then mapper. Changing the constructor signature means updating this call and get().
   */
  public static DownloadedMediaItemProviderImpl newInstance(
      DownloadMediaManagerRepository downloadMediaManagerRepository,
      MediaOfflineRepository mediaOfflineRepository,
      DownloadRequestToMediaItemMapper downloadRequestToMediaMapper) {
    return new DownloadedMediaItemProviderImpl(downloadMediaManagerRepository, mediaOfflineRepository, downloadRequestToMediaMapper);
  }
}
