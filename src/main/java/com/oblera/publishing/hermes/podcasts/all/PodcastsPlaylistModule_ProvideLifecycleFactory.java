/*
 * Supplies the Lifecycle for the playlist screen by taking the fragment from its provider and
 * asking PodcastsPlaylistModule.INSTANCE for that fragment's Lifecycle, failing if the module
 * returns null.
 */
package com.oblera.publishing.hermes.podcasts.all;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsPlaylistModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<PodcastsPlaylistFragment> fragmentProvider;

  public PodcastsPlaylistModule_ProvideLifecycleFactory(
      Provider<PodcastsPlaylistFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(fragmentProvider.get());
  }

  public static PodcastsPlaylistModule_ProvideLifecycleFactory create(
      Provider<PodcastsPlaylistFragment> fragmentProvider) {
    return new PodcastsPlaylistModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(PodcastsPlaylistFragment fragment) {
    // A null from the module raises NullPointerException here instead of reaching whoever asked
    // for the Lifecycle.
    return Preconditions.checkNotNullFromProvides(PodcastsPlaylistModule.INSTANCE.provideLifecycle(fragment));
  }
}
