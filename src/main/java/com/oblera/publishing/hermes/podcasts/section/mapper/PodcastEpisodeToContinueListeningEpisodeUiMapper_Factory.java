/*
 * Supplies Dagger with a PodcastEpisodeToContinueListeningEpisodeUiMapper built from a Context and
 * an ExperimentManager, each read from its own Provider. Construction and create only store the
 * providers. get resolves both and passes them to newInstance, which calls the mapper constructor,
 * so each get returns a new mapper.
 */
package com.oblera.publishing.hermes.podcasts.section.mapper;

import android.content.Context;

import com.oblera.publishing.hermes.experiments.ExperimentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PodcastEpisodeToContinueListeningEpisodeUiMapper_Factory implements Factory<PodcastEpisodeToContinueListeningEpisodeUiMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  public PodcastEpisodeToContinueListeningEpisodeUiMapper_Factory(
      Provider<Context> contextProvider, Provider<ExperimentManager> experimentManagerProvider) {
    this.contextProvider = contextProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  @Override
  public PodcastEpisodeToContinueListeningEpisodeUiMapper get() {
    // Context is fetched before ExperimentManager, and the pair is passed in the order the mapper
    // constructor takes them.
    return newInstance(contextProvider.get(), experimentManagerProvider.get());
  }

  public static PodcastEpisodeToContinueListeningEpisodeUiMapper_Factory create(
      Provider<Context> contextProvider, Provider<ExperimentManager> experimentManagerProvider) {
    return new PodcastEpisodeToContinueListeningEpisodeUiMapper_Factory(contextProvider, experimentManagerProvider);
  }

  public static PodcastEpisodeToContinueListeningEpisodeUiMapper newInstance(
      Context context, ExperimentManager experimentManager) {
    return new PodcastEpisodeToContinueListeningEpisodeUiMapper(context, experimentManager);
  }
}
