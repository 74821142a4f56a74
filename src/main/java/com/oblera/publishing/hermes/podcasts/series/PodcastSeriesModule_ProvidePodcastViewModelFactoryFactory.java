/*
 * Provides Dagger with the PodcastSeriesViewModelFactory for the podcast series screen. The
 * instance keeps nine providers. Each get() call takes one fresh value from every provider and
 * hands them to PodcastSeriesModule.INSTANCE.providePodcastViewModelFactory. Nothing is cached, so
 * every call builds a new factory from whatever the providers return at that moment. The static
 * create method builds an instance from providers. The static providePodcastViewModelFactory
 * method takes the nine values directly, for callers that already hold them.
 */
package com.oblera.publishing.hermes.podcasts.series;

import com.oblera.follow.repository.FollowRepository;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter;
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonController;
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider;
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController;
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PodcastSeriesModule_ProvidePodcastViewModelFactoryFactory implements Factory<PodcastSeriesViewModelFactory> {
  /**
   * The fields hold providers, not values, so no dependency is resolved when the object is built.
   * Each provider is asked exactly once per get() call.
   */
  private final Provider<PodcastSeriesFragment> podcastSeriesFragmentProvider;

  private final Provider<PodcastsCommonController> podcastsCommonControllerProvider;

  private final Provider<PodcastOfflineController> podcastsOfflineControllerProvider;

  private final Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider;

  private final Provider<CurrentPodcastProvider> currentPodcastProviderProvider;

  /**
   * The providers are stored without any checks. A null provider only fails later, when get()
   * dereferences it.
   */
  public PodcastSeriesModule_ProvidePodcastViewModelFactoryFactory(
      Provider<PodcastSeriesFragment> podcastSeriesFragmentProvider,
      Provider<PodcastsCommonController> podcastsCommonControllerProvider,
      Provider<PodcastOfflineController> podcastsOfflineControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider,
      Provider<CurrentPodcastProvider> currentPodcastProviderProvider) {
    this.podcastSeriesFragmentProvider = podcastSeriesFragmentProvider;
    this.podcastsCommonControllerProvider = podcastsCommonControllerProvider;
    this.podcastsOfflineControllerProvider = podcastsOfflineControllerProvider;
    this.podcastEpisodeConverterProvider = podcastEpisodeConverterProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.downloadMediaFlowProvider = downloadMediaFlowProvider;
    this.currentPodcastProviderProvider = currentPodcastProviderProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in field order. If one
   * throws, the providers after it are never asked.
   */
  @Override
  public PodcastSeriesViewModelFactory get() {
    return providePodcastViewModelFactory(podcastSeriesFragmentProvider.get(), podcastsCommonControllerProvider.get(), podcastsOfflineControllerProvider.get(), podcastEpisodeConverterProvider.get(), followRepositoryProvider.get(), authenticatorProvider.get(), mediaManagerProvider.get(), downloadMediaFlowProvider.get(), currentPodcastProviderProvider.get());
  }

  /**
   * Does the same as the constructor. It lets callers build the factory without naming the
   * constructor.
   */
  public static PodcastSeriesModule_ProvidePodcastViewModelFactoryFactory create(
      Provider<PodcastSeriesFragment> podcastSeriesFragmentProvider,
      Provider<PodcastsCommonController> podcastsCommonControllerProvider,
      Provider<PodcastOfflineController> podcastsOfflineControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider,
      Provider<CurrentPodcastProvider> currentPodcastProviderProvider) {
    return new PodcastSeriesModule_ProvidePodcastViewModelFactoryFactory(podcastSeriesFragmentProvider, podcastsCommonControllerProvider, podcastsOfflineControllerProvider, podcastEpisodeConverterProvider, followRepositoryProvider, authenticatorProvider, mediaManagerProvider, downloadMediaFlowProvider, currentPodcastProviderProvider);
  }

  /**
   * No provider is involved here. Every argument goes straight to the module in the order given.
   */
  public static PodcastSeriesViewModelFactory providePodcastViewModelFactory(
      PodcastSeriesFragment podcastSeriesFragment,
      PodcastsCommonController podcastsCommonController,
      PodcastOfflineController podcastsOfflineController,
      PodcastEpisodeConverter podcastEpisodeConverter,
      FollowRepository followRepository,
      Authenticator authenticator,
      MediaManager mediaManager,
      DownloadMediaFlowProvider downloadMediaFlow,
      CurrentPodcastProvider currentPodcastProvider) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // factory.
    return Preconditions.checkNotNullFromProvides(PodcastSeriesModule.INSTANCE.providePodcastViewModelFactory(podcastSeriesFragment, podcastsCommonController, podcastsOfflineController, podcastEpisodeConverter, followRepository, authenticator, mediaManager, downloadMediaFlow, currentPodcastProvider));
  }
}
