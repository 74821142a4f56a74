/*
 * Supplies a PlayerManager to Dagger's object graph. It takes a Context, a set of VideoTrackers
 * and a session listener from three providers and passes them to
 * PlaybackModule.INSTANCE.providePlaybackManager. The instance path through get() and the static
 * providePlaybackManager end in the same null check, so either route fails at once rather than
 * handing out null.
 */
package com.oblera.publishing.hermes.di.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.oblera.svp.player.exo.manager.PlayerManager;
import io.oblera.svp.player.tracker.VideoTracker;

import java.util.Set;

import javax.inject.Provider;

public final class PlaybackModule_ProvidePlaybackManagerFactory implements Factory<PlayerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Set<VideoTracker>> videoTrackersProvider;

  private final Provider<PlayerManager.OnNewSessionListener> onNewSessionListenerProvider;

  public PlaybackModule_ProvidePlaybackManagerFactory(Provider<Context> contextProvider,
      Provider<Set<VideoTracker>> videoTrackersProvider,
      Provider<PlayerManager.OnNewSessionListener> onNewSessionListenerProvider) {
    this.contextProvider = contextProvider;
    this.videoTrackersProvider = videoTrackersProvider;
    this.onNewSessionListenerProvider = onNewSessionListenerProvider;
  }

  @Override
  public PlayerManager get() {
    // Resolves the three providers left to right on every call and keeps nothing between calls, so
    // each get() asks the module for a manager again unless a provider or caller caches it.
    return providePlaybackManager(contextProvider.get(), videoTrackersProvider.get(), onNewSessionListenerProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackManagerFactory create(
      Provider<Context> contextProvider, Provider<Set<VideoTracker>> videoTrackersProvider,
      Provider<PlayerManager.OnNewSessionListener> onNewSessionListenerProvider) {
    return new PlaybackModule_ProvidePlaybackManagerFactory(contextProvider, videoTrackersProvider, onNewSessionListenerProvider);
  }

  public static PlayerManager providePlaybackManager(Context context,
      Set<VideoTracker> videoTrackers, PlayerManager.OnNewSessionListener onNewSessionListener) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.providePlaybackManager(context, videoTrackers, onNewSessionListener));
  }
}
