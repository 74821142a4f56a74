/*
 * Supplies MediaItemProvider from a converter and a downloaded-item provider, both fetched from
 * their providers only when get runs. Neither this factory nor the module method caches, so each
 * get yields a new MediaItemProvider and, through the unscoped converter binding, a new converter
 * too.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.playback.MediaItemConverter;
import com.oblera.publishing.hermes.playback.MediaItemProvider;
import com.oblera.publishing.hermes.playback.providers.DownloadedMediaItemProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so get keeps nothing between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideMediaItemProviderFactory implements Factory<MediaItemProvider> {
  private final Provider<MediaItemConverter> mediaItemConverterProvider;

  private final Provider<DownloadedMediaItemProvider> downloadedMediaItemProviderProvider;

  public PlaybackModule_ProvideMediaItemProviderFactory(Provider<MediaItemConverter> mediaItemConverterProvider,
      Provider<DownloadedMediaItemProvider> downloadedMediaItemProviderProvider) {
    this.mediaItemConverterProvider = mediaItemConverterProvider;
    this.downloadedMediaItemProviderProvider = downloadedMediaItemProviderProvider;
  }

  @Override
  public MediaItemProvider get() {
    // The converter is resolved before the downloaded-item provider, matching the order of the
    // module method's parameters.
    return provideMediaItemProvider(mediaItemConverterProvider.get(), downloadedMediaItemProviderProvider.get());
  }

  public static PlaybackModule_ProvideMediaItemProviderFactory create(Provider<MediaItemConverter> mediaItemConverterProvider,
      Provider<DownloadedMediaItemProvider> downloadedMediaItemProviderProvider) {
    return new PlaybackModule_ProvideMediaItemProviderFactory(mediaItemConverterProvider, downloadedMediaItemProviderProvider);
  }

  /**
   * Lets a caller that holds both parts skip the providers; the result is still checked for null.
   */
  public static MediaItemProvider provideMediaItemProvider(MediaItemConverter mediaItemConverter,
      DownloadedMediaItemProvider downloadedMediaItemProvider) {
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideMediaItemProvider(mediaItemConverter, downloadedMediaItemProvider));
  }
}
