package com.oblera.publishing.hermes.playback.view

import android.content.Context
import android.util.AttributeSet

import androidx.media3.common.DeviceInfo
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.playback.AdViewGroupProvider
import com.oblera.publishing.hermes.playback.MediaFullscreenStateProvider
import com.oblera.publishing.hermes.playback.R
import com.oblera.publishing.hermes.playback.blocked.state.BlockedVideoStateUi
import com.oblera.publishing.hermes.playback.blocked.VideoBlockedStateView
import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextData
import com.oblera.publishing.hermes.playback.view.ad.AdOverlayStateUi
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app's player view: a media3 PlayerView that also tracks the video ads (whether one plays,
 * the overlay it may show) and tells its owner when the player moves to another device (a cast
 * receiver) or back.
 */
class HermesStyledPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerView(context, attrs, defStyleAttr) {

    /** Whether an ad plays in this view now. */
    var areAdsPlaying: Boolean = false
        private set

    private var deviceInfoChangedListener: ((Boolean) -> Unit)? = null
    private var sponsorLabelClickListener: ((String?) -> Unit)? = null
    private var adViewGroupProvider: AdViewGroupProvider? = null
    private var adOverlayStateUi: AdOverlayStateUi = AdOverlayStateUi.NotSupported
    private var onSkipAdClick: (() -> Unit)? = null
    private var onAdOverlayCloseClick: (() -> Unit)? = null
    private var miniPlayerButtonCallback: (() -> Unit)? = null
    private var fullscreenCallback: (() -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null

    private var isBlocked = false

    private val clicks = MutableSharedFlow<HermesStyledPlayerViewClickEvent>(extraBufferCapacity = 1)

    /** The taps in the view's overlays (the blocked states' buttons, close). */
    val clickEvents: SharedFlow<HermesStyledPlayerViewClickEvent> = clicks

    /** What shows over the video while it can't play: its blocked state's view. */
    private val blockedOverlay = FrameLayout(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /** The offer of the next video, near the end of this one. */
    private val playNextOverlay = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        visibility = View.GONE
        setBackgroundColor(0xCC000000.toInt())
    }.also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    private val playerListener = object : Player.Listener {
        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            deviceInfoChangedListener?.invoke(deviceInfo.playbackType == DeviceInfo.PLAYBACK_TYPE_REMOTE)
        }
    }

    override fun setPlayer(player: Player?) {
        this.player?.removeListener(playerListener)
        super.setPlayer(player)
        player?.addListener(playerListener)
    }

    /** [listener] hears true when the player plays on a remote device (the controls stay up), false when back here. */
    fun setDeviceInfoChangedListener(listener: ((Boolean) -> Unit)?) {
        deviceInfoChangedListener = listener
    }

    /** [listener] gets the sponsor's link when the sponsor label is tapped. */
    fun setSponsorLabelClickListener(listener: ((String?) -> Unit)?) {
        sponsorLabelClickListener = listener
    }

    fun setAdViewGroupProvider(provider: AdViewGroupProvider) {
        adViewGroupProvider = provider
    }

    fun setAdOverlayStateUi(state: AdOverlayStateUi) {
        adOverlayStateUi = state
    }

    fun setOnAdOverlaySkipAdButtonClick(onClick: () -> Unit) {
        onSkipAdClick = onClick
    }

    fun setOnAdOverlayCloseButtonClick(onClick: () -> Unit) {
        onAdOverlayCloseClick = onClick
    }

    fun setCustomMiniPlayerButtonCustomCallback(callback: () -> Unit) {
        miniPlayerButtonCallback = callback
    }

    fun setFullscreenCallback(callback: () -> Unit) {
        fullscreenCallback = callback
    }

    fun setCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    /** Enters or leaves fullscreen; the owner hears of it to lay itself out again. */
    fun toggleFullscreen() {
        MediaFullscreenStateProvider.setFullscreen(!MediaFullscreenStateProvider.isFullscreen())
        fullscreenCallback?.invoke()
    }

    /** Shows what a blocked video's state calls for over the player, or nothing for a playable one. */
    fun updateBlockedState(state: BlockedVideoStateUi) {
        blockedOverlay.removeAllViews()
        if (state.blockedMediaState != BlockedMediaState.NONE) {
            blockedOverlay.addView(ComposeView(context).apply {
                setContent { VideoBlockedStateView(state) { clicks.tryEmit(it) } }
            })
        }
        blockedOverlay.visibility = if (blockedOverlay.childCount > 0) View.VISIBLE else View.GONE
        isBlocked = state.blockedMediaState != BlockedMediaState.NONE
        useController = !isBlocked
    }

    /** A blocked video has nothing to control: its controls stay off, whoever turns them on (the screen's render, picture-in-picture's end). */
    override fun setUseController(useController: Boolean) {
        super.setUseController(useController && !isBlocked)
    }

    /** Offers [data]'s next video with its title and image: [onCancel] declines, [onPlay] plays it now. */
    fun showPlayNextViews(data: VideoPlayNextData, imageLoader: ImageLoader, onCancel: () -> Unit, onPlay: () -> Unit) {
        playNextOverlay.removeAllViews()
        data.nextMedia.imageUrl?.let { url ->
            playNextOverlay.addView(android.widget.ImageView(context).also { imageLoader.load(url).into(it) }, LinearLayout.LayoutParams(320, 180))
        }
        playNextOverlay.addView(TextView(context).apply { text = data.nextMedia.title; setTextColor(0xFFFFFFFF.toInt()) })
        playNextOverlay.addView(Button(context).apply { setText(android.R.string.ok); setOnClickListener { onPlay() } })
        playNextOverlay.addView(Button(context).apply { setText(android.R.string.cancel); setOnClickListener { onCancel() } })
        playNextOverlay.visibility = View.VISIBLE
    }

    fun hidePlayNextViews() {
        playNextOverlay.visibility = View.GONE
        playNextOverlay.removeAllViews()
    }

    /** Lets go of the player and the overlays' listeners when the screen goes. */
    fun release() {
        player = null
        onAdOverlayCloseClick = null
        miniPlayerButtonCallback = null
        fullscreenCallback = null
        closeCallback = null
        hidePlayNextViews()
    }

    /** While an ad plays, the content's controls are hidden. */
    fun onAdsStatusChanged(adsPlaying: Boolean) {
        areAdsPlaying = adsPlaying
        if (adsPlaying) hideController()
    }

    /** An ad that starts marks ads as playing; the content's return ends that. */
    fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.STARTED -> onAdsStatusChanged(true)
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, AdEvent.AdEventType.ALL_ADS_COMPLETED -> onAdsStatusChanged(false)
            else -> Unit
        }
    }
}
