/*
 * Builds PodcastSectionControllerImpl for Dagger from six dependencies held as Providers. When
 * get() is called, it pulls one instance from each provider in field order and passes them to the
 * static newInstance, which calls the constructor directly. There is no module method and no null
 * check on the result, and because newInstance always uses new, each get() creates a separate
 * controller. The static create method builds this factory from the six providers.
 */
package com.oblera.publishing.hermes.podcasts.section.controller;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository;
import com.oblera.publishing.hermes.playback.CategoryRepository;
import com.oblera.publishing.hermes.podcasts.shared.mapper.AssetEntityToPodcastEpisodeTransformer;
import com.oblera.publishing.hermes.podcasts.shared.mapper.PlaylistToPodcastSeriesMapper;
import com.oblera.publishing.hermes.podcasts.shared.repository.PodcastsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory so the graph can obtain the controller through get().
 */
public final class PodcastSectionControllerImpl_Factory implements Factory<PodcastSectionControllerImpl> {
  private final Provider<StreamConfig> streamConfigProvider;

  private final Provider<PodcastsRepository> podcastsRepositoryProvider;

  private final Provider<PlaylistToPodcastSeriesMapper> playlistToPodcastSeriesMapperProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<MediaProgressRepository> mediaProgressRepositoryProvider;

  /**
   * Supplies the AssetEntityToPodcastEpisodeTransformer, stored under the shorter name
   * transformerProvider.
   */
  private final Provider<AssetEntityToPodcastEpisodeTransformer> transformerProvider;

  public PodcastSectionControllerImpl_Factory(Provider<StreamConfig> streamConfigProvider,
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<PlaylistToPodcastSeriesMapper> playlistToPodcastSeriesMapperProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<MediaProgressRepository> mediaProgressRepositoryProvider,
      Provider<AssetEntityToPodcastEpisodeTransformer> transformerProvider) {
    // The constructor only stores the references, so a null provider fails later, when get() uses
    // it.
    this.streamConfigProvider = streamConfigProvider;
    this.podcastsRepositoryProvider = podcastsRepositoryProvider;
    this.playlistToPodcastSeriesMapperProvider = playlistToPodcastSeriesMapperProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.mediaProgressRepositoryProvider = mediaProgressRepositoryProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public PodcastSectionControllerImpl get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are not
    // called and no controller is created.
    return newInstance(streamConfigProvider.get(), podcastsRepositoryProvider.get(), playlistToPodcastSeriesMapperProvider.get(), categoryRepositoryProvider.get(), mediaProgressRepositoryProvider.get(), transformerProvider.get());
  }

  /**
   * Static entry point that wraps the constructor, with parameters in the same order as the
   * fields.
   */
  public static PodcastSectionControllerImpl_Factory create(
      Provider<StreamConfig> streamConfigProvider,
      Provider<PodcastsRepository> podcastsRepositoryProvider,
      Provider<PlaylistToPodcastSeriesMapper> playlistToPodcastSeriesMapperProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<MediaProgressRepository> mediaProgressRepositoryProvider,
      Provider<AssetEntityToPodcastEpisodeTransformer> transformerProvider) {
    return new PodcastSectionControllerImpl_Factory(streamConfigProvider, podcastsRepositoryProvider, playlistToPodcastSeriesMapperProvider, categoryRepositoryProvider, mediaProgressRepositoryProvider, transformerProvider);
  }

  /**
   * Public and static so that code holding concrete instances can build the controller directly,
   * bypassing providers. No argument is checked for null; each is passed straight to the
   * constructor.
   */
  public static PodcastSectionControllerImpl newInstance(StreamConfig streamConfig,
      PodcastsRepository podcastsRepository,
      PlaylistToPodcastSeriesMapper playlistToPodcastSeriesMapper,
      CategoryRepository categoryRepository,
      MediaProgressRepository mediaProgressRepository,
      AssetEntityToPodcastEpisodeTransformer transformer) {
    return new PodcastSectionControllerImpl(streamConfig, podcastsRepository, playlistToPodcastSeriesMapper, categoryRepository, mediaProgressRepository, transformer);
  }
}
