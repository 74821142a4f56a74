/*
 * Constructs PlaylistToPodcastSeriesMapper from a StreamConfig and a CategoryRepository. get()
 * resolves the two providers and passes them to newInstance, which invokes the constructor. create
 * wraps the providers once, so the graph can call get() repeatedly and receive a new mapper each
 * time.
 */
package com.oblera.publishing.hermes.podcasts.shared.mapper;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.playback.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistToPodcastSeriesMapper_Factory implements Factory<PlaylistToPodcastSeriesMapper> {
  private final Provider<StreamConfig> streamConfigProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public PlaylistToPodcastSeriesMapper_Factory(Provider<StreamConfig> streamConfigProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.streamConfigProvider = streamConfigProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public PlaylistToPodcastSeriesMapper get() {
    return newInstance(streamConfigProvider.get(), categoryRepositoryProvider.get());
  }

  public static PlaylistToPodcastSeriesMapper_Factory create(
      Provider<StreamConfig> streamConfigProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new PlaylistToPodcastSeriesMapper_Factory(streamConfigProvider, categoryRepositoryProvider);
  }

  /**
   * Takes resolved values instead of providers, so callers outside the graph can build the mapper
   * using the same argument order.
   */
  public static PlaylistToPodcastSeriesMapper newInstance(StreamConfig streamConfig,
      CategoryRepository categoryRepository) {
    return new PlaylistToPodcastSeriesMapper(streamConfig, categoryRepository);
  }
}
