package com.oblera.publishing.hermes.playback.view

import android.content.Context
import android.util.AttributeSet

import androidx.media3.common.DeviceInfo
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.oblera.publishing.hermes.playback.AdViewGroupProvider
import com.oblera.publishing.hermes.playback.view.ad.AdOverlayStateUi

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
