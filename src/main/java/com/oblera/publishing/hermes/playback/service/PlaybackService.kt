package com.oblera.publishing.hermes.playback.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.oblera.publishing.MainActivityIntentProvider
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.extensions.SHOW_IN_MINI_PLAYER_COMMAND
import com.oblera.publishing.hermes.playback.extensions.SHOW_IN_MINI_PLAYER_EXTRA
import com.oblera.publishing.hermes.playback.notification.PlaybackNotificationConfig
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.playback.player.PlayerFactory
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The app's media session around the one player: controllers (the mini and mega player, the
 * system's media controls) connect to it, and it shows the playback notification while media plays.
 */
class PlaybackService : MediaSessionService() {

    @Inject
    lateinit var playerFactory: PlayerFactory

    @Inject
    lateinit var miniPlayerVisibilityManager: MiniPlayerVisibilityManager

    /** Its setter takes another name than media3's setMediaNotificationProvider; the injector writes the field. */
    @Inject
    @set:JvmName("injectMediaNotificationProviderField")
    lateinit var mediaNotificationProvider: MediaNotification.Provider

    @Inject
    lateinit var playbackNotificationConfig: PlaybackNotificationConfig

    @Inject
    lateinit var mainActivityIntentProvider: MainActivityIntentProvider

    @Inject
    lateinit var mediaControllerManager: MediaControllerManager

    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        setMediaNotificationProvider(mediaNotificationProvider)
        // A tap on the notification opens the app.
        val sessionActivity = PendingIntent.getActivity(
            this,
            playbackNotificationConfig.notificationId,
            mainActivityIntentProvider.getIntent(this),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        mediaSession = MediaSession.Builder(this, playerFactory.getPlayer())
            .setSessionActivity(sessionActivity)
            .setCallback(sessionCallback)
            .build()
            .also { mediaControllerManager.connect(it.token) }
    }

    /** Lets the app's controllers show the playing media in the mini player, or hide it, through [SHOW_IN_MINI_PLAYER_COMMAND]. */
    private val sessionCallback = object : MediaSession.Callback {
        override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult =
            MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(
                    MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                        .add(SessionCommand(SHOW_IN_MINI_PLAYER_COMMAND, Bundle.EMPTY))
                        .build(),
                )
                .build()

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle,
        ): ListenableFuture<SessionResult> {
            if (customCommand.customAction != SHOW_IN_MINI_PLAYER_COMMAND) {
                return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
            }
            miniPlayerVisibilityManager.toggleMiniPlayer(args.getBoolean(SHOW_IN_MINI_PLAYER_EXTRA))
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Closing the app stops what is paused; what plays goes on in the notification.
        val player = mediaSession?.player
        if (player == null || !player.playWhenReady || player.mediaItemCount == 0) {
            miniPlayerVisibilityManager.toggleMiniPlayer(false)
            stopSelf()
        }
    }

    override fun onDestroy() {
        // The player is the app's own (PlayerFactory's) and outlives the session.
        mediaSession?.release()
        mediaSession = null
        super.onDestroy()
    }
}
