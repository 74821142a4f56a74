/*
 * Supplies an androidx Lifecycle by resolving the fragment from its provider and passing that
 * fragment to the shared PodcastEpisodeModule instance, which returns the Lifecycle.
 */
package com.oblera.publishing.hermes.podcasts.episode;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PodcastEpisodeModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<PodcastEpisodeFragment> fragmentProvider;

  public PodcastEpisodeModule_ProvideLifecycleFactory(
      Provider<PodcastEpisodeFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(fragmentProvider.get());
  }

  public static PodcastEpisodeModule_ProvideLifecycleFactory create(
      Provider<PodcastEpisodeFragment> fragmentProvider) {
    return new PodcastEpisodeModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(PodcastEpisodeFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null Lifecycle.
    return Preconditions.checkNotNullFromProvides(PodcastEpisodeModule.INSTANCE.provideLifecycle(fragment));
  }
}
