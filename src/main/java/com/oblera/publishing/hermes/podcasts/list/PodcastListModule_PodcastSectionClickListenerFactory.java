/*
 * Supplies a PodcastSectionClickListener for the podcast list. get() takes a PodcastsFragment from
 * its Provider and passes it to the module's podcastSectionClickListener. The static
 * podcastSectionClickListener method does the same job for a caller that already holds a fragment.
 */
package com.oblera.publishing.hermes.podcasts.list;

import com.oblera.publishing.hermes.podcasts.adapter.section.PodcastSectionClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastListModule_PodcastSectionClickListenerFactory implements Factory<PodcastSectionClickListener> {
  private final Provider<PodcastsFragment> fragmentProvider;

  public PodcastListModule_PodcastSectionClickListenerFactory(
      Provider<PodcastsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PodcastSectionClickListener get() {
    // Each call fetches the fragment again and asks the module again, so this factory caches
    // nothing.
    return podcastSectionClickListener(fragmentProvider.get());
  }

  public static PodcastListModule_PodcastSectionClickListenerFactory create(
      Provider<PodcastsFragment> fragmentProvider) {
    return new PodcastListModule_PodcastSectionClickListenerFactory(fragmentProvider);
  }

  public static PodcastSectionClickListener podcastSectionClickListener(
      PodcastsFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null listener.
    return Preconditions.checkNotNullFromProvides(PodcastListModule.INSTANCE.podcastSectionClickListener(fragment));
  }
}
