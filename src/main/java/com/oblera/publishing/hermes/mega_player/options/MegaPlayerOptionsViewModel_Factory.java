/*
 * Builds a MegaPlayerOptionsViewModel by joining five values known only at call time (podcast id,
 * slug, title, podcast URL and player URL) with three dependencies taken from providers: an
 * offline controller, an experiment manager and a download-media flow provider. get fetches the
 * three dependencies on each call and passes everything to newInstance, which calls the
 * constructor.
 */
package com.oblera.publishing.hermes.mega_player.options;

import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider;
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController;

import dagger.internal.Provider;

public final class MegaPlayerOptionsViewModel_Factory {
  private final Provider<PodcastOfflineController> podcastOfflineControllerProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  private final Provider<DownloadMediaFlowProvider> downloadMediaProgressFlowProvider;

  public MegaPlayerOptionsViewModel_Factory(
      Provider<PodcastOfflineController> podcastOfflineControllerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaProgressFlowProvider) {
    this.podcastOfflineControllerProvider = podcastOfflineControllerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.downloadMediaProgressFlowProvider = downloadMediaProgressFlowProvider;
  }

  /**
   * Each call reads every provider again and returns a new view model. The podcast strings are
   * passed through unchecked, so null or empty values reach the constructor as given.
   */
  public MegaPlayerOptionsViewModel get(long podcastId, String podcastSlug, String podcastTitle,
      String podcastUrl, String megaPlayerUrl) {
    return newInstance(podcastId, podcastSlug, podcastTitle, podcastUrl, megaPlayerUrl, podcastOfflineControllerProvider.get(), experimentManagerProvider.get(), downloadMediaProgressFlowProvider.get());
  }

  public static MegaPlayerOptionsViewModel_Factory create(
      Provider<PodcastOfflineController> podcastOfflineControllerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaProgressFlowProvider) {
    return new MegaPlayerOptionsViewModel_Factory(podcastOfflineControllerProvider, experimentManagerProvider, downloadMediaProgressFlowProvider);
  }

  public static MegaPlayerOptionsViewModel newInstance(long podcastId, String podcastSlug,
      String podcastTitle, String podcastUrl, String megaPlayerUrl,
      PodcastOfflineController podcastOfflineController, ExperimentManager experimentManager,
      DownloadMediaFlowProvider downloadMediaFlowProvider) {
    // Arguments are passed by position. The four String parameters share a type, so swapping two
    // of them here would still compile but would give the view model the wrong text.
    return new MegaPlayerOptionsViewModel(podcastId, podcastSlug, podcastTitle, podcastUrl, megaPlayerUrl, podcastOfflineController, experimentManager, downloadMediaFlowProvider);
  }
}
