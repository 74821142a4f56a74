/*
 * Supplies the category screen's PodcastEpisodeClickListener straight from
 * PodcastsCategoryModule.INSTANCE. The module method takes no inputs, so this factory has no
 * fields, and create always hands back one shared factory instance.
 */
package com.oblera.publishing.hermes.podcasts.category;

import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PodcastsCategoryModule_ProvidePodcastEpisodeClickListenerFactory implements Factory<PodcastEpisodeClickListener> {
  @Override
  public PodcastEpisodeClickListener get() {
    // Each get() calls the module again; whether the same listener object comes back is decided by
    // the module, not here.
    return providePodcastEpisodeClickListener();
  }

  public static PodcastsCategoryModule_ProvidePodcastEpisodeClickListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PodcastEpisodeClickListener providePodcastEpisodeClickListener() {
    return Preconditions.checkNotNullFromProvides(PodcastsCategoryModule.INSTANCE.providePodcastEpisodeClickListener());
  }

  // Holder idiom: INSTANCE is built the first time create() touches this nested class, and JVM
  // class initialisation makes that happen once without explicit locking.
  private static final class InstanceHolder {
    static final PodcastsCategoryModule_ProvidePodcastEpisodeClickListenerFactory INSTANCE = new PodcastsCategoryModule_ProvidePodcastEpisodeClickListenerFactory();
  }
}
