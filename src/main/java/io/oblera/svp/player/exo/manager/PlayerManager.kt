package io.oblera.svp.player.exo.manager

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target

import coil.Coil
import coil.request.ImageRequest

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.logger.logger

import io.oblera.svp.player.exo.manager.service.MediaNotificationConnector
import io.oblera.svp.player.model.Video
import io.oblera.svp.player.model.isPodcast
import io.oblera.svp.player.tracker.VideoTracker

import java.util.WeakHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

/**
 * Class that when initialized can reuse player instances by checking your urls and reference them.
 *
 * @param anyContext any context; its application context is used.
 * @param videoTrackers the set of trackers for each video
 * @param configuration configurations related to the [PlayerManager]
 * @param onNewSessionListener callback trigger with a new session is created
 */
public class PlayerManager(
  anyContext: Context,
  public val videoTrackers: Set<VideoTracker>,
  internal val configuration: Configuration = Configuration.Default(anyContext),
  private val onNewSessionListener: OnNewSessionListener = OnNewSessionListener.None,
) :
  ContextWrapper(anyContext.applicationContext),
  PlayerNotificationManager.MediaDescriptionAdapter,
  PlayerNotificationManager.NotificationListener,
  Player.EventListener,
  LifecycleObserver {

  /**
   * It's a coroutine scope that runs on the default dispatcher and is owned by the ProcessLifecycleOwner.
   * It is used to launch coroutines that are bound to the lifecycle of the app.
   */
  internal val coroutineScope: CoroutineScope =
    ProcessLifecycleOwner.get().lifecycle.coroutineScope + Dispatchers.Default

  private val castContext = getCastContext(context = this)
  private var castSessionAvailable = false
  /**
   * This is null when Play Services is unavailable or CastContext creation fails;
   * castSessionAvailable then stays false.
   */
  private var castPlayer: CastPlayer? = castContext?.let {
    CastPlayer(it)
  }.apply {
    this?.setSessionAvailabilityListener(object : SessionAvailabilityListener {
      override fun onCastSessionAvailable() {
        castSessionAvailable = true
      }

      override fun onCastSessionUnavailable() {
        castSessionAvailable = false
      }
    })
  }

  private val mediaNotificationConnector by lazy {
    MediaNotificationConnector(this, this)
  }

  private val _globalSession = MutableStateFlow<Session?>(null)

  private var notificationBitmap: Bitmap? = null

  /**
   * The channel name resource is also used as the channel description.
   */
  internal val playerNotificationManager = PlayerNotificationManager
    .createWithNotificationChannel(
      this,
      configuration.channelId,
      configuration.channelNameResId,
      configuration.channelNameResId,
      configuration.notificationId,
      this,
      this,
    )

  /**
   * On O and above, both the channel's importance and the app-wide notification setting must allow
   * notifications.
   */
  public fun isNotificationChannelEnabled(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).run {
        getNotificationChannel(
          configuration.channelId
        ).importance != NotificationManager.IMPORTANCE_NONE && areNotificationsEnabled()
      }
    } else {
      NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

  public fun isNotificationChannelCreated(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        .notificationChannels.any { it.id == configuration.channelId }
    } else {
      // Before O there are no channels, so the channel counts as created.
      true
    }

  /**
   * This variable is a `StateFlow` that is used to update the [Notification] with the new player.
   *
   * It
   * will be `null` when no session should have notification, or it will be set to the `Session` we
   * want to show notifications for
   */
  public val globalSession: StateFlow<Session?>
    get() = _globalSession

  public fun interface OnNewSessionListener {
    public fun newSession(session: Session)

    public object None : OnNewSessionListener {
      override fun newSession(session: Session) = Unit
    }
  }

  private val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(this)
  private val mediaSourceFactory: MediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

  /** The job that updates the [Notification] with the new [Player] */
  private var jobUpdateWithNewPlayer: Job = Job()

  init {
    // Registers onAppInBackground for the process ON_STOP event.
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    if (!isNotificationChannelCreated()) {
      logger.w { "Notification channel has not been created" }
    }

    // Watches memory usage and frees it by killing the least recently active idle session
    coroutineScope.launch {
      var memoryCheckCounter = 0L
      while (true) {
        val totalMemory = Runtime.getRuntime().totalMemory().toFloat()
        val maxMemory = Runtime.getRuntime().maxMemory().toFloat()
        val freeMemory = Runtime.getRuntime().freeMemory().toFloat()
        // This is the used part of the allocated heap against the maximum heap, so the value drops
        // once objects are collected.
        val totalMemoryUsedPercentage = (totalMemory - freeMemory) / maxMemory * 100

        if (configuration.debug) {
          val megs = 1024 * 1024
          logger.v {
            "Memory used: $totalMemoryUsedPercentage | Total: ${totalMemory / megs} | Max: ${maxMemory / megs}"
          }
        }

        // A collection is requested at 55%, before eviction starts at 60%.
        if (totalMemoryUsedPercentage >= 55) {
          System.gc()
        }

        // Eviction runs only on every tenth pass of this one-second loop, so roughly every ten
        // seconds while usage stays at or above 60%. Example: 120 MB in use of a 200 MB max
        // gives 60%, which evicts one session.
        if (totalMemoryUsedPercentage >= 60 && memoryCheckCounter.rem(10) == 0L) withContext(Dispatchers.Main) {
          val idleSessions = sessionsInternal.entries
            // The whole pass runs on the main thread, where the players' state is read.
            .filter { it.value.player.value.playWhenReady.not() }

          // Only sessions that are not set to play are candidates, and the one with the oldest
          // lastActiveTimestamp goes first; at most one session is removed per check.
          val sessionToClear = idleSessions.sortedBy { it.value.lastActiveTimestamp }.firstOrNull()

          sessionToClear?.let {
            it.value.kill()
            sessionsInternal.remove(it.key)
            System.gc()
            logger.v {
              "Remove session for ${it.key}"
            }
          }
        }
        memoryCheckCounter++

        delay(1000L)
      }
    }
  }

  public val sessions: Map<Any, Session>
    get() = sessionsInternal

  /**
   * If a session for the video is already in the map, return it, otherwise create a new one and return it
   *
   * @param video The video to be played.
   * @param intent The intent used as content intent of the notification.
   * @return A Session object.
   */
  public operator fun get(video: Video, intent: Intent?): Session =
    video.copy().let {
      // Lookup goes through a copy of the video used as the key, so an equal video passed later
      // finds the same session.
      sessionsInternal[it.toKey()] ?: createNewSession(it, intent)
    }

  private fun createNewSession(
    video: Video,
    intent: Intent?,
  ): Session {
    val player = SimpleExoPlayer.Builder(this).build()
    val session = Session(this, video, player, intent)

    // The session is stored before the listener runs, so the listener already sees it in sessions.
    sessionsInternal[video.toKey()] = session
    onNewSessionListener.newSession(session)
    return session
  }

  /**
   * It creates an AdsLoader.Builder object, sets the AdEventListener, sets the debug mode, sets the
   * ImaSdkSettings, and then builds the AdsLoader
   *
   * @param adEventListener This is the listener that will be called when the ad is loaded, started,
   * ended, etc.
   * @return An AdsLoader object.
   */
  internal fun createAdsLoader(adEventListener: AdEvent.AdEventListener): AdsLoader =
    ImaAdsLoader.Builder(/* context = */ this)
      .setAdEventListener(/* adEventListener = */ adEventListener)
      .setDebugModeEnabled(/* enableDebugMode = */ configuration.debug)
      .setImaSdkSettings(/* imaSdkSettings = */ configuration.imaSdkSettings)
      .build()

  /** This method will be executed on [Lifecycle.Event#ON_STOP] */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public fun onAppInBackground() {
    logger.v { "App is in background" }
    pauseVideoPlaybacks()
  }

  private fun pauseVideoPlaybacks() {
    logger.v { "All video playbacks are being paused" }

    // Podcasts keep playing in the background only while the notification can control them; video
    // sessions are always paused.
    val isNotificationUnavailable = isNotificationChannelEnabled().not()
    sessionsInternal.values.filter {
      val isVideoSession = it.video.isPodcast().not()
      isVideoSession || isNotificationUnavailable
    }
      .map { it.player.value }
      .forEach { it.pause() }
  }

  internal fun pauseAllPlaybacks() {
    logger.v { "All playbacks are being paused" }
    sessionsInternal.values.map { it.player.value }
      .forEach {
        it.pause()
      }
  }

  /** Stop and release all the sessions and remove them */
  internal fun clearAllSessions() {
    logger.v { "All sessions are being stopped, released and removed" }
    clearGlobal(_globalSession.value)

    sessionsInternal.values.map { it.player.value }
      .forEach {
        // Each player is stopped before release; the map is emptied only after all players are
        // released.
        it.stop()
        it.release()
      }

    sessionsInternal.clear()
  }

  public fun isSessionGlobal(session: Session): Boolean =
    session == _globalSession.value

  public fun makeGlobal(newGlobalSession: Session) {
    // Every other session that is audible and set to play is paused first; muted sessions keep
    // playing.
    sessionsInternal.values
      .filter { it != newGlobalSession }
      .forEach {
        val oldPlayer = it.player.value

        if (!it.isMuted() && oldPlayer.playWhenReady) {
          oldPlayer.playWhenReady = false
        }
      }

    // The other sessions stay paused even when no global control exists and this session is not
    // made global.
    if (!isGlobalPlaybackControlAvailable()) {
      if (configuration.debug) logger.v {
        "Session won't be global, no global controls available"
      }
      return
    }

    _globalSession.value = newGlobalSession
    // The previous global session's collectors are cancelled so they stop pushing their players
    // into the notification.
    jobUpdateWithNewPlayer.cancel()
    jobUpdateWithNewPlayer = coroutineScope.launch(Dispatchers.Default) {
      launch {
        newGlobalSession.player.collect {
          withContext(Dispatchers.Main) {
            playerNotificationManager.setPlayer(/* player = */ it)
          }
        }
      }

      launch {
        newGlobalSession.mute.collect {
          // Muting the global session drops it from global, along with its notification.
          if (it == Mute.ON) {
            withContext(Dispatchers.Main) {
              clearGlobal(newGlobalSession)
            }
          }
        }
      }
    }
  }

  /**
   * Global control counts as available when notifications can be shown or when something is
   * collecting globalSession.
   */
  internal fun isGlobalPlaybackControlAvailable(): Boolean =
    isNotificationChannelEnabled() || _globalSession.subscriptionCount.value > 0

  public fun clearGlobal(session: Session? = null) {
    // Only the current global session can be cleared; calling with no argument acts only when no
    // session is global.
    if (_globalSession.value != session) return
    jobUpdateWithNewPlayer.cancel()
    /* Canceling the notification foreground service */
    mediaNotificationConnector.service?.stopForeground(true)
    playerNotificationManager.setPlayer(/* player = */ null)
    _globalSession.value = null
  }

  override fun getCurrentContentTitle(player: Player): CharSequence =
    _globalSession.value?.video?.title ?: ""

  override fun createCurrentContentIntent(player: Player): PendingIntent? =
    _globalSession.value?.intent?.let {
      configuration.pendingIntentCreator(this, it)
    }

  override fun getCurrentContentText(player: Player): CharSequence? =
    _globalSession.value?.video?.category?.title

  override fun getCurrentLargeIcon(
    player: Player,
    callback: PlayerNotificationManager.BitmapCallback,
  ): Bitmap? {
    // The image loads asynchronously and reaches the notification through the callback; this call
    // returns whatever bitmap was cached before, which may belong to an earlier video.
    coroutineScope.launch {
      val imageUrl = _globalSession.value?.video?.imageUrl ?: return@launch
      val request = ImageRequest.Builder(context = this@PlayerManager).run {
        data(data = imageUrl)
        build()
      }

      val loader = Coil.imageLoader(context = this@PlayerManager)
      val drawable = loader.execute(request).drawable
        ?: return@launch

      val bitmap = drawable.toBitmap()
      notificationBitmap = bitmap
      callback.onBitmap(bitmap)
      // The palette is computed on an RGB_565 copy, not on the bitmap handed to the notification.
      // A light vibrant swatch colors the notification; otherwise colorizing is turned off.
      Palette.from(bitmap.copy(Bitmap.Config.RGB_565, true))
        .generate()
        .getSwatchForTarget(Target.LIGHT_VIBRANT)?.run {
          playerNotificationManager.setColorized(true)
          playerNotificationManager.setColor(rgb)
        }
        ?: run {
          playerNotificationManager.setColorized(false)
          playerNotificationManager.setColor(0)
        }
    }

    return notificationBitmap
  }

  private var notificationOngoing: Boolean = false
  override fun onNotificationPosted(
    notificationId: Int,
    notification: Notification,
    ongoing: Boolean,
  ) {
    notificationOngoing = ongoing
    // A non-ongoing notification stops foreground but leaves the notification shown; an ongoing
    // one promotes the service to foreground with it.
    if (ongoing.not()) {
      mediaNotificationConnector.service?.stopForeground(false)
    } else {
      mediaNotificationConnector.service?.startForeground(notificationId, notification)
    }
  }

  // region Utils
  /**
   * It checks the content type of the URI and returns the corresponding [MediaSource]
   *
   * @param video The [Video] object that contains the url.
   * @return A MediaSource object.
   */
  @SuppressLint("SwitchIntDef")
  internal fun toMediaSource(video: Video): MediaSource {
    val uri = Uri.parse(video.url)

    @C.ContentType
    val type = Util.inferContentType(uri)

    // The type comes from the URI, e.g. a ".m3u8" path gives HLS. Unknown extensions load
    // progressively, and every other stream type throws.
    return when (type) {
      C.TYPE_HLS -> HlsMediaSource
        .Factory(/* dataSourceFactory = */ dataSourceFactory)
        .createMediaSource(/* mediaItem = */ MediaItem.fromUri(uri))

      C.TYPE_OTHER -> ProgressiveMediaSource
        .Factory(/* dataSourceFactory = */ dataSourceFactory)
        .createMediaSource(/* mediaItem = */ MediaItem.fromUri(uri))

      else -> throw IllegalStateException("Unsupported")
    }
  }

  /**
   * It creates an AdsMediaSource from the given vmap and mediaSourceFactory
   *
   * @param mainContentMediaSource The MediaSource that contains the content you want to play.
   * @param vmap The VMAP XML document.
   * @param adsLoader This is the object that will be used to load the ads.
   * @param adViewProvider This is the interface that provides the ad view to the adsLoader.
   * @return AdsMediaSource
   */
  internal fun createAdsMediaSource(
    mainContentMediaSource: MediaSource,
    vmap: String,
    adsLoader: AdsLoader,
    adViewProvider: AdViewProvider,
  ): MediaSource =
    DataSpec.Builder()
      .setUri(
        Util.getDataUriForString(
          "text/xml",
          vmap
        )
      )
      .build()
      .let { dataSpec ->
        AdsMediaSource(
          /* contentMediaSource = */ mainContentMediaSource,
          /* adsDataSpec = */ dataSpec,
          /* adsId = */ vmap,
          /* contentMediaSourceFactory = */ mediaSourceFactory,
          /* adsLoader = */ adsLoader,
          /* adViewProvider = */ adViewProvider,
        )
      }

  /**
   * The session map lives in the companion, so all PlayerManager instances share it.
   */
  public companion object {
    // region Companion
    private const val TAG = "PlayerManager"

    /* The Map of [Session] kept by the [PlayerManager] */
    private val sessionsInternal: MutableMap<Any, Session> = WeakHashMap()

    /**
     * Returns null instead of throwing when Play Services is missing or CastContext fails to
     * initialize.
     */
    private fun getCastContext(context: Context): CastContext? {
      var castContext: CastContext? = null
      if (GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
      ) {
        try {
          castContext = CastContext.getSharedInstance(context)
        } catch (e: Exception) {
          Logger.w(TAG, "Google Play Services is available but CastContext creation failed", e)
        }
      }
      return castContext
    }

    /**
     * The video itself is the key. The map is a WeakHashMap, so an entry can vanish once its key
     * is no longer strongly reachable.
     */
    private fun Video.toKey(): Any =
      this
    // endregion
  }
  // endregion
}
