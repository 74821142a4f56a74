/*
 * Supplies a PodcastsSectionViewModelFactory to a Dagger graph from seventeen dependencies, each
 * held as a Provider rather than as a ready instance. When get() is called, it pulls one instance
 * from every provider and passes them to the static providePodcastListViewModelFactory. That
 * method forwards them to PodcastsSectionModule.INSTANCE and rejects a null result. The static
 * create method builds this factory from providers, while the static provide method can be called
 * directly with instances already in hand. The only state is the set of final provider references,
 * and nothing is cached here, so every get() call runs the module method again.
 */
package com.oblera.publishing.hermes.podcasts.section;

import com.oblera.follow.repository.FollowRepository;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository;
import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter;
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonController;
import com.oblera.publishing.hermes.podcasts.common.curatedplaylist.PodcastCuratedPlaylistController;
import com.oblera.publishing.hermes.podcasts.common.currentlylistening.PodcastsCurrentlyListeningController;
import com.oblera.publishing.hermes.podcasts.common.search.PodcastSearchSeriesUiCreator;
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider;
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController;
import com.oblera.publishing.hermes.podcasts.section.controller.PodcastSectionController;
import com.oblera.publishing.hermes.podcasts.section.mapper.PodcastEpisodeToContinueListeningEpisodeUiMapper;
import com.oblera.publishing.hermes.podcasts.section.mapper.PodcastPlaylistDataMapper;
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory so the graph can ask for the view model factory through get()
 * without knowing its seventeen inputs.
 */
public final class PodcastsSectionModule_ProvidePodcastListViewModelFactoryFactory implements Factory<PodcastsSectionViewModelFactory> {
  /**
   * The fields hold Providers, not instances, so each dependency is resolved only when get() runs,
   * not when this factory is built.
   */
  private final Provider<PodcastsCommonController> podcastsCommonControllerProvider;

  private final Provider<PodcastSectionController> podcastSectionControllerProvider;

  private final Provider<PodcastsCurrentlyListeningController> podcastsCurrentlyListeningControllerProvider;

  private final Provider<PodcastOfflineController> podcastOfflineControllerProvider;

  private final Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  /**
   * The field is a Provider whose product is itself of type CurrentPodcastProvider, so get() on it
   * yields that object, not a podcast.
   */
  private final Provider<CurrentPodcastProvider> currentPodcastProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  /**
   * As with currentPodcastProvider, this field yields a DownloadMediaFlowProvider instance when
   * get() is called on it.
   */
  private final Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  private final Provider<PodcastCuratedPlaylistController> podcastCuratedPlaylistControllerProvider;

  /**
   * Supplies the mapper the module receives for turning podcast episodes into continue-listening
   * UI episodes.
   */
  private final Provider<PodcastEpisodeToContinueListeningEpisodeUiMapper> podcastEpisodeToContinueListeningEpisodeUiMapperProvider;

  private final Provider<PodcastSearchSeriesUiCreator> podcastSearchSeriesUiCreatorProvider;

  private final Provider<PodcastPlaylistDataMapper> podcastPlaylistDataMapperProvider;

  /**
   * The last provider, matching the last parameter of both the constructor and the static provide
   * method.
   */
  private final Provider<MediaProgressRepository> mediaProgressRepositoryProvider;

  /**
   * The constructor performs no null checks, so a null provider only shows up as a
   * NullPointerException when get() calls it.
   */
  public PodcastsSectionModule_ProvidePodcastListViewModelFactoryFactory(
      Provider<PodcastsCommonController> podcastsCommonControllerProvider,
      Provider<PodcastSectionController> podcastSectionControllerProvider,
      Provider<PodcastsCurrentlyListeningController> podcastsCurrentlyListeningControllerProvider,
      Provider<PodcastOfflineController> podcastOfflineControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<CurrentPodcastProvider> currentPodcastProvider,
      Provider<Configuration> configurationProvider, Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<PodcastCuratedPlaylistController> podcastCuratedPlaylistControllerProvider,
      Provider<PodcastEpisodeToContinueListeningEpisodeUiMapper> podcastEpisodeToContinueListeningEpisodeUiMapperProvider,
      Provider<PodcastSearchSeriesUiCreator> podcastSearchSeriesUiCreatorProvider,
      Provider<PodcastPlaylistDataMapper> podcastPlaylistDataMapperProvider,
      Provider<MediaProgressRepository> mediaProgressRepositoryProvider) {
    // The assignments are independent of each other, and the constructor does no work beyond
    // storing references.
    this.podcastsCommonControllerProvider = podcastsCommonControllerProvider;
    this.podcastSectionControllerProvider = podcastSectionControllerProvider;
    this.podcastsCurrentlyListeningControllerProvider = podcastsCurrentlyListeningControllerProvider;
    this.podcastOfflineControllerProvider = podcastOfflineControllerProvider;
    this.podcastEpisodeConverterProvider = podcastEpisodeConverterProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.currentPodcastProvider = currentPodcastProvider;
    this.configurationProvider = configurationProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.downloadMediaFlowProvider = downloadMediaFlowProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.podcastCuratedPlaylistControllerProvider = podcastCuratedPlaylistControllerProvider;
    this.podcastEpisodeToContinueListeningEpisodeUiMapperProvider = podcastEpisodeToContinueListeningEpisodeUiMapperProvider;
    this.podcastSearchSeriesUiCreatorProvider = podcastSearchSeriesUiCreatorProvider;
    this.podcastPlaylistDataMapperProvider = podcastPlaylistDataMapperProvider;
    this.mediaProgressRepositoryProvider = mediaProgressRepositoryProvider;
  }

  /**
   * Each call re-resolves all seventeen dependencies and calls the module again, so any reuse of
   * the result must come from scoping outside this class.
   */
  @Override
  public PodcastsSectionViewModelFactory get() {
    // Java evaluates arguments left to right, so providers are queried in field order, and if one
    // throws, the later ones are never asked and no factory is built. All seventeen parameter
    // types differ, so passing them in the wrong order would not compile.
    return providePodcastListViewModelFactory(podcastsCommonControllerProvider.get(), podcastSectionControllerProvider.get(), podcastsCurrentlyListeningControllerProvider.get(), podcastOfflineControllerProvider.get(), podcastEpisodeConverterProvider.get(), authenticatorProvider.get(), followRepositoryProvider.get(), currentPodcastProvider.get(), configurationProvider.get(), mediaManagerProvider.get(), downloadMediaFlowProvider.get(), experimentManagerProvider.get(), podcastCuratedPlaylistControllerProvider.get(), podcastEpisodeToContinueListeningEpisodeUiMapperProvider.get(), podcastSearchSeriesUiCreatorProvider.get(), podcastPlaylistDataMapperProvider.get(), mediaProgressRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the constructor, taking the providers in the same order as the
   * fields.
   */
  public static PodcastsSectionModule_ProvidePodcastListViewModelFactoryFactory create(
      Provider<PodcastsCommonController> podcastsCommonControllerProvider,
      Provider<PodcastSectionController> podcastSectionControllerProvider,
      Provider<PodcastsCurrentlyListeningController> podcastsCurrentlyListeningControllerProvider,
      Provider<PodcastOfflineController> podcastOfflineControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<CurrentPodcastProvider> currentPodcastProvider,
      Provider<Configuration> configurationProvider, Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<PodcastCuratedPlaylistController> podcastCuratedPlaylistControllerProvider,
      Provider<PodcastEpisodeToContinueListeningEpisodeUiMapper> podcastEpisodeToContinueListeningEpisodeUiMapperProvider,
      Provider<PodcastSearchSeriesUiCreator> podcastSearchSeriesUiCreatorProvider,
      Provider<PodcastPlaylistDataMapper> podcastPlaylistDataMapperProvider,
      Provider<MediaProgressRepository> mediaProgressRepositoryProvider) {
    // Passes each provider through unchanged, without wrapping or checking it.
    return new PodcastsSectionModule_ProvidePodcastListViewModelFactoryFactory(podcastsCommonControllerProvider, podcastSectionControllerProvider, podcastsCurrentlyListeningControllerProvider, podcastOfflineControllerProvider, podcastEpisodeConverterProvider, authenticatorProvider, followRepositoryProvider, currentPodcastProvider, configurationProvider, mediaManagerProvider, downloadMediaFlowProvider, experimentManagerProvider, podcastCuratedPlaylistControllerProvider, podcastEpisodeToContinueListeningEpisodeUiMapperProvider, podcastSearchSeriesUiCreatorProvider, podcastPlaylistDataMapperProvider, mediaProgressRepositoryProvider);
  }

  /**
   * Public and static so that a caller holding concrete instances can build the view model factory
   * without any providers. The Configuration argument arrives here under the name config.
   */
  public static PodcastsSectionViewModelFactory providePodcastListViewModelFactory(
      PodcastsCommonController podcastsCommonController,
      PodcastSectionController podcastSectionController,
      PodcastsCurrentlyListeningController podcastsCurrentlyListeningController,
      PodcastOfflineController podcastOfflineController,
      PodcastEpisodeConverter podcastEpisodeConverter, Authenticator authenticator,
      FollowRepository followRepository, CurrentPodcastProvider currentPodcastProvider,
      Configuration config, MediaManager mediaManager,
      DownloadMediaFlowProvider downloadMediaFlowProvider,
      ExperimentManager experimentManager,
      PodcastCuratedPlaylistController podcastCuratedPlaylistController,
      PodcastEpisodeToContinueListeningEpisodeUiMapper podcastEpisodeToContinueListeningEpisodeUiMapper,
      PodcastSearchSeriesUiCreator podcastSearchSeriesUiCreator,
      PodcastPlaylistDataMapper podcastPlaylistDataMapper,
      MediaProgressRepository mediaProgressRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null. The module is reached through its single INSTANCE field rather
    // than through an injected module object.
    return Preconditions.checkNotNullFromProvides(PodcastsSectionModule.INSTANCE.providePodcastListViewModelFactory(podcastsCommonController, podcastSectionController, podcastsCurrentlyListeningController, podcastOfflineController, podcastEpisodeConverter, authenticator, followRepository, currentPodcastProvider, config, mediaManager, downloadMediaFlowProvider, experimentManager, podcastCuratedPlaylistController, podcastEpisodeToContinueListeningEpisodeUiMapper, podcastSearchSeriesUiCreator, podcastPlaylistDataMapper, mediaProgressRepository));
  }
}
