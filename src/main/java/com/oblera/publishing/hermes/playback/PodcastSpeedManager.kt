/*
 * Keeps the player's speed in step with the saved podcast speed, ad state and current media item,
 * and publishes the applied speed. Ads and non-audio items force 1.0x, while audio items get the
 * saved speed. Every change goes through updatePodcastSpeed or resetPodcastSpeed, which set the
 * player and the flow together.
 */
package com.oblera.publishing.hermes.playback

import com.oblera.publishing.hermes.core.media.model.PodcastSpeed
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.playback.control.MediaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PodcastSpeedManager(
    private val hermesPreferences: HermesPreferences,
    private val adEventProvider: AdEventProvider,
    private val coroutineScope: CoroutineScope,
    private val mediaManager: MediaManager,
    currentMediaProvider: CurrentMediaProvider
) {
    /**
     * Seeded from the saved preference without touching the player, so until the first combine
     * emission the flow can report a speed the player has not been given.
     */
    private val _podcastSpeedFlow = MutableStateFlow(hermesPreferences.getPodcastSpeed())
    val podcastSpeedFlow: StateFlow<PodcastSpeed> = _podcastSpeedFlow

    init {
        val adPlayingFlow = adEventProvider.isAdPlayingFlow()
        // Null current items are dropped and repeats of the same id are ignored, so combine emits
        // only after both an ad state and a non-null item exist.
        val mediaPlaylist = currentMediaProvider.mediaPlaylist

        // Re-evaluate the speed whenever ad state or the current media item changes
        combine(
            adPlayingFlow, mediaPlaylist.mapNotNull { it.current }.distinctUntilChangedBy { it.id }
        ) { isAdPlaying, media ->
            manageMediaPodcastSpeed(isAdPlaying, media)
        }.launchIn(coroutineScope)
    }

    private fun manageMediaPodcastSpeed(isAdPlaying: Boolean, media: Media) {
        when {
            isAdPlaying -> resetPodcastSpeed()
            // Passes false because the ad case was already handled by the branch above.
            media.isAudio -> updatePodcastSpeed(hermesPreferences.getPodcastSpeed(), false)
            else -> updatePodcastSpeed(PodcastSpeed.X1_0, false)
        }
    }

    fun setPodcastSpeed(speed: Float) {
        val podcastSpeed = PodcastSpeed.getPodcastSpeed(speed)
        hermesPreferences.setPodcastSpeed(podcastSpeed)
        coroutineScope.launch {
            // The suspending first() waits for the first ad-state emission, so the speed is
            // applied only once the current ad state is known.
            val adPlaying = adEventProvider.isAdPlayingFlow().first()
            // If an ad is playing, the player stays at 1.0x, but the preference keeps the new
            // speed, so the combine applies it once the ad state turns false.
            updatePodcastSpeed(podcastSpeed, adPlaying)
        }
    }

    private fun updatePodcastSpeed(newPodcastSpeed: PodcastSpeed, isAdPlaying: Boolean) {
        when {
            isAdPlaying -> resetPodcastSpeed()
            else -> {
                mediaManager.setPlaybackSpeed(newPodcastSpeed.speed)
                _podcastSpeedFlow.value = newPodcastSpeed
            }
        }
    }

    private fun resetPodcastSpeed() {
        mediaManager.setPlaybackSpeed(PodcastSpeed.X1_0.speed)
        _podcastSpeedFlow.value = PodcastSpeed.X1_0
    }
}
