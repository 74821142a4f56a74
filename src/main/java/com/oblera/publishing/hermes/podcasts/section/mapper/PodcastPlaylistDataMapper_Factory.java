/*
 * Supplies Dagger with a PodcastPlaylistDataMapper whose only dependency is a Context read from
 * the stored Provider. get fetches that Context on each call, and newInstance wraps it in a new
 * mapper, so no mapper instance is kept here.
 */
package com.oblera.publishing.hermes.podcasts.section.mapper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PodcastPlaylistDataMapper_Factory implements Factory<PodcastPlaylistDataMapper> {
  private final Provider<Context> contextProvider;

  public PodcastPlaylistDataMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PodcastPlaylistDataMapper get() {
    return newInstance(contextProvider.get());
  }

  public static PodcastPlaylistDataMapper_Factory create(Provider<Context> contextProvider) {
    return new PodcastPlaylistDataMapper_Factory(contextProvider);
  }

  public static PodcastPlaylistDataMapper newInstance(Context context) {
    return new PodcastPlaylistDataMapper(context);
  }
}
