/*
 * Supplies a PodcastClickListenerImpl from the module's no-argument providePodcastClickListener.
 * With no dependencies to hold, one factory object can serve every caller.
 */
package com.oblera.publishing.hermes.podcasts.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastListModule_ProvidePodcastClickListenerFactory implements Factory<PodcastClickListenerImpl> {
  @Override
  public PodcastClickListenerImpl get() {
    return providePodcastClickListener();
  }

  public static PodcastListModule_ProvidePodcastClickListenerFactory create() {
    // This always returns the same factory. The JVM builds InstanceHolder.INSTANCE on first
    // access, which makes creation lazy and thread-safe without locks.
    return InstanceHolder.INSTANCE;
  }

  public static PodcastClickListenerImpl providePodcastClickListener() {
    return Preconditions.checkNotNullFromProvides(PodcastListModule.INSTANCE.providePodcastClickListener());
  }

  private static final class InstanceHolder {
    private static final PodcastListModule_ProvidePodcastClickListenerFactory INSTANCE = new PodcastListModule_ProvidePodcastClickListenerFactory();
  }
}
