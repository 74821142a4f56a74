package com.oblera.publishing.hermes.playback.service;

import androidx.media3.session.MediaNotification;

import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager;
import com.oblera.publishing.hermes.playback.notification.PlaybackNotificationConfig;
import com.oblera.publishing.hermes.playback.player.PlayerFactory;
import com.oblera.publishing.hermes.ui.common.notification.MainActivityIntentProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Sets PlaybackService fields after the object exists. Each method writes one field directly, so
 * those fields cannot be private.
 */
@DaggerGenerated
@QualifierMetadata
public final class PlaybackService_MembersInjector implements MembersInjector<PlaybackService> {
  /**
   * Assigns without checking, so a second call replaces the earlier PlayerFactory instead of
   * failing.
   */
  public static void injectPlayerFactory(PlaybackService instance, PlayerFactory playerFactory) {
    instance.playerFactory = playerFactory;
  }

  public static void injectMiniPlayerVisibilityManager(PlaybackService instance,
      MiniPlayerVisibilityManager miniPlayerVisibilityManager) {
    instance.miniPlayerVisibilityManager = miniPlayerVisibilityManager;
  }

  public static void injectMediaNotificationProvider(PlaybackService instance,
      MediaNotification.Provider mediaNotificationProvider) {
    instance.mediaNotificationProvider = mediaNotificationProvider;
  }

  public static void injectPlaybackNotificationConfig(PlaybackService instance,
      PlaybackNotificationConfig playbackNotificationConfig) {
    instance.playbackNotificationConfig = playbackNotificationConfig;
  }

  public static void injectMainActivityIntentProvider(PlaybackService instance,
      MainActivityIntentProvider mainActivityIntentProvider) {
    instance.mainActivityIntentProvider = mainActivityIntentProvider;
  }
}
