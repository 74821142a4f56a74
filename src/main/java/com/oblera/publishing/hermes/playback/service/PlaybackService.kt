package com.oblera.publishing.hermes.playback.service

import android.app.PendingIntent
import android.content.Intent
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.oblera.publishing.MainActivityIntentProvider
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.notification.PlaybackNotificationConfig
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.playback.player.PlayerFactory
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
            .build()
            .also { mediaControllerManager.connect(it.token) }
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
