/*
 * Provides Dagger with the curated playlist experiment variant. It calls the given
 * PodcastsSharedModule instance on every get() and rejects a null result.
 */
package com.oblera.publishing.hermes.podcasts.shared.di;

import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The curated playlist experiment, for the set of supported experiment variants.
 */
public final class PodcastsSharedModule_ProvideCuratedPlaylistExperimentFactory implements Factory<SupportedExperimentVariant> {
  private final PodcastsSharedModule module;

  /**
   * The module is stored as given and is first used in get().
   */
  public PodcastsSharedModule_ProvideCuratedPlaylistExperimentFactory(PodcastsSharedModule module) {
    this.module = module;
  }

  @Override
  public SupportedExperimentVariant get() {
    return provideCuratedPlaylistExperiment(module);
  }

  public static PodcastsSharedModule_ProvideCuratedPlaylistExperimentFactory create(
      PodcastsSharedModule module) {
    return new PodcastsSharedModule_ProvideCuratedPlaylistExperimentFactory(module);
  }

  public static SupportedExperimentVariant provideCuratedPlaylistExperiment(
      PodcastsSharedModule instance) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCuratedPlaylistExperiment());
  }
}
