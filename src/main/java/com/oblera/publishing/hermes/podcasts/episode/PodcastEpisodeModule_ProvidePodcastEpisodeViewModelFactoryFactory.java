/*
 * Builds a PodcastEpisodeViewModelFactory for an episode fragment. The nine providers, with the
 * fragment first, are stored at construction and resolved only when get() runs. Then get() pulls
 * one value from each provider and hands them to the static providePodcastEpisodeViewModelFactory,
 * which delegates to the shared PodcastEpisodeModule instance and rejects a null result. That
 * static method can also be called directly with values that are already resolved, bypassing the
 * providers. Besides the fragment, the eight other dependencies are passed through unchanged.
 */
package com.oblera.publishing.hermes.podcasts.episode;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter;
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonController;
import com.oblera.publishing.hermes.podcasts.common.search.PodcastSearchSeriesUiCreator;
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider;
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController;
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PodcastEpisodeModule_ProvidePodcastEpisodeViewModelFactoryFactory implements Factory<PodcastEpisodeViewModelFactory> {
  /**
   * The fragment itself is one of the inputs, so each result is tied to whichever fragment
   * instance this provider returns when get() runs.
   */
  private final Provider<PodcastEpisodeFragment> podcastEpisodeFragmentProvider;

  private final Provider<PodcastsCommonController> podcastsCommonControllerProvider;

  private final Provider<PodcastOfflineController> podcastOfflineControllerProvider;

  private final Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<CurrentPodcastProvider> currentPodcastProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider;

  private final Provider<PodcastSearchSeriesUiCreator> podcastSearchSeriesUiCreatorProvider;

  /**
   * Only stores the nine providers, so no dependency is created or looked up during construction.
   */
  public PodcastEpisodeModule_ProvidePodcastEpisodeViewModelFactoryFactory(
      Provider<PodcastEpisodeFragment> podcastEpisodeFragmentProvider,
      Provider<PodcastsCommonController> podcastsCommonControllerProvider,
      Provider<PodcastOfflineController> podcastOfflineControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<CurrentPodcastProvider> currentPodcastProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider,
      Provider<PodcastSearchSeriesUiCreator> podcastSearchSeriesUiCreatorProvider) {
    this.podcastEpisodeFragmentProvider = podcastEpisodeFragmentProvider;
    this.podcastsCommonControllerProvider = podcastsCommonControllerProvider;
    this.podcastOfflineControllerProvider = podcastOfflineControllerProvider;
    this.podcastEpisodeConverterProvider = podcastEpisodeConverterProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.currentPodcastProvider = currentPodcastProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.downloadMediaFlowProvider = downloadMediaFlowProvider;
    this.podcastSearchSeriesUiCreatorProvider = podcastSearchSeriesUiCreatorProvider;
  }

  /**
   * Each call resolves all nine providers again, left to right in argument order, and calls the
   * module again. Whether repeated calls return the same PodcastEpisodeViewModelFactory depends on
   * the providers and the module, not on this class.
   */
  @Override
  public PodcastEpisodeViewModelFactory get() {
    return providePodcastEpisodeViewModelFactory(podcastEpisodeFragmentProvider.get(), podcastsCommonControllerProvider.get(), podcastOfflineControllerProvider.get(), podcastEpisodeConverterProvider.get(), authenticatorProvider.get(), currentPodcastProvider.get(), mediaManagerProvider.get(), downloadMediaFlowProvider.get(), podcastSearchSeriesUiCreatorProvider.get());
  }

  /**
   * Forwards the nine providers unchanged to the constructor. Unlike the holder-based create of
   * the click listener factory, it returns a new factory object on every call.
   */
  public static PodcastEpisodeModule_ProvidePodcastEpisodeViewModelFactoryFactory create(
      Provider<PodcastEpisodeFragment> podcastEpisodeFragmentProvider,
      Provider<PodcastsCommonController> podcastsCommonControllerProvider,
      Provider<PodcastOfflineController> podcastOfflineControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<CurrentPodcastProvider> currentPodcastProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider,
      Provider<PodcastSearchSeriesUiCreator> podcastSearchSeriesUiCreatorProvider) {
    return new PodcastEpisodeModule_ProvidePodcastEpisodeViewModelFactoryFactory(podcastEpisodeFragmentProvider, podcastsCommonControllerProvider, podcastOfflineControllerProvider, podcastEpisodeConverterProvider, authenticatorProvider, currentPodcastProvider, mediaManagerProvider, downloadMediaFlowProvider, podcastSearchSeriesUiCreatorProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, which throws a NullPointerException if the
   * module returns null, so a PodcastEpisodeViewModelFactory returned from here is never null.
   */
  public static PodcastEpisodeViewModelFactory providePodcastEpisodeViewModelFactory(
      PodcastEpisodeFragment podcastEpisodeFragment,
      PodcastsCommonController podcastsCommonController,
      PodcastOfflineController podcastOfflineController,
      PodcastEpisodeConverter podcastEpisodeConverter, Authenticator authenticator,
      CurrentPodcastProvider currentPodcastProvider, MediaManager mediaManager,
      DownloadMediaFlowProvider downloadMediaFlowProvider,
      PodcastSearchSeriesUiCreator podcastSearchSeriesUiCreator) {
    return Preconditions.checkNotNullFromProvides(PodcastEpisodeModule.INSTANCE.providePodcastEpisodeViewModelFactory(podcastEpisodeFragment, podcastsCommonController, podcastOfflineController, podcastEpisodeConverter, authenticator, currentPodcastProvider, mediaManager, downloadMediaFlowProvider, podcastSearchSeriesUiCreator));
  }
}
