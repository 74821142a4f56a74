package com.oblera.publishing.hermes.spotlight.spotlights

/** A hint that the app shows once about a feature, by its [type]. */
interface Spotlight {
    val type: String

    suspend fun shouldShowSpotlight(): Boolean

    suspend fun setWasSpotlightDisplayed()
}
