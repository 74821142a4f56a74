/*
 * Hands out the Lifecycle tied to a PodcastsFragment. It passes the fragment from its Provider to
 * the module's provideLifecycle and rejects a null result.
 */
package com.oblera.publishing.hermes.podcasts.list;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastListModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<PodcastsFragment> fragmentProvider;

  public PodcastListModule_ProvideLifecycleFactory(Provider<PodcastsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    // The fragment is resolved on every call, and this factory keeps no Lifecycle of its own.
    return provideLifecycle(fragmentProvider.get());
  }

  public static PodcastListModule_ProvideLifecycleFactory create(
      Provider<PodcastsFragment> fragmentProvider) {
    return new PodcastListModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(PodcastsFragment fragment) {
    // A null Lifecycle throws a NullPointerException here rather than later inside a consumer.
    return Preconditions.checkNotNullFromProvides(PodcastListModule.INSTANCE.provideLifecycle(fragment));
  }
}
