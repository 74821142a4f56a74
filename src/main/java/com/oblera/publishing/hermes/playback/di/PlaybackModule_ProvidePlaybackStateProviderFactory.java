/*
 * Supplies the singleton-scoped PlaybackStateProvider binding. get() takes a PlayerFactory and
 * then a VolumeChecker from their providers and passes both to providePlaybackStateProvider, which
 * calls the PlaybackModule object's method of the same name. The factory holds no instance itself.
 * Keeping one provider per component comes from the singleton scope recorded on the class, which
 * the component applies around this factory.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.playback.PlaybackStateProvider;
import com.oblera.publishing.hermes.playback.device.VolumeChecker;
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
public final class PlaybackModule_ProvidePlaybackStateProviderFactory implements Factory<PlaybackStateProvider> {
  private final Provider<PlayerFactory> playerFactoryProvider;

  private final Provider<VolumeChecker> volumeCheckerProvider;

  public PlaybackModule_ProvidePlaybackStateProviderFactory(Provider<PlayerFactory> playerFactoryProvider, Provider<VolumeChecker> volumeCheckerProvider) {
    this.playerFactoryProvider = playerFactoryProvider;
    this.volumeCheckerProvider = volumeCheckerProvider;
  }

  @Override
  public PlaybackStateProvider get() {
    return providePlaybackStateProvider(playerFactoryProvider.get(), volumeCheckerProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackStateProviderFactory create(Provider<PlayerFactory> playerFactoryProvider, Provider<VolumeChecker> volumeCheckerProvider) {
    return new PlaybackModule_ProvidePlaybackStateProviderFactory(playerFactoryProvider, volumeCheckerProvider);
  }

  public static PlaybackStateProvider providePlaybackStateProvider(PlayerFactory playerFactory, VolumeChecker volumeChecker) {
    // A null from the module method throws NullPointerException here, so it never enters the
    // graph.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.providePlaybackStateProvider(playerFactory, volumeChecker));
  }
}
