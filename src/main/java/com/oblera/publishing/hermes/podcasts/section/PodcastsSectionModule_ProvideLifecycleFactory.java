/*
 * Supplies the Lifecycle of a PodcastsSectionFragment by asking the PodcastsSectionModule instance
 * for it, with the fragment taken from a provider on every get(). Preconditions turns a null
 * lifecycle from the module into a NullPointerException.
 */
package com.oblera.publishing.hermes.podcasts.section;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PodcastsSectionModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<PodcastsSectionFragment> fragmentProvider;

  public PodcastsSectionModule_ProvideLifecycleFactory(
      Provider<PodcastsSectionFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(fragmentProvider.get());
  }

  public static PodcastsSectionModule_ProvideLifecycleFactory create(
      Provider<PodcastsSectionFragment> fragmentProvider) {
    return new PodcastsSectionModule_ProvideLifecycleFactory(fragmentProvider);
  }

  /**
   * Static, so a caller that already holds the fragment can get its Lifecycle without a provider;
   * the module still decides which Lifecycle is returned.
   */
  public static Lifecycle provideLifecycle(PodcastsSectionFragment fragment) {
    return Preconditions.checkNotNullFromProvides(PodcastsSectionModule.INSTANCE.provideLifecycle(fragment));
  }
}
