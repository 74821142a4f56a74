package com.oblera.publishing.hermes.advertising.video.placement

/** The inventory code of the ad shown while a video at [VideoLocation] is paused; null for none. */
fun interface PauseAdPlacementProvider {
    fun getPlacement(location: VideoLocation): String?

    companion object {
        /** No pause ads anywhere. */
        val empty = PauseAdPlacementProvider { null }
    }
}
