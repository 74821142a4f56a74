/*
 * Creates PlaylistEntityMapper instances from four dependencies: a stream configuration, a media
 * progress repository, a category repository and an asset-to-media mapper. get() fetches each from
 * its provider in constructor order and hands them to newInstance, which calls the constructor
 * directly. No module is involved, so this factory depends only on the mapper's constructor
 * signature. Adding or reordering constructor parameters requires matching changes to the fields,
 * constructor, create and newInstance here.
 */
package com.oblera.publishing.hermes.podcasts.shared.mapper;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository;
import com.oblera.publishing.hermes.playback.CategoryRepository;
import com.oblera.publishing.hermes.playback.mappers.AssetEntityToMediaMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistEntityMapper_Factory implements Factory<PlaylistEntityMapper> {
  private final Provider<StreamConfig> streamConfigProvider;

  private final Provider<MediaProgressRepository> mediaProgressRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<AssetEntityToMediaMapper> assetEntityToMediaMapperProvider;

  public PlaylistEntityMapper_Factory(Provider<StreamConfig> streamConfigProvider,
      Provider<MediaProgressRepository> mediaProgressRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<AssetEntityToMediaMapper> assetEntityToMediaMapperProvider) {
    this.streamConfigProvider = streamConfigProvider;
    this.mediaProgressRepositoryProvider = mediaProgressRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.assetEntityToMediaMapperProvider = assetEntityToMediaMapperProvider;
  }

  @Override
  public PlaylistEntityMapper get() {
    // All four providers are invoked on every call, so a provider that builds a new object also
    // yields a fresh dependency for each new mapper.
    return newInstance(streamConfigProvider.get(), mediaProgressRepositoryProvider.get(), categoryRepositoryProvider.get(), assetEntityToMediaMapperProvider.get());
  }

  public static PlaylistEntityMapper_Factory create(
      Provider<StreamConfig> streamConfigProvider,
      Provider<MediaProgressRepository> mediaProgressRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<AssetEntityToMediaMapper> assetEntityToMediaMapperProvider) {
    return new PlaylistEntityMapper_Factory(streamConfigProvider, mediaProgressRepositoryProvider, categoryRepositoryProvider, assetEntityToMediaMapperProvider);
  }

  /**
   * Takes already resolved values, so a mapper can be built outside the graph, for example with
   * test doubles.
   */
  public static PlaylistEntityMapper newInstance(StreamConfig streamConfig,
      MediaProgressRepository mediaProgressRepository, CategoryRepository categoryRepository,
      AssetEntityToMediaMapper assetEntityToMediaMapper) {
    return new PlaylistEntityMapper(streamConfig, mediaProgressRepository, categoryRepository, assetEntityToMediaMapper);
  }
}
