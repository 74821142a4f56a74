package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.playback.AdEventProvider;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.playback.player.PlayerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideMediaManagerFactory implements Factory<MediaManager> {
  private final Provider<PlayerFactory> playerFactoryProvider;

  private final Provider<AdEventProvider> adEventProvider;

  public PlaybackModule_ProvideMediaManagerFactory(Provider<PlayerFactory> playerFactoryProvider,
      Provider<AdEventProvider> adEventProvider) {
    this.playerFactoryProvider = playerFactoryProvider;
    this.adEventProvider = adEventProvider;
  }

  @Override
  public MediaManager get() {
    return provideMediaManager(playerFactoryProvider.get(), adEventProvider.get());
  }

  public static PlaybackModule_ProvideMediaManagerFactory create(
      Provider<PlayerFactory> playerFactoryProvider, Provider<AdEventProvider> adEventProvider) {
    return new PlaybackModule_ProvideMediaManagerFactory(playerFactoryProvider, adEventProvider);
  }

  public static MediaManager provideMediaManager(PlayerFactory playerFactory,
      AdEventProvider adEventProvider) {
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideMediaManager(playerFactory, adEventProvider));
  }
}
