/*
 * Renders a video box as a Litho mount component whose inflated view holds a video area and a
 * teaser area, and only one of them is shown at a time. Mount and bind both call setPlayer. It
 * chooses by the overlay flag, by whether a player is already attached and by the playback status.
 * The result is a muted looping ExoPlayer built here, a shared controller attached through flow
 * collectors, or a still image that forwards clicks. The collectors' jobs are kept as a list in a
 * tag on the player view, and unbind and unmount cancel them and detach the player. Since
 * setPlayer leaves an attached player alone while the overlay is hidden, a view keeps its player
 * across repeated binds until it is unbound.
 */
package com.oblera.publishing.hermes.flexbox.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnBind
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUnbind
import com.facebook.litho.annotations.OnUnmount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils
import com.oblera.publishing.common.fixHttp
import com.oblera.publishing.common.fixRelativeProtocol
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.flexbox.VideoPlaybackStatus
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.AdViewGroupProvider
import com.oblera.publishing.hermes.playback.LoopedMediaCacheDataSource
import com.oblera.publishing.hermes.playback.MediaControllerProvider
import com.oblera.publishing.hermes.playback.MediaFullscreenStateProvider
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.control.MediaLifecycleObserver
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.extensions.pickBest
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView
import com.oblera.publishing.hermes.playback.view.ad.AdOverlayStateUi
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderGlide
import com.oblera.publishing.iris.model.ImageAsset
import com.oblera.publishing.iris.model.flexbox.VideoBox

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * A pool size of zero keeps no spare content views in a pool, so content is not recycled through
 * one with a player or kept jobs still on it.
 */
@MountSpec(poolSize = 0)
object VideoSpec {

    /**
     * Inflating with no root drops the root's layout_ attributes, and Litho sizes the view from
     * onMeasure instead.
     */
    @OnCreateMountContent
    fun onCreateMountContent(context: Context) =
        context.layoutInflater().inflate(R.layout.component_video_box, null)

    @OnMeasure
    fun onMeasureLayout(
        context: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size,
        @Prop flexVideo: VideoBox
    ) {
        // If no aspect ratio in the asset, use 16:9
        val ratio = flexVideo.videoAsset.getAspectRatio() ?: 16f / 9f
        // For example, an exact width of 1600 with an unconstrained height and the 16:9 fallback
        // asks for a height of 900.
        MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, ratio, size)
    }

    /**
     * Runs the same setup as onBind. When a bind follows this mount, the looped case finds its
     * player already attached and changes nothing. In the playing case the controller arrives
     * later, so the bind repeats the setup.
     */
    @OnMount
    fun onMount(
        componentContext: ComponentContext,
        view: View,
        @Prop flexVideo: VideoBox,
        @Prop isInMiniPlayer: Boolean,
        @Prop videoOverlayVisible: Boolean,
        @Prop videoPlaybackStatus: VideoPlaybackStatus,
        @Prop mediaManager: MediaManager,
        @Prop pipController: PipController,
        @Prop pipViewHelper: PipViewHelper,
        @Prop adViewGroupProvider: AdViewGroupProvider,
        @Prop adEventProvider: AdEventProvider,
        @Prop imageLoader: ImageLoaderGlide,
        @Prop lifecycle: Lifecycle,
        @Prop cacheDataSource: LoopedMediaCacheDataSource,
        @Prop mediaControllerManager: MediaControllerManager,
        @Prop mediaControllerProvider: MediaControllerProvider,
        @Prop mediaClickListener: MediaClickListener,
        @Prop mediaLifecycleObserver: MediaLifecycleObserver
    ) {
        setPlayer(
            videoOverlayVisible = videoOverlayVisible,
            mediaControllerProvider = mediaControllerProvider,
            mediaControllerManager = mediaControllerManager,
            isInMiniPlayer = isInMiniPlayer,
            mediaLifecycleObserver = mediaLifecycleObserver,
            view = view,
            adEventProvider = adEventProvider,
            flexVideo = flexVideo,
            imageLoader = imageLoader,
            mediaClickListener = mediaClickListener,
            adViewGroupProvider = adViewGroupProvider,
            lifecycle = lifecycle,
            videoPlaybackStatus = videoPlaybackStatus,
            cacheDataSource = cacheDataSource,
            mediaManager = mediaManager,
            pipController = pipController,
            pipViewHelper = pipViewHelper
        )
    }

    /**
     * Also runs after onUnbind has detached the player, so setPlayer starts again from an empty
     * player view.
     */
    @OnBind
    fun onBind(
        componentContext: ComponentContext,
        view: View,
        @Prop flexVideo: VideoBox,
        @Prop isInMiniPlayer: Boolean,
        @Prop videoOverlayVisible: Boolean,
        @Prop videoPlaybackStatus: VideoPlaybackStatus,
        @Prop mediaManager: MediaManager,
        @Prop pipController: PipController,
        @Prop pipViewHelper: PipViewHelper,
        @Prop adViewGroupProvider: AdViewGroupProvider,
        @Prop adEventProvider: AdEventProvider,
        @Prop imageLoader: ImageLoaderGlide,
        @Prop lifecycle: Lifecycle,
        @Prop cacheDataSource: LoopedMediaCacheDataSource,
        @Prop mediaControllerManager: MediaControllerManager,
        @Prop mediaControllerProvider: MediaControllerProvider,
        @Prop mediaClickListener: MediaClickListener,
        @Prop mediaLifecycleObserver: MediaLifecycleObserver
    ) {
        setPlayer(
            videoOverlayVisible = videoOverlayVisible,
            mediaControllerProvider = mediaControllerProvider,
            mediaControllerManager = mediaControllerManager,
            isInMiniPlayer = isInMiniPlayer,
            mediaLifecycleObserver = mediaLifecycleObserver,
            view = view,
            adEventProvider = adEventProvider,
            flexVideo = flexVideo,
            imageLoader = imageLoader,
            mediaClickListener = mediaClickListener,
            adViewGroupProvider = adViewGroupProvider,
            lifecycle = lifecycle,
            videoPlaybackStatus = videoPlaybackStatus,
            cacheDataSource = cacheDataSource,
            mediaManager = mediaManager,
            pipController = pipController,
            pipViewHelper = pipViewHelper
        )
    }

    /**
     * There are three outcomes. With the overlay visible, the teaser is shown whatever the status.
     * With no player attached, the status picks the setup. Otherwise nothing changes, so a new
     * status or new props only take effect once unbind or unmount has cleared the player.
     */
    private fun setPlayer(
        videoOverlayVisible: Boolean,
        mediaControllerProvider: MediaControllerProvider,
        mediaControllerManager: MediaControllerManager,
        isInMiniPlayer: Boolean,
        mediaLifecycleObserver: MediaLifecycleObserver,
        view: View,
        adEventProvider: AdEventProvider,
        flexVideo: VideoBox,
        imageLoader: ImageLoaderGlide,
        mediaClickListener: MediaClickListener,
        adViewGroupProvider: AdViewGroupProvider,
        lifecycle: Lifecycle,
        videoPlaybackStatus: VideoPlaybackStatus,
        cacheDataSource: LoopedMediaCacheDataSource,
        mediaManager: MediaManager,
        pipController: PipController,
        pipViewHelper: PipViewHelper
    ) {
        // Looked up on every call: the spec object holds no per-view state, and all such state
        // lives on the view and its tags.
        val playerView = view.findViewById<PlayerView>(R.id.playerView)
        val currentPlayer = playerView.player

        when {
            videoOverlayVisible -> {
                // When the overlay is shown, an attached looped ExoPlayer owned by this view is
                // released first. setupTeaser then clears any player from the view, so a later
                // call with the overlay hidden finds no player and sets one up again.
                (currentPlayer as? ExoPlayer)?.release()
                setupTeaser(view, flexVideo, imageLoader, mediaClickListener, adViewGroupProvider, lifecycle)
            }

            // Reached only with the overlay hidden.
            currentPlayer == null -> {
                when (videoPlaybackStatus) {
                    // Only this path creates a player owned by this view. releaseLoopedPlayer
                    // frees it on unbind and unmount. A clip that can't be played shows the teaser.
                    VideoPlaybackStatus.LOOPED -> if (!setupLoopedVideo(view, flexVideo, cacheDataSource)) {
                        setupTeaser(view, flexVideo, imageLoader, mediaClickListener, adViewGroupProvider, lifecycle)
                    }
                    // No player is attached right away, because the controller arrives later from
                    // a collector. Until it does, every bind takes this branch again.
                    VideoPlaybackStatus.PLAYING -> setupPlayingVideo(
                        view,
                        mediaManager,
                        pipController,
                        pipViewHelper,
                        adViewGroupProvider,
                        adEventProvider,
                        lifecycle,
                        isInMiniPlayer,
                        mediaControllerManager,
                        mediaControllerProvider,
                        mediaLifecycleObserver
                    )
                    else -> setupTeaser(view, flexVideo, imageLoader, mediaClickListener, adViewGroupProvider, lifecycle)
                }
            }
        }
    }

    @OnUnmount
    fun onUnmount(
        componentContext: ComponentContext,
        view: View,
        @Prop videoPlaybackStatus: VideoPlaybackStatus,
    ) {
        // The status prop decides whether the attached player gets released. For any other status
        // the player is only detached by cancelCollectors below.
        releaseLoopedPlayer(view, videoPlaybackStatus)
        // Runs after the release, so the player reference is still on the view when
        // releaseLoopedPlayer reads it.
        view.findViewById<PlayerView>(R.id.playerView)?.cancelCollectors()
    }

    @OnUnbind
    fun onUnbind(
        componentContext: ComponentContext,
        view: View,
        @Prop videoPlaybackStatus: VideoPlaybackStatus,
    ) {
        releaseLoopedPlayer(view, videoPlaybackStatus)
        view.findViewById<PlayerView>(R.id.playerView)?.cancelCollectors()
    }

    private fun releaseLoopedPlayer(
        view: View,
        videoPlaybackStatus: VideoPlaybackStatus
    ) {
        // Only looped players are released here. A player attached in the playing case is only
        // detached.
        if (videoPlaybackStatus == VideoPlaybackStatus.LOOPED) {
            val playerView = view.findViewById<PlayerView>(R.id.playerView)
            val player = playerView?.player
            player?.release()
            // Clearing the released player lets the next setPlayer see null and build a new one.
            playerView?.player = null
        }
    }

    /**
     * Cancels the lifecycle collectors that the playing setup kept on this view and detaches its
     * player, so that the next bind finds no player and starts them again.
     */
    private fun PlayerView.cancelCollectors() {
        (getTag(R.id.playerView) as? List<*>)?.forEach { (it as Job).cancel() }
        // Clearing the tag makes the next keep start from an empty list, so jobs from an earlier
        // bind are not carried forward.
        setTag(R.id.playerView, null)
        // Detaches without releasing, and the next setPlayer then finds no player and sets up
        // again.
        player = null
    }

    /** Keeps [job] on the view, for unbind and unmount to cancel. */
    private fun View.keep(job: Job) = setTag(R.id.playerView, (getTag(R.id.playerView) as? List<*>).orEmpty() + job)

    /**
     * Returns true once a muted, endlessly repeating player is built and attached. Returns false
     * when no media item could be built, and by then the video views are already shown, so the
     * caller's setupTeaser switches back to the teaser.
     */
    private fun setupLoopedVideo(
        view: View,
        flexVideo: VideoBox,
        cacheDataSource: LoopedMediaCacheDataSource
    ): Boolean {
        enableVideoViews(view)

        val playerView = view.findViewById<PlayerView>(R.id.playerView)

        // A missing HLS URL makes the !! throw, and the catch turns that or a parse failure into
        // null. The method then returns false with no player attached.
        val mediaItem = try {
            // The asset id becomes the media id, and the HLS URL passes through
            // fixRelativeProtocol, then fixHttp, before it is parsed.
            MediaItem.Builder()
                .setMediaId(flexVideo.videoAsset.id.toString())
                .setUri(Uri.parse(flexVideo.videoAsset.streamUrls!!.hls.fixRelativeProtocol().fixHttp()))
                .build()
        } catch (e: Exception) {
            null
        } ?: return false

        // Media is read through the given cacheDataSource factory rather than a default one.
        val player = ExoPlayer.Builder(view.context)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(view.context)
                    .setDataSourceFactory(cacheDataSource)
            )
            .build()
            .apply {
                // Repeats the single item without end and with the sound off. prepare and play
                // begin loading before the player is attached to the view.
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0f
                setMediaItem(mediaItem)
                prepare()
                play()
            }

        // Applies only when the inflated root is itself an AspectRatioFrameLayout. It uses the
        // same 16:9 fallback as onMeasure, so both agree.
        if (view is AspectRatioFrameLayout) {
           view.setAspectRatio(flexVideo.videoAsset.getAspectRatio() ?: 16f / 9f)
        }

        playerView.player = player
        // The loop shows no playback controls.
        playerView.useController = false

        val pauseAdView = view.findViewById<View>(R.id.pauseAd)
        pauseAdView.visibility = View.GONE
        return true
    }

    /**
     * Shows the video area and hides the teaser, the inverse of enableTeaserViews.
     */
    private fun enableVideoViews(view: View) {
        val videoContainer = view.findViewById<View>(R.id.videoContainer)
        videoContainer.visibility = View.VISIBLE

        val teaserContainer = view.findViewById<View>(R.id.teaserContainer)
        teaserContainer.visibility = View.GONE
    }

    /**
     * Wires the view to picture-in-picture, ad events and the shared controller. All jobs go into
     * the view's tag, so unbind can cancel them as a group.
     */
    private fun setupPlayingVideo(
        view: View,
        mediaManager: MediaManager,
        pipController: PipController,
        pipViewHelper: PipViewHelper,
        adViewGroupProvider: AdViewGroupProvider,
        adEventProvider: AdEventProvider,
        lifecycle: Lifecycle,
        isInMiniPlayer: Boolean,
        mediaControllerManager: MediaControllerManager,
        mediaControllerProvider: MediaControllerProvider,
        mediaLifecycleObserver: MediaLifecycleObserver
    ) {
        enableVideoViews(view)

        val pauseAdView = view.findViewById<View>(R.id.pauseAd)
        pauseAdView.visibility = View.GONE

        val playerView = view.findViewById<HermesStyledPlayerView>(R.id.playerView)
        val miniPlayerCover = view.findViewById<FrameLayout>(R.id.miniPlayerCover)

        // Passes whenever the player view was found, because the check tests only for non-null.
        if (playerView.isPlayerNotFullscreenDuringMount()) {
            // A bind that follows a mount before any player came sets up again in place of the
            // mount's collectors.
            playerView.cancelCollectors()
            playerView.setupPip(pipController, pipViewHelper, lifecycle, isInMiniPlayer)
            playerView.setupAdEventsProvider(adEventProvider, lifecycle)
            playerView.setupOnAdEvent(adEventProvider, lifecycle)
            playerView.setupPlayer(
                mediaManager,
                adViewGroupProvider,
                lifecycle,
                isInMiniPlayer,
                mediaControllerManager,
                mediaControllerProvider
            )
            // Each bind sets the cover's visibility from the current isInMiniPlayer prop.
            miniPlayerCover.setupMiniPlayerCover(isInMiniPlayer)
        }

        // Called on every pass through this method, whether or not the setup block ran.
        lifecycle.addObserver(mediaLifecycleObserver)
    }

    /**
     * Handles each picture-in-picture change as it arrives, and a newer value cancels the handling
     * of the previous one. Inside the mini player every value is ignored. On entering
     * picture-in-picture, the helper is told whether a player is attached at that moment. The job
     * lasts until unbind cancels it or the lifecycle scope ends.
     */
    private fun HermesStyledPlayerView.setupPip(
        pipController: PipController,
        pipViewHelper: PipViewHelper,
        lifecycle: Lifecycle,
        isInMiniPlayer: Boolean
    ) = lifecycle.coroutineScope.launch {
        pipController.inPipFlow.collectLatest { isInPip ->
            if (!isInMiniPlayer) {
                if (isInPip) {
                    pipViewHelper.onEnterPip(this@setupPip, this@setupPip.player != null)
                } else {
                    pipViewHelper.onExitPip(this@setupPip)
                }
            }
        }
    }.also { keep(it) }

    /**
     * launchWhenCreated holds the body back until the lifecycle reaches CREATED. Each ad-playing
     * flag is then passed to the view.
     */
    private fun HermesStyledPlayerView.setupAdEventsProvider(
        adEventProvider: AdEventProvider,
        lifecycle: Lifecycle
    ) = lifecycle.coroutineScope.launchWhenCreated {
        adEventProvider.isAdPlayingFlow().collectLatest {
            this@setupAdEventsProvider.onAdsStatusChanged(it)
        }
    }.also { keep(it) }

    private fun HermesStyledPlayerView.setupOnAdEvent(
        adEventProvider: AdEventProvider,
        lifecycle: Lifecycle,
    ) = lifecycle.coroutineScope.launchWhenCreated {
        // Null events are dropped, so the view only receives real ad events.
        adEventProvider.adEventFlow.filterNotNull().collectLatest {
            this@setupOnAdEvent.onAdEvent(it)
        }
    }.also { keep(it) }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun HermesStyledPlayerView.setupPlayer(
        mediaManager: MediaManager,
        adViewGroupProvider: AdViewGroupProvider,
        lifecycle: Lifecycle,
        isInMiniPlayer: Boolean,
        mediaControllerManager: MediaControllerManager,
        mediaControllerProvider: MediaControllerProvider
    ) {
        // Controls are hidden only when the controller is reported not visible while ads are
        // playing. If ads are not playing, controls stay on. The ad view group is removed while
        // the controller is visible and added back otherwise.
        this.setDeviceInfoChangedListener { controllerVisible ->
            useController = controllerVisible || !this.areAdsPlaying
            if (controllerVisible) {
                adViewGroupProvider.removeAdViewGroupFrom(this@setupPlayer.adViewGroup)
            } else {
                adViewGroupProvider.addAdViewGroupTo(this@setupPlayer.adViewGroup)
            }
        }

        // A null URL is ignored, and any other URL is opened with ACTION_VIEW.
        this.setSponsorLabelClickListener {
            it?.let { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }

        this.setAdViewGroupProvider(adViewGroupProvider)
        this.setAdOverlayStateUi(AdOverlayStateUi.NotSupported)
        // Skips the ads, clears the view's ad state, and then resumes whatever player is attached.
        this.setOnAdOverlaySkipAdButtonClick {
            mediaManager.skipAds()
            this.onAdsStatusChanged(false)
            this.player?.play()
        }

        // Only attach the player when neither fullscreen nor in the mini player
        if (MediaFullscreenStateProvider.isFullscreen().not() && isInMiniPlayer.not()) {
            // The chain runs only while the lifecycle is at least STARTED. A false connection flag
            // switches to a single null, which detaches the player. A true flag switches to
            // controllerFlow, and each controller it emits is attached with controls enabled.
            lifecycle.coroutineScope.launchWhenStarted {
                mediaControllerProvider.mediaControllerFlow(idleModeEnabled = false)
                    .flatMapLatest { isConnected ->
                        if (isConnected) mediaControllerManager.controllerFlow else flowOf(null)
                    }
                    .collectLatest { controller ->
                        when (controller) {
                            null -> this@setupPlayer.disablePlayer(adViewGroupProvider)
                            else -> {
                                this@setupPlayer.player = controller
                                this@setupPlayer.useController = true
                            }
                        }
                    }
            }.also { keep(it) }

            // Added right after the launch, before any controller can have arrived.
            adViewGroupProvider.addAdViewGroupTo(this.adViewGroup)
        } else {
            // In fullscreen or inside the mini player, this view shows no player and no ad view
            // group.
            this@setupPlayer.disablePlayer(adViewGroupProvider)
        }
    }

    /**
     * Detaches without releasing. The teaser, fullscreen or mini player, and a lost connection all
     * end here.
     */
    private fun PlayerView.disablePlayer(adViewGroupProvider: AdViewGroupProvider) {
        adViewGroupProvider.removeAdViewGroupFrom(this.adViewGroup)
        this.player = null
    }

    private fun View.setupMiniPlayerCover(isInMiniPlayer: Boolean) {
        if (isInMiniPlayer) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Shows the still image in place of video. The click opens the media through
     * mediaClickListener and does not start playback in this view.
     */
    private fun setupTeaser(
        view: View,
        flexVideo: VideoBox,
        imageLoader: ImageLoaderGlide,
        mediaClickListener: MediaClickListener,
        adViewGroupProvider: AdViewGroupProvider,
        lifecycle: Lifecycle
    ) {
        enableTeaserViews(view)

        val playerView = view.findViewById<PlayerView>(R.id.playerView)
        // Clearing the player here lets setPlayer's null check set it up again once the overlay is
        // hidden.
        playerView.disablePlayer(adViewGroupProvider)

        // Nothing is loaded when the box has no image asset or when getImageUrl returns null, and
        // the image view then keeps whatever it showed before.
        flexVideo.imageAsset?.let { imageAsset ->
            getImageUrl(imageAsset)?.let { imageUrl ->
                imageLoader.load(imageUrl).into(view.findViewById<ImageView>(R.id.image))
            }
        }

        // Hidden on every teaser setup, whatever state a previous bind left.
        view.findViewById<TextView>(R.id.restriction).visibility = View.GONE

        // Replaces any earlier click listener. The click is acted on only once the lifecycle is at
        // least STARTED.
        view.setOnClickListener {
            lifecycle.coroutineScope.launchWhenStarted {
                mediaClickListener.onClick(flexVideo)
            }
        }
    }

    private fun enableTeaserViews(view: View) {
        val videoContainer = view.findViewById<View>(R.id.videoContainer)
        videoContainer.visibility = View.GONE

        val teaserContainer = view.findViewById<View>(R.id.teaserContainer)
        teaserContainer.visibility = View.VISIBLE
    }

    private fun getImageUrl(imageAsset: ImageAsset): String? {
        // Each rendition's URL, width and height go to pickBest, and its choice is returned
        // unchanged.
        return imageAsset.urls.map { Triple(it.url, it.width, it.height) }.pickBest()
    }

    /**
     * Returns true exactly when the receiver is non-null.
     */
    private fun PlayerView?.isPlayerNotFullscreenDuringMount(): Boolean = this != null
}
