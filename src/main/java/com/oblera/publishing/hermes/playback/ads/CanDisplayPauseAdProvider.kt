package com.oblera.publishing.hermes.playback.ads

import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.CastSessionAvailabilityProvider
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import kotlinx.coroutines.flow.first

/** A pause ad shows only on the video screen itself: not in the mini player, not during an ad, not while casting. */
class CanDisplayPauseAdProvider @javax.inject.Inject constructor(
    private val visibilityManager: MiniPlayerVisibilityManager,
    private val adEventProvider: AdEventProvider,
    private val castSessionAvailabilityProvider: CastSessionAvailabilityProvider,
) {
    suspend fun execute(): Boolean =
        visibilityManager.visibility.value != true &&
            !adEventProvider.isAdPlayingFlow().first() &&
            !castSessionAvailabilityProvider.isCastSessionAvailable().first()
}
