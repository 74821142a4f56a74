/*
 * Binds a playback Session to a PlayerView and drives the view's overlays from that session. The
 * constructor adds a preview image, an age-limit badge, a geo-block text and a tap-catching
 * overlay to the view. It also registers the object as a lifecycle observer, so start, stop,
 * resume and pause reach both the PlayerView and the session's playWhenReady flag. attachSession
 * replaces any current session, applies the controls visibility, and collects the session's mute,
 * ad-event and player flows inside one job, which detachSession cancels. As a player listener, it
 * shows the geo-block text on an HTTP 403 error and briefly shows the age badge when tracks change
 * during content playback.
 */
package io.oblera.svp.player.exo

import android.animation.LayoutTransition
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color.parseColor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C.TYPE_HLS
import com.google.android.exoplayer2.C.TYPE_OTHER
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.oblera.publishing.logger.Logger

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.oblera.svp.player.exo.manager.Mute
import io.oblera.svp.player.exo.manager.Session
import io.oblera.svp.player.model.ControlsConfiguration
import io.oblera.svp.player.model.Video
import io.oblera.svp.player.model.isAutoplay

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull

/**
 * controlsConfiguration is only a fallback, used when the attached session's video carries no
 * configuration of its own.
 */
class ExoStreamPlayer(val lifecycle: Lifecycle,
                      val playerView: PlayerView,
                      private val fullscreenHandler: FullscreenHandler = FullscreenHandler.None,
                      val controlsConfiguration: ControlsConfiguration = ControlsConfiguration.Default,
                      private val adEventListener: AdEvent.AdEventListener? = null
) : Player.EventListener, LifecycleObserver {

    /**
     * Set to true only once and never reset, so the age badge appears at most once for the whole
     * life of this object, however many sessions are attached.
     */
    private var ageLimitShown: Boolean = false

    internal val context = playerView.context
    /**
     * Starts VISIBLE so the preview covers the video until the readiness poll in attachSession
     * sets it to INVISIBLE, which keeps its place in the layout.
     */
    internal val previewImageView =
        ImageView(context).apply {
            visibility = View.VISIBLE
        }
    /**
     * Hidden until onTracksChanged shows it; its bottom-right layout params are assigned in init.
     */
    internal val ageLimitImageView =
        ImageView(context).apply {
            visibility = View.GONE
            adjustViewBounds = false
        }
    /**
     * A full-size view added straight to playerView in init; it is shown only for videos that do
     * not autoplay, so that it catches the first tap.
     */
    internal val overlayView =
        View(context).apply {
            visibility = View.GONE
        }

    private val adsOverlay: ViewGroup? = playerView.findViewById(R.id.exo_ad_overlay)
    private val positionView = playerView.findViewById<View>(R.id.exo_position)
    /**
     * Of the three time views, only splitView is treated as optional, through ?. in
     * hideDurationViews and showDurationViews.
     */
    private val splitView = playerView.findViewById<View>(R.id.exo_split)
    private val durationView = playerView.findViewById<View>(R.id.exo_duration)
    private val buttonFullscreen = playerView.findViewById<ImageButton>(R.id.exo_fullscreen)
    /**
     * A layout without a mute button only logs a warning; every use of this view goes through ?.
     */
    internal val muteSwitchView =
        playerView.findViewById<ToggleButton?>(R.id.exo_mute).also {
            if (it == null) {
                Logger.w(TAG, "Unable to find mute button view, mute switch won't be available to user")
            }
        }

    /**
     * Assigned by attachSession and cleared by detachSession; the lifecycle callbacks and the
     * fullscreen click read it and do nothing while it is null.
     */
    internal var session: Session? = null

    /**
     * A semi-transparent, full-size message shown by geoLockPlayerView and hidden again on each
     * attachSession.
     */
    internal val goeBlockView =
        TextView(context).apply {
            setText(R.string.video_geoblocked)
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            background = ColorDrawable(parseColor("#66000000"))
            setTextColor(parseColor("#FFFFFF"))
            visibility = View.GONE
        }

    /**
     * Parent of all collectors started by attachSession; it starts as an empty Job so that
     * detachSession can cancel it before any session exists.
     */
    private var onPlayerUpdateJob: Job

    init {
        // Rewind and fast-forward increments in milliseconds, so each control jumps 10 seconds.
        playerView.setControlDispatcher(DefaultControlDispatcher(10000, 10000))

        onPlayerUpdateJob = Job()

        // Black background behind the video
        playerView.setBackgroundColor(
            ContextCompat.getColor(
                playerView.context,
                android.R.color.black
            )
        )

        // When the view has no overlay frame, none of the extra views are added, including
        // overlayView.
        playerView.overlayFrameLayout?.also { overlayFrameLayout ->

            overlayFrameLayout.layoutTransition = LayoutTransition().apply {
                // Enables animation of children leaving the frame, for example when a view is set
                // to GONE.
                enableTransitionType(LayoutTransition.DISAPPEARING)
            }
            // Adding order sets the z-order: the preview sits at the bottom, then the badge, with
            // the geo-block text on top.
            overlayFrameLayout.addView(previewImageView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            overlayFrameLayout.addView(ageLimitImageView)

            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.RIGHT or Gravity.BOTTOM
                bottomMargin = overlayFrameLayout.context.resources.getDimension(R.dimen.age_restriction_bottom_margin).toInt()
                rightMargin = overlayFrameLayout.context.resources.getDimension(R.dimen.age_restriction_right_margin).toInt()
            }.let {
                ageLimitImageView.layoutParams = it
            }
            overlayFrameLayout.addView(goeBlockView)

            playerView.addView(overlayView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        // Toggles fullscreen, then reports the state after the toggle to the session's tracking
        // handler, if there is one.
        buttonFullscreen.setOnClickListener {
            if (fullscreenHandler.isFullscreen) {
                fullscreenHandler.closeFullscreen()
            } else {
                fullscreenHandler.openFullscreen()
            }
            session?.trackingHandler?.fullscreenStateChange(fullscreenHandler.isFullscreen)
        }


        // Kept hidden until a STARTED ad event arrives in attachSession.
        playerView.adViewGroup.visibility = View.GONE

        // Registered last, after all views exist, because the lifecycle may dispatch callbacks to
        // catch up with its current state as soon as the observer is added.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun lifecycleOnStart() {
        // Above API 23, the view is resumed in onStart and paused in onStop; at or below it,
        // onResume and onPause do this instead, so each version gets exactly one resume and one
        // pause.
        if (SDK_INT > Build.VERSION_CODES.M) {
            playerView.onResume()
        }
        session?.apply {
            // Only looped videos restart automatically on start; other videos keep whatever
            // playWhenReady they had.
            if (video.looped) {
                player.value.playWhenReady = true
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lifecycleOnResume() {
        if (SDK_INT <= Build.VERSION_CODES.M) {
            playerView.onResume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun lifecycleOnPause() {
        if (SDK_INT <= Build.VERSION_CODES.M) {
            playerView.onPause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun lifecycleOnStop() {
        if (SDK_INT > Build.VERSION_CODES.M) {
            playerView.onPause()
        }
        session?.apply {
            trackingHandler.activityStop()
            // Playback pauses on stop unless the session is global and the manager reports that
            // global control is available; for example, isGlobal true with control available keeps
            // it playing.
            if (!isGlobal || !playerManager.isGlobalPlaybackControlAvailable()) {
                player.value.playWhenReady = false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun lifecycleOnDestroy() {
        detachSession()
    }

    /**
     * Returns at once with a flow holding null; the flow becomes a Start handle only for a
     * non-autoplay video, after the session emits a player, and it stays null for autoplay videos.
     */
    suspend fun attachSession(session: Session): StateFlow<Start?> {
        val mutableStartFlow = MutableStateFlow<Start?>(null)
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            // Detaching first cancels the previous collectors and listener before the new session
            // takes over.
            detachSession()
            this@ExoStreamPlayer.session = session

            val configuration = session.video.controlsConfiguration ?: controlsConfiguration

            with(playerView) {
                overlayFrameLayout?.visibility = View.VISIBLE

                // The controller is enabled and shown by default; the cases below adjust this per
                // configuration.
                showController()
                setUseController(true)
                setControllerAutoShow(true)
            }

            goeBlockView.visibility = View.GONE

            when (configuration.visibility) {
                ControlsConfiguration.Visibility.VISIBLE_AT_START -> {
                    // Controller is already shown above
                }
                ControlsConfiguration.Visibility.NOT_VISIBLE_AT_START -> {
                    with(playerView) {
                        setControllerHideOnTouch(true)
                        setControllerAutoShow(true)
                        hideController()
                    }
                }
                ControlsConfiguration.Visibility.ALWAYS_VISIBLE -> {
                    with(playerView) {
                        setControllerAutoShow(false)
                        setControllerHideOnTouch(false)
                        showController()
                    }
                }
                ControlsConfiguration.Visibility.NEVER_VISIBLE -> {
                    playerView.setUseController(false)
                }
                else -> {
                    Logger.w(TAG, "Controls visibility ${configuration.visibility} not supported")
                }
            }

            // A null result means no icon is set for this age limit.
            AgeLimitIconFactory.create(session.video.ageLimit)?.let {
                ageLimitImageView.setImageResource(it)
            }

            session.video.imageUrl?.let {
                // Loaded off the main thread and set when done; a failure is only logged.
                loadImageFromUrl(previewImageView, it)
            }

            // Sets the current state at once, before the collector below delivers later changes.
            updateMuteButton(session.mute.value)

            muteSwitchView?.setOnClickListener {
                session.switchMute()
            }

            // Launched without a dispatcher, this job inherits Main; its children are cancelled
            // together when detachSession cancels it.
            onPlayerUpdateJob = launch {
                launch(Dispatchers.Default) {
                    session.mute.collect {
                        withContext(Dispatchers.Main) {
                            updateMuteButton(it)
                        }
                    }
                }
                launch(Dispatchers.Default) {
                    // Null events are skipped; only STARTED and COMPLETED change the ad
                    // container's visibility.
                    session.adEvent.filterNotNull().collect {
                        withContext(Dispatchers.Main) {
                            when (it.type) {
                                AdEvent.AdEventType.STARTED -> playerView.adViewGroup.visibility = View.VISIBLE
                                AdEvent.AdEventType.COMPLETED -> playerView.adViewGroup.visibility = View.GONE
                                else -> {
                                }
                            }
                        }
                    }
                }
                launch {
                    // Each player the session emits is rebound: the listener leaves the previous
                    // player, the view is cleared, and then the view and listener attach to the
                    // new one.
                    session.player.collect { player ->
                        playerView.player?.removeListener(this@ExoStreamPlayer)
                        playerView.player = null
                        playerView.player = player
                        player.addListener(this@ExoStreamPlayer)

                        // Polls every 100 ms on Main until the player is READY and either
                        // playWhenReady is true or contentPosition is at least 0; for example,
                        // READY and paused at position 0 passes. It then hides the preview, shows
                        // the time views and cancels itself.
                        launch(Dispatchers.Default) {
                            // Captured so the polling coroutine can cancel itself from inside
                            // withContext, where this refers to another scope.
                            val checkStateLaunchScope = this
                            while (isActive) {
                                withContext(Dispatchers.Main) {
                                    if (player.playbackState == Player.STATE_READY) {
                                        if (player.playWhenReady || player.contentPosition >= 0) {
                                            previewImageView.visibility = View.INVISIBLE
                                            showDurationViews()
                                            checkStateLaunchScope.cancel()
                                        }
                                    }
                                }
                                delay(100)
                            }
                        }

                        // Without autoplay, the overlay waits for a tap and the published Start
                        // lets callers begin playback in code; with autoplay, playback starts
                        // right away.
                        if (!session.video.isAutoplay()) {
                            // hide clock and show init overlay view

                            this@ExoStreamPlayer.hideDurationViews()
                            overlayView.visibility = View.VISIBLE
                            overlayView.setOnClickListener {
                                // start is a suspend call, so it is launched; removing the
                                // listener first keeps a second tap from starting the session
                                // again.
                                launch { session.start(playerView) }
                                overlayView.setOnClickListener(null)
                                overlayView.visibility = View.GONE
                            }
                            mutableStartFlow.value = object: Start {
                                override fun start() {
                                    // Runs only once the lifecycle is at least CREATED.
                                    lifecycle.coroutineScope.launchWhenCreated {
                                        launch { session.start(playerView) }
                                        overlayView.setOnClickListener(null)
                                        overlayView.visibility = View.GONE
                                    }
                                }
                            }
                        } else {
                            // Called directly, this suspends the collector, so a later player
                            // emission is handled only after start returns.
                            session.start(playerView)
                        }
                    }
                }
            }
        }
        return mutableStartFlow
    }

    /**
     * Cancels the collectors first so they stop rebinding, then unbinds the listener, view and ads
     * loader; it does nothing harmful when no session is attached.
     */
    fun detachSession() {
        onPlayerUpdateJob.cancel()
        playerView.player?.removeListener(this)
        playerView.player = null
        session?.apply {
            adsLoader?.setPlayer(null)
        }
        session = null
    }

    internal fun updateMuteButton(mute: Mute) {
        // Mute.ON shows the toggle as checked, Mute.OFF as unchecked.
        muteSwitchView?.isChecked = when (mute) {
            Mute.ON -> true
            Mute.OFF -> false
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        val cause = error.cause
        // Only an HTTP 403 response switches to the geo-block view; all other errors are left
        // alone here.
        if (cause is HttpDataSource.InvalidResponseCodeException) {
            if (cause.responseCode == 403) {
                // GeoLocked?
                geoLockPlayerView()
            }
        }
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // Shows the badge for 3 seconds on the first track change seen while content (not an ad)
        // is playing; changes while paused or during ads do nothing.
        if (session?.player?.value?.isPlaying == true) {
            if (!ageLimitShown && session?.player?.value?.isPlayingAd == false) {
                ageLimitImageView.visibility = View.VISIBLE
                ageLimitShown = true
                ageLimitImageView.postDelayed({ ageLimitImageView.visibility = View.GONE }, 3000)
            }
        }
    }

    internal fun hideDurationViews() {
        with(positionView) {
            // position and duration views are used without a null check, unlike splitView.
            visibility = View.INVISIBLE
        }
        splitView?.apply {
            visibility = View.INVISIBLE
        }
        with(durationView) {
            visibility = View.INVISIBLE
        }
    }

    internal fun showDurationViews() {
        with(positionView) {
            visibility = View.VISIBLE
        }
        splitView?.apply {
            visibility = View.VISIBLE
        }
        with(durationView) {
            visibility = View.VISIBLE
        }
    }

    private fun geoLockPlayerView() {
        playerView.overlayFrameLayout?.visibility = View.VISIBLE

        // Clearing the listener means taps on the overlay can no longer start playback once the
        // view is blocked.
        overlayView.setOnClickListener(null)

        playerView.hideController()
        playerView.setUseController(false)
        playerView.setControllerAutoShow(false)
        goeBlockView.visibility = View.VISIBLE
    }

    companion object {
        internal val TAG = ExoStreamPlayer::class.java.simpleName

        private const val USER_AGENT = "Some user agent TODO"

        private fun toMediaSource(video: Video, dataSourceFactory: DataSource.Factory): MediaSource {
            val uri = Uri.parse(video.url)
            // The type is inferred from the URI, for example a path ending in .m3u8 gives HLS; any
            // type other than HLS or TYPE_OTHER throws IllegalStateException.
            return when (Util.inferContentType(uri)) {
                TYPE_HLS -> {
                    HlsMediaSource.Factory(DefaultHttpDataSourceFactory(USER_AGENT)).createMediaSource(MediaItem.fromUri(uri))
                }
                TYPE_OTHER -> {
                    ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                }
                else -> throw IllegalStateException("Unsupported")
            }
        }

        internal fun loadImageFromUrl(imageView: ImageView, url: String): Disposable {
            // Loading runs on the IO scheduler and the bitmap is set on the main thread; the
            // returned Disposable lets a caller cancel the load.
            return loadImageFromUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { bitmap: Bitmap -> imageView.setImageBitmap(bitmap) },
                    { e: Throwable -> Logger.w(TAG, "Unable to load preview image $url", e) })
        }

        private fun loadImageFromUrl(urlString: String): Single<Bitmap> {
            // The maps run only on subscription, so the network read happens on the subscriber's
            // scheduler; use closes the stream, and an IO error or a null bitmap ends in the error
            // callback.
            return Single.just(urlString)
                .map { URL(it) }
                .map { FirebasePerfUrlConnection.openStream(it) }
                .map { it.use { inputStream -> BitmapFactory.decodeStream(inputStream) } }
        }

    }

}
