/*
 * Exposes the Lifecycle that PodcastSeriesModule.INSTANCE derives from a PodcastSeriesFragment.
 * get reads the fragment from its Provider on every call and routes it through provideLifecycle,
 * which rejects a null result.
 */
package com.oblera.publishing.hermes.podcasts.series;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PodcastSeriesModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<PodcastSeriesFragment> fragmentProvider;

  public PodcastSeriesModule_ProvideLifecycleFactory(Provider<PodcastSeriesFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(fragmentProvider.get());
  }

  public static PodcastSeriesModule_ProvideLifecycleFactory create(
      Provider<PodcastSeriesFragment> fragmentProvider) {
    return new PodcastSeriesModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(PodcastSeriesFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // path never hands out a null Lifecycle.
    return Preconditions.checkNotNullFromProvides(PodcastSeriesModule.INSTANCE.provideLifecycle(fragment));
  }
}
