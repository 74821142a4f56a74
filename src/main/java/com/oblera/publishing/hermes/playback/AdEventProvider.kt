package com.oblera.publishing.hermes.playback

import com.google.ads.interactivemedia.v3.api.AdEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The video ads' events, as the player's IMA ads loader reports them (it is given this as its ad
 * event listener), and whether an ad holds the content paused. Skipped ads hold it no longer.
 */
@Singleton
class AdEventProvider @Inject constructor() : AdEvent.AdEventListener, SkipAdListener {

    private val lastEvent = MutableStateFlow<AdEvent?>(null)
    private val adPlaying = MutableStateFlow(false)

    val adEventFlow: StateFlow<AdEvent?> = lastEvent

    fun isAdPlayingFlow(): Flow<Boolean> = adPlaying

    override fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, AdEvent.AdEventType.STARTED -> adPlaying.value = true
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, AdEvent.AdEventType.ALL_ADS_COMPLETED -> adPlaying.value = false
            else -> Unit
        }
        lastEvent.value = event
    }

    override fun onSkipAds() {
        adPlaying.value = false
    }
}
