package com.oblera.publishing.hermes.spotlight

import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight
import javax.inject.Inject

/** The app's spotlights, reached by their type. */
class SpotlightManager @Inject constructor(
    private val spotlights: Set<@JvmSuppressWildcards Spotlight>,
) {
    /** Marks the spotlight of [type] as shown, so it shows no more; an unknown type does nothing. */
    suspend fun setWasSpotlightDisplayed(type: String) {
        spotlights.firstOrNull { it.type == type }?.setWasSpotlightDisplayed()
    }

    /** Whether the spotlight of [type] is to show now; an unknown type never shows. */
    suspend fun shouldShowSpotlight(type: String): Boolean =
        spotlights.firstOrNull { it.type == type }?.shouldShowSpotlight() ?: false
}
