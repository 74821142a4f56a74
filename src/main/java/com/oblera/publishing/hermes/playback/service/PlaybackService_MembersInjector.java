/*
 * Fills six dependency fields of an already constructed PlaybackService: a player factory, a
 * mini-player visibility manager, a media notification provider, a playback notification config, a
 * main activity intent provider and a media controller manager. create wraps the six providers in
 * an injector. injectMembers then asks each provider for a value and hands it to the matching
 * static inject method, which assigns the field directly. The static methods can also be called
 * one at a time by code that resolves the values itself.
 */
package com.oblera.publishing.hermes.playback.service;

import androidx.media3.session.MediaNotification;

import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager;
import com.oblera.publishing.hermes.playback.notification.PlaybackNotificationConfig;
import com.oblera.publishing.hermes.playback.player.MediaControllerManager;
import com.oblera.publishing.hermes.playback.player.PlayerFactory;
import com.oblera.publishing.MainActivityIntentProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PlaybackService_MembersInjector implements MembersInjector<PlaybackService> {
  /**
   * Each field holds the provider for the PlaybackService field of the same name; none of them is
   * read until injectMembers runs.
   */
  private final Provider<PlayerFactory> playerFactoryProvider;

  private final Provider<MiniPlayerVisibilityManager> miniPlayerVisibilityManagerProvider;

  private final Provider<MediaNotification.Provider> mediaNotificationProviderProvider;

  private final Provider<PlaybackNotificationConfig> playbackNotificationConfigProvider;

  private final Provider<MainActivityIntentProvider> mainActivityIntentProviderProvider;

  private final Provider<MediaControllerManager> mediaControllerManagerProvider;

  /**
   * This constructor is public, so an injector can be built either here or via create, with the
   * same six providers in the same order.
   */
  public PlaybackService_MembersInjector(
      Provider<PlayerFactory> playerFactoryProvider,
      Provider<MiniPlayerVisibilityManager> miniPlayerVisibilityManagerProvider,
      Provider<MediaNotification.Provider> mediaNotificationProviderProvider,
      Provider<PlaybackNotificationConfig> playbackNotificationConfigProvider,
      Provider<MainActivityIntentProvider> mainActivityIntentProviderProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider) {
    this.playerFactoryProvider = playerFactoryProvider;
    this.miniPlayerVisibilityManagerProvider = miniPlayerVisibilityManagerProvider;
    this.mediaNotificationProviderProvider = mediaNotificationProviderProvider;
    this.playbackNotificationConfigProvider = playbackNotificationConfigProvider;
    this.mainActivityIntentProviderProvider = mainActivityIntentProviderProvider;
    this.mediaControllerManagerProvider = mediaControllerManagerProvider;
  }

  public static MembersInjector<PlaybackService> create(
      Provider<PlayerFactory> playerFactoryProvider,
      Provider<MiniPlayerVisibilityManager> miniPlayerVisibilityManagerProvider,
      Provider<MediaNotification.Provider> mediaNotificationProviderProvider,
      Provider<PlaybackNotificationConfig> playbackNotificationConfigProvider,
      Provider<MainActivityIntentProvider> mainActivityIntentProviderProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider) {
    return new PlaybackService_MembersInjector(playerFactoryProvider, miniPlayerVisibilityManagerProvider, mediaNotificationProviderProvider, playbackNotificationConfigProvider, mainActivityIntentProviderProvider, mediaControllerManagerProvider);
  }

  /**
   * Resolves the providers in declaration order, player factory first and media controller manager
   * last, and assigns each result right away. If one provider throws, the fields assigned before
   * it keep their new values and the later ones stay untouched. Calling this again on the same
   * instance reassigns all six fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(PlaybackService instance) {
    injectPlayerFactory(instance, playerFactoryProvider.get());
    injectMiniPlayerVisibilityManager(instance, miniPlayerVisibilityManagerProvider.get());
    injectMediaNotificationProvider(instance, mediaNotificationProviderProvider.get());
    injectPlaybackNotificationConfig(instance, playbackNotificationConfigProvider.get());
    injectMainActivityIntentProvider(instance, mainActivityIntentProviderProvider.get());
    injectMediaControllerManager(instance, mediaControllerManagerProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter. This compiles only because
   * PlaybackService shares this package and the field is not private; making it private would
   * break this method and its five siblings.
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

  public static void injectMediaControllerManager(PlaybackService instance,
      MediaControllerManager mediaControllerManager) {
    instance.mediaControllerManager = mediaControllerManager;
  }
}
