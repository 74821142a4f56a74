/*
 * Builds a CuratedPlaylistApiClient by handing a Retrofit.Builder and an optional curated-playlist
 * configuration to PodcastsSharedModule.provideCuratedPlaylistApiClient. The get() path pulls both
 * dependencies from their providers and delegates to the static method, which can also be called
 * directly with values that are already resolved. Neither path caches the client, so each get()
 * call asks the module again.
 */
package com.oblera.publishing.hermes.podcasts.shared.di;

import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistApiClient;
import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

import retrofit2.Retrofit;

public final class PodcastsSharedModule_ProvideCuratedPlaylistApiClientFactory implements Factory<CuratedPlaylistApiClient> {
  private final PodcastsSharedModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * The Optional lets the graph supply this input even when no configuration is bound; this
   * factory forwards it unchanged, and the module method alone decides what an empty Optional
   * means.
   */
  private final Provider<Optional<CuratedPlaylistConfiguration>> curatedPlaylistConfigurationProvider;

  public PodcastsSharedModule_ProvideCuratedPlaylistApiClientFactory(PodcastsSharedModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<Optional<CuratedPlaylistConfiguration>> curatedPlaylistConfigurationProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.curatedPlaylistConfigurationProvider = curatedPlaylistConfigurationProvider;
  }

  @Override
  public CuratedPlaylistApiClient get() {
    return provideCuratedPlaylistApiClient(module, builderProvider.get(), curatedPlaylistConfigurationProvider.get());
  }

  public static PodcastsSharedModule_ProvideCuratedPlaylistApiClientFactory create(
      PodcastsSharedModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<Optional<CuratedPlaylistConfiguration>> curatedPlaylistConfigurationProvider) {
    return new PodcastsSharedModule_ProvideCuratedPlaylistApiClientFactory(module, builderProvider, curatedPlaylistConfigurationProvider);
  }

  public static CuratedPlaylistApiClient provideCuratedPlaylistApiClient(PodcastsSharedModule instance,
      Retrofit.Builder builder, Optional<CuratedPlaylistConfiguration> curatedPlaylistConfiguration) {
    // checkNotNullFromProvides throws if the module method returns null, so a null client never
    // reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideCuratedPlaylistApiClient(builder, curatedPlaylistConfiguration));
  }
}
