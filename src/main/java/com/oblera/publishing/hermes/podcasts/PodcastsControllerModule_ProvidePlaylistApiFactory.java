/*
 * Supplies a PlaylistApi by resolving an OkHttpStreamClient and passing it to
 * PodcastsControllerModule's providePlaylistApi. This follows the same path as the categories and
 * related factories, and all three depend on the client factory above. Each get() calls the module
 * again, and create is the entry point the component uses to wire this factory to its client
 * provider.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.stream.client.OkHttpStreamClient;
import com.oblera.publishing.stream.client.endpoint.PlaylistApi;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The playlists API of the app's Stream client.
 */
public final class PodcastsControllerModule_ProvidePlaylistApiFactory implements Factory<PlaylistApi> {
  /**
   * The client provider is held but is called only when an API is requested.
   */
  private final Provider<OkHttpStreamClient> okHttpStreamClientProvider;

  public PodcastsControllerModule_ProvidePlaylistApiFactory(Provider<OkHttpStreamClient> okHttpStreamClientProvider) {
    this.okHttpStreamClientProvider = okHttpStreamClientProvider;
  }

  @Override
  public PlaylistApi get() {
    return providePlaylistApi(okHttpStreamClientProvider.get());
  }

  public static PodcastsControllerModule_ProvidePlaylistApiFactory create(Provider<OkHttpStreamClient> okHttpStreamClientProvider) {
    return new PodcastsControllerModule_ProvidePlaylistApiFactory(okHttpStreamClientProvider);
  }

  public static PlaylistApi providePlaylistApi(OkHttpStreamClient okHttpStreamClient) {
    // If the module returns null, this throws NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(PodcastsControllerModule.INSTANCE.providePlaylistApi(okHttpStreamClient));
  }
}
