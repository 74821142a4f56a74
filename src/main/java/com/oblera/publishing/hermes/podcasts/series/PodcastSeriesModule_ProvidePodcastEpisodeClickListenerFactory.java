/*
 * Supplies the episode click listener from the PodcastSeriesModule object as a Dagger Factory;
 * get() and the static method each ask the module again, and a null result throws.
 */
package com.oblera.publishing.hermes.podcasts.series;

import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastSeriesModule_ProvidePodcastEpisodeClickListenerFactory implements Factory<PodcastEpisodeClickListener> {
  @Override
  public PodcastEpisodeClickListener get() {
    return providePodcastEpisodeClickListener();
  }

  public static PodcastSeriesModule_ProvidePodcastEpisodeClickListenerFactory create() {
    // Every create() call returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static PodcastEpisodeClickListener providePodcastEpisodeClickListener() {
    return Preconditions.checkNotNullFromProvides(PodcastSeriesModule.INSTANCE.providePodcastEpisodeClickListener());
  }

  /**
   * Its instance is created once, when create() first loads this class.
   */
  private static final class InstanceHolder {
    static final PodcastSeriesModule_ProvidePodcastEpisodeClickListenerFactory INSTANCE = new PodcastSeriesModule_ProvidePodcastEpisodeClickListenerFactory();
  }
}
