/*
 * Builds a Spotlight from spotlight storage, the experiment manager and the download repository,
 * which it hands to the shared PodcastOfflineModule instance. get() resolves all three providers
 * on every call and delegates to the static provideSpotlightOfflinePodcasts. Callers that already
 * hold the three objects can call that static method directly. A null result from the module makes
 * Preconditions throw instead of being returned.
 */
package com.oblera.publishing.hermes.podcasts.offline.di;

import com.oblera.publishing.hermes.core.preferences.SpotlightStorage;
import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository;
import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PodcastOfflineModule_ProvideSpotlightOfflinePodcastsFactory implements Factory<Spotlight> {
  private final Provider<SpotlightStorage> spotlightStorageProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  private final Provider<DownloadMediaManagerRepository> downloadMediaManagerRepositoryProvider;

  /**
   * Only stores the three providers and resolves none of them, so building the factory creates no
   * dependency until get() runs.
   */
  public PodcastOfflineModule_ProvideSpotlightOfflinePodcastsFactory(
      Provider<SpotlightStorage> spotlightStorageProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<DownloadMediaManagerRepository> downloadMediaManagerRepositoryProvider) {
    this.spotlightStorageProvider = spotlightStorageProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.downloadMediaManagerRepositoryProvider = downloadMediaManagerRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so each call requests storage, then experiments, then
   * the download repository. No result is cached here.
   */
  @Override
  public Spotlight get() {
    return provideSpotlightOfflinePodcasts(spotlightStorageProvider.get(), experimentManagerProvider.get(), downloadMediaManagerRepositoryProvider.get());
  }

  public static PodcastOfflineModule_ProvideSpotlightOfflinePodcastsFactory create(
      Provider<SpotlightStorage> spotlightStorageProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<DownloadMediaManagerRepository> downloadMediaManagerRepositoryProvider) {
    return new PodcastOfflineModule_ProvideSpotlightOfflinePodcastsFactory(spotlightStorageProvider, experimentManagerProvider, downloadMediaManagerRepositoryProvider);
  }

  public static Spotlight provideSpotlightOfflinePodcasts(SpotlightStorage spotlightStorage,
      ExperimentManager experimentManager, DownloadMediaManagerRepository downloadMediaManagerRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null Spotlight.
    return Preconditions.checkNotNullFromProvides(PodcastOfflineModule.INSTANCE.provideSpotlightOfflinePodcasts(spotlightStorage, experimentManager, downloadMediaManagerRepository));
  }
}
