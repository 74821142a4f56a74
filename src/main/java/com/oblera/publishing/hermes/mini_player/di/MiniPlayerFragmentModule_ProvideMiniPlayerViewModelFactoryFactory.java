/*
 * Supplies a MiniPlayerViewModelFactory to the Dagger graph by delegating to the singleton
 * MiniPlayerFragmentModule. get() takes a PlayerManager and a MiniPlayerBackgroundColorProvider
 * from their providers and passes them to the static provideMiniPlayerViewModelFactory. That
 * method calls the module and rejects a null result.
 */
package com.oblera.publishing.hermes.mini_player.di;

import com.oblera.publishing.hermes.mini_player.MiniPlayerBackgroundColorProvider;
import com.oblera.publishing.hermes.mini_player.MiniPlayerViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.oblera.svp.player.exo.manager.PlayerManager;

import javax.inject.Provider;

public final class MiniPlayerFragmentModule_ProvideMiniPlayerViewModelFactoryFactory implements Factory<MiniPlayerViewModelFactory> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<MiniPlayerBackgroundColorProvider> miniPlayerBackgroundColorProvider;

  public MiniPlayerFragmentModule_ProvideMiniPlayerViewModelFactoryFactory(
      Provider<PlayerManager> playerManagerProvider,
      Provider<MiniPlayerBackgroundColorProvider> miniPlayerBackgroundColorProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.miniPlayerBackgroundColorProvider = miniPlayerBackgroundColorProvider;
  }

  @Override
  public MiniPlayerViewModelFactory get() {
    // Every call asks both providers again and calls the module method again; this factory keeps
    // no cached result of its own.
    return provideMiniPlayerViewModelFactory(playerManagerProvider.get(), miniPlayerBackgroundColorProvider.get());
  }

  public static MiniPlayerFragmentModule_ProvideMiniPlayerViewModelFactoryFactory create(
      Provider<PlayerManager> playerManagerProvider,
      Provider<MiniPlayerBackgroundColorProvider> miniPlayerBackgroundColorProvider) {
    return new MiniPlayerFragmentModule_ProvideMiniPlayerViewModelFactoryFactory(playerManagerProvider, miniPlayerBackgroundColorProvider);
  }

  public static MiniPlayerViewModelFactory provideMiniPlayerViewModelFactory(
      PlayerManager playerManager,
      MiniPlayerBackgroundColorProvider miniPlayerBackgroundColorProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // of get() never receives a null factory.
    return Preconditions.checkNotNullFromProvides(MiniPlayerFragmentModule.INSTANCE.provideMiniPlayerViewModelFactory(playerManager, miniPlayerBackgroundColorProvider));
  }
}
