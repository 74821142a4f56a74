/*
 * Supplies the ChildWorkerFactory for the expired-offline-podcast worker by handing the offline
 * module's singleton a provider of the offline controller. Both get() and the static provide
 * method go through one call, which throws if the module returns null.
 */
package com.oblera.publishing.hermes.podcasts.offline.di;

import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController;
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the expiry worker's factory, which reads the offline controller anew for each worker it
 * builds.
 */
public final class PodcastOfflineModule_ProvideRemoveExpiredOfflinePodcastsWorkerFactoryFactory implements Factory<ChildWorkerFactory> {
  private final Provider<PodcastOfflineController> podcastOfflineControllerProvider;

  public PodcastOfflineModule_ProvideRemoveExpiredOfflinePodcastsWorkerFactoryFactory(
      Provider<PodcastOfflineController> podcastOfflineControllerProvider) {
    this.podcastOfflineControllerProvider = podcastOfflineControllerProvider;
  }

  @Override
  public ChildWorkerFactory get() {
    // The provider itself is passed on, not a controller taken from it, so building this factory
    // does not require a controller. The module decides when, and how often, to call get() on it.
    return provideRemoveExpiredOfflinePodcastsWorkerFactory(podcastOfflineControllerProvider);
  }

  public static PodcastOfflineModule_ProvideRemoveExpiredOfflinePodcastsWorkerFactoryFactory create(
      Provider<PodcastOfflineController> podcastOfflineControllerProvider) {
    return new PodcastOfflineModule_ProvideRemoveExpiredOfflinePodcastsWorkerFactoryFactory(podcastOfflineControllerProvider);
  }

  public static ChildWorkerFactory provideRemoveExpiredOfflinePodcastsWorkerFactory(
      Provider<PodcastOfflineController> podcastOfflineControllerProvider) {
    return Preconditions.checkNotNullFromProvides(PodcastOfflineModule.INSTANCE.provideRemoveExpiredOfflinePodcastsWorkerFactory(podcastOfflineControllerProvider));
  }
}
