/*
 * Keeps media playback running as a started service (onBind returns null), with a player
 * notification and a media session. Callers use the companion start and stop helpers. Each start
 * command takes the controller's current playback source, binds it, unbinds the source held
 * before, and wires the returned player into the notification manager and a new
 * MediaSessionConnector. Artwork loads asynchronously into the shared bitmap field that the
 * metadata provider reads, and the metadata is refreshed once it arrives. onCreate builds the
 * session, adapter and notification manager that every later call relies on.
 */
package com.oblera.publishing.playback

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.LoadListener
import com.oblera.publishing.logger.Logger

import dagger.android.AndroidInjection

import io.oblera.svp.player.model.Video

import javax.inject.Inject

class PlaybackService : Service(), PlayerNotificationManager.NotificationListener {

  @Inject
  lateinit var playbackController: PlaybackController

  @Inject
  lateinit var imageLoader: ImageLoader

  /**
   * Latest artwork for the session metadata; null until an image load succeeds, and read through
   * getBitmap by the metadata provider.
   */
  private var bitmap: Bitmap? = null

  private lateinit var playerMediaDescriptionAdapter: MediaDescriptionAdapter
  private lateinit var playerNotificationManager: PlayerNotificationManager
  private lateinit var mediaSession: MediaSessionCompat
  lateinit var mediaSessionConnector: MediaSessionConnector

  /**
   * The source currently bound to the controller; it is checked with isInitialized before
   * unbinding, so the first playback and a destroy without playback skip the unbind.
   */
  lateinit var internalPlaybackSource: Video

  override fun onCreate() {
    // Injection comes first because imageLoader is used on the next lines.
    AndroidInjection.inject(this)
    super.onCreate()

    mediaSession = MediaSessionCompat(this, mediaSessionTag)
    playerMediaDescriptionAdapter = MediaDescriptionAdapter(this, imageLoader)
    // This must follow the two lines above, since configureStickyNotification passes the adapter
    // and reads the session token.
    playerNotificationManager = configureStickyNotification()
  }

  override fun onStartCommand(
      intent: Intent?,
      flags: Int,
      startId: Int
  ): Int {
    // The stop action is sent only by stop(), and it tears the service down without touching
    // playback binding.
    if (intent != null && intent.action == stopCommand) {
      onStopCommand()
      return START_STICKY
    }

    // With no current source, no player is attached and only the log line runs.
    val playbackSource = playbackController.currentPlaybackSource
    if (playbackSource != null) handleNewPlayback(playbackSource,
        intent?.getBooleanExtra(pauseKey, false) ?: false
    )

    Logger.d(TAG, "onStartCommand: $playbackSource")

    // Android defines START_REDELIVER_INTENT as 3 and START_STICKY as 1, so the OR evaluates to 3.
    return START_REDELIVER_INTENT or START_STICKY
  }

  private fun onStopCommand() {
    // Create the mandatory notification so that service stops nicely
    startForeground(
        notificationId, NotificationCompat.Builder(this, channelId)
        .setContentTitle("")
        .setPriority(NotificationCompat.PRIORITY_MIN)
        .setCategory(NotificationCompat.CATEGORY_SERVICE)
        .build()
    )

    // Stop foreground and clean the notification
    stopForeground(true)
    stopSelf()
  }

  private fun handleNewPlayback(
      playbackSource: Video,
      pause: Boolean
  ) {
    if (::internalPlaybackSource.isInitialized) {
      playbackController.unbind(internalPlaybackSource)
    }
    internalPlaybackSource = playbackSource
    val playbackReference = playbackController.bind(playbackSource)
    val player = playbackReference.player
    val returnIntent = playbackReference.returnIntent
    // With request code 0 and FLAG_UPDATE_CURRENT, each new playback updates the same
    // PendingIntent, so tapping the notification opens the latest returnIntent.
    val pendingIntent = PendingIntent.getActivity(this, 0, returnIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    playbackReference.inTransition.set(false)

    playerMediaDescriptionAdapter.setPlaybackSource(internalPlaybackSource)
    playerMediaDescriptionAdapter.setReturnPendingIntent(pendingIntent)
    // The old connector is detached from its player before a new one is built on the same media
    // session.
    if (::mediaSessionConnector.isInitialized) {
      mediaSessionConnector.setPlayer(null)
    }
    mediaSessionConnector = MediaSessionConnector(mediaSession)
    mediaSessionConnector.setMediaMetadataProvider(object : MediaSessionConnector.MediaMetadataProvider {
      // The Player argument is ignored in favour of the captured player. The title is written to
      // both title keys, and both bitmap keys hold null until artwork loads.
      override fun getMetadata(it: Player) =
          MediaMetadataCompat.Builder()
          .putString(
              MediaMetadataCompat.METADATA_KEY_TITLE,
              playerMediaDescriptionAdapter.getCurrentContentTitle(player)
          )
          .putString(
              MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
              playerMediaDescriptionAdapter.getCurrentContentTitle(player)
          )
          .putString(
              MediaMetadataCompat.METADATA_KEY_ARTIST,
              playerMediaDescriptionAdapter.getCurrentContentText(player)
          )
          .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, getBitmap())
          .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, getBitmap())
          .build()
    })

    val imageUrl = playbackReference.playbackSource.imageUrl
    if (imageUrl != null) {
      imageLoader.load(imageUrl, ImageLoader.Priority.NORMAL,
          object : LoadListener {
            override fun onLoaded(fromCache: Boolean) {
              // The bitmap is read back through a second load of the same URL once the preload
              // reports success. Invalidating then re-runs getMetadata so the session picks up the
              // image. A failed load leaves the field unchanged.
              setBitmap(imageLoader.load(imageUrl).bitmap?.bitmap)
              mediaSessionConnector.invalidateMediaSessionMetadata()
            }

            override fun onLoadFailed() = Unit
          })
          .preload()
    }

    // The session is activated before the player is attached to the notification and the
    // connector.
    mediaSession.isActive = true
    playerNotificationManager.setPlayer(player)
    mediaSessionConnector.setPlayer(player)

    // The pause flag can only turn playWhenReady off. Without it, the player keeps whatever play
    // state it already had.
    if (pause) {
      playbackReference.player.playWhenReady = false
    }
  }

  private fun configureStickyNotification(): PlayerNotificationManager {
    val playerNotificationManager = PlayerNotificationManager.createWithNotificationChannel(
        this, channelId,
        R.string.playback_channel_name, R.string.playback_channel_name, notificationId,
        playerMediaDescriptionAdapter, this
    )
    // The stop button is routed through the dispatcher below, which pauses instead of stopping the
    // player and then ends the service. Returning true reports the stop as dispatched.
    playerNotificationManager.setUseStopAction(true)
    playerNotificationManager.setControlDispatcher(object : DefaultControlDispatcher() {
      override fun dispatchStop(
          player: Player,
          reset: Boolean
      ): Boolean {
        player.playWhenReady = false
        stopSelf()
        return true
      }
    })
    // Previous and next buttons are hidden.
    playerNotificationManager.setUseNavigationActions(false)
    playerNotificationManager.setMediaSessionToken(mediaSession.sessionToken)
    return playerNotificationManager
  }

  override fun onDestroy() {
    super.onDestroy()

    if (::internalPlaybackSource.isInitialized) {
      playbackController.unbind(internalPlaybackSource)
    } else {
      Logger.e(TAG, "accessing uninitialized internalPlaybackSource property")
    }

    mediaSession.run {
      isActive = false
    }
    playerNotificationManager.setPlayer(null)
    if (::mediaSessionConnector.isInitialized) {
      mediaSessionConnector.setPlayer(null)
    } else {
      Logger.e(TAG, "accessing uninitialized mediaSessionConnector property")
    }

    // The session is released last, after the notification and the connector have dropped the
    // player.
    mediaSession.release()
  }

  override fun onNotificationCancelled(
      notificationId: Int,
      dismissedByUser: Boolean
  ) {
    // Dismissing or cancelling the notification ends the service, and onDestroy then unbinds the
    // source.
    stopSelf()
  }

  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  override fun onNotificationPosted(
      notificationId: Int,
      notification: Notification,
      ongoing: Boolean
  ) {
    if (ongoing) {
      // A service launched with startForegroundService must call startForeground, so both branches
      // call it.
      startForeground(notificationId, notification)
    } else {
      startForeground(notificationId, notification)
      // When playback is not ongoing (for example paused), the service leaves the foreground but
      // keeps the notification, which the user can then swipe away.
      stopForeground(false)
    }
  }

  fun getBitmap(): Bitmap? {
    return bitmap
  }

  fun setBitmap(bitmap: Bitmap?) {
    this.bitmap = bitmap
  }

  companion object {
    private val TAG = PlaybackService::class.java.simpleName

    private const val stopCommand = "playback_stop_command"
    private const val notificationId = 1
    private const val channelId = "playback_channel"
    private const val pauseKey = "pause"
    private const val mediaSessionTag = "audio_playback"

    fun start(
        context: Context,
        pause: Boolean = false
    ) {
      val intent = Intent(context, PlaybackService::class.java)
      intent.putExtra(pauseKey, pause)
      // The pause extra defaults to false, and the service is started in the foreground-capable
      // form required on newer Android versions.
      ContextCompat.startForegroundService(context, intent)
    }

    fun stop(context: Context) {
      // Checking first avoids starting a service only to stop it.
      if (isRunning(context)) {
        val intent = Intent(context, PlaybackService::class.java)
        intent.action = stopCommand
        context.startService(intent)
      }
    }

    @Suppress("DEPRECATION")
    private fun isRunning(context: Context): Boolean {
      val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      // Passing Int.MAX_VALUE places no practical cap on the list. On newer Android versions this
      // deprecated call returns only the app's own services, which is enough for this class-name
      // match.
      val services = manager.getRunningServices(Int.MAX_VALUE)
      return services.any { it.service.className == PlaybackService::class.java.name }
    }
  }
}
