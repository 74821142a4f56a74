/*
 * Assigns three dependencies into a PodcastsPlaylistFragment by writing its fields directly: a
 * player manager, a factory for the playlist view model and a generic adapter factory for its
 * items. The three providers are captured once, through the constructor or the equivalent static
 * create method. On every call, injectMembers pulls one value from each provider and hands it to a
 * static setter. Other code can call the static setters on their own to set a single field without
 * building an injector.
 */
package com.oblera.publishing.hermes.podcasts.all;

import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterFactory;

import dagger.MembersInjector;

import io.oblera.svp.player.exo.manager.PlayerManager;

import javax.inject.Provider;

public final class PodcastsPlaylistFragment_MembersInjector implements MembersInjector<PodcastsPlaylistFragment> {
  /**
   * Held as Providers rather than values, so nothing is fetched until injectMembers runs.
   */
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<PodcastsPlaylistViewModelFactory> podcastsPlaylistViewModelFactoryProvider;

  private final Provider<GenericAdapterFactory> itemsAdapterFactoryProvider;

  public PodcastsPlaylistFragment_MembersInjector(Provider<PlayerManager> playerManagerProvider,
      Provider<PodcastsPlaylistViewModelFactory> podcastsPlaylistViewModelFactoryProvider,
      Provider<GenericAdapterFactory> itemsAdapterFactoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.podcastsPlaylistViewModelFactoryProvider = podcastsPlaylistViewModelFactoryProvider;
    this.itemsAdapterFactoryProvider = itemsAdapterFactoryProvider;
  }

  public static MembersInjector<PodcastsPlaylistFragment> create(
      Provider<PlayerManager> playerManagerProvider,
      Provider<PodcastsPlaylistViewModelFactory> podcastsPlaylistViewModelFactoryProvider,
      Provider<GenericAdapterFactory> itemsAdapterFactoryProvider) {
    return new PodcastsPlaylistFragment_MembersInjector(playerManagerProvider, podcastsPlaylistViewModelFactoryProvider, itemsAdapterFactoryProvider);
  }

  @Override
  public void injectMembers(PodcastsPlaylistFragment instance) {
    // Providers are queried in this order, once each per call; whether get returns a new or a
    // shared object depends on how each provider is bound.
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPodcastsPlaylistViewModelFactory(instance, podcastsPlaylistViewModelFactoryProvider.get());
    injectItemsAdapterFactory(instance, itemsAdapterFactoryProvider.get());
  }

  public static void injectPlayerManager(PodcastsPlaylistFragment instance,
      PlayerManager playerManager) {
    // This is a direct field write, so the fragment's field cannot be private; any earlier value
    // is overwritten and no null check is made.
    instance.playerManager = playerManager;
  }

  public static void injectPodcastsPlaylistViewModelFactory(PodcastsPlaylistFragment instance,
      PodcastsPlaylistViewModelFactory podcastsPlaylistViewModelFactory) {
    instance.podcastsPlaylistViewModelFactory = podcastsPlaylistViewModelFactory;
  }

  public static void injectItemsAdapterFactory(PodcastsPlaylistFragment instance,
      GenericAdapterFactory itemsAdapterFactory) {
    instance.itemsAdapterFactory = itemsAdapterFactory;
  }
}
