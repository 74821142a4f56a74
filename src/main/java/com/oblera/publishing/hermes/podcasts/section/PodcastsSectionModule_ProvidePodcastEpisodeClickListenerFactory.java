/*
 * Hands out the PodcastEpisodeClickListener produced by PodcastsSectionModule. The factory needs
 * no inputs, so every get() calls the module directly and rejects a null result.
 */
package com.oblera.publishing.hermes.podcasts.section;

import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastsSectionModule_ProvidePodcastEpisodeClickListenerFactory implements Factory<PodcastEpisodeClickListener> {
  @Override
  public PodcastEpisodeClickListener get() {
    return providePodcastEpisodeClickListener();
  }

  /**
   * Always returns the same holder instance; one shared instance works because the factory has no
   * fields.
   */
  public static PodcastsSectionModule_ProvidePodcastEpisodeClickListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PodcastEpisodeClickListener providePodcastEpisodeClickListener() {
    return Preconditions.checkNotNullFromProvides(PodcastsSectionModule.INSTANCE.providePodcastEpisodeClickListener());
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so the shared instance
   * is built lazily without explicit locking.
   */
  private static final class InstanceHolder {
    static final PodcastsSectionModule_ProvidePodcastEpisodeClickListenerFactory INSTANCE = new PodcastsSectionModule_ProvidePodcastEpisodeClickListenerFactory();
  }
}
