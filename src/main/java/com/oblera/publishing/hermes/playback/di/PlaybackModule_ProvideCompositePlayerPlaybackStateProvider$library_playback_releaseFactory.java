/*
 * Supplies a CompositePlayerPlaybackStateProvider to Dagger by fetching a CompositePlayerCreator
 * and a VolumeChecker from their providers and handing them to the PlaybackModule singleton's
 * provider method. Each get() asks both providers again and calls the module again, so this
 * factory caches nothing; any reuse depends on how the component scopes it.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.playback.CompositePlayerPlaybackStateProvider;
import com.oblera.publishing.hermes.playback.device.VolumeChecker;
import com.oblera.publishing.hermes.playback.player.CompositePlayerCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackModule_ProvideCompositePlayerPlaybackStateProvider$library_playback_releaseFactory implements Factory<CompositePlayerPlaybackStateProvider> {
  private final Provider<CompositePlayerCreator> playerCreatorProvider;

  private final Provider<VolumeChecker> volumeCheckerProvider;

  public PlaybackModule_ProvideCompositePlayerPlaybackStateProvider$library_playback_releaseFactory(
      Provider<CompositePlayerCreator> playerCreatorProvider,
      Provider<VolumeChecker> volumeCheckerProvider) {
    // Providers are only stored here; neither is invoked until get() runs.
    this.playerCreatorProvider = playerCreatorProvider;
    this.volumeCheckerProvider = volumeCheckerProvider;
  }

  @Override
  public CompositePlayerPlaybackStateProvider get() {
    // The creator is resolved before the volume checker, since Java evaluates arguments left to
    // right.
    return provideCompositePlayerPlaybackStateProvider$library_playback_release(playerCreatorProvider.get(), volumeCheckerProvider.get());
  }

  public static PlaybackModule_ProvideCompositePlayerPlaybackStateProvider$library_playback_releaseFactory create(
      Provider<CompositePlayerCreator> playerCreatorProvider,
      Provider<VolumeChecker> volumeCheckerProvider) {
    return new PlaybackModule_ProvideCompositePlayerPlaybackStateProvider$library_playback_releaseFactory(playerCreatorProvider, volumeCheckerProvider);
  }

  public static CompositePlayerPlaybackStateProvider provideCompositePlayerPlaybackStateProvider$library_playback_release(
      CompositePlayerCreator playerCreator, VolumeChecker volumeChecker) {
    // A null from the module method causes a NullPointerException here, so null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideCompositePlayerPlaybackStateProvider$library_playback_release(playerCreator, volumeChecker));
  }
}
