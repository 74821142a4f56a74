/*
 * Supplies the Lifecycle for the podcast category screen. On each get() it resolves the fragment
 * from its provider and asks PodcastsCategoryModule.INSTANCE for that fragment's Lifecycle,
 * rejecting a null result.
 */
package com.oblera.publishing.hermes.podcasts.category;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PodcastsCategoryModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<PodcastsCategoryFragment> fragmentProvider;

  public PodcastsCategoryModule_ProvideLifecycleFactory(
      Provider<PodcastsCategoryFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    // The fragment is resolved again on every call, so the Lifecycle returned belongs to whichever
    // fragment the provider yields at that moment.
    return provideLifecycle(fragmentProvider.get());
  }

  public static PodcastsCategoryModule_ProvideLifecycleFactory create(
      Provider<PodcastsCategoryFragment> fragmentProvider) {
    return new PodcastsCategoryModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(PodcastsCategoryFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null Lifecycle.
    return Preconditions.checkNotNullFromProvides(PodcastsCategoryModule.INSTANCE.provideLifecycle(fragment));
  }
}
