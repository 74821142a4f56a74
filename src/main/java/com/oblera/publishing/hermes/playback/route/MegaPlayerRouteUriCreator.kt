package com.oblera.publishing.hermes.playback.route

/** The link that opens the mega player on what plays. */
object MegaPlayerRouteUriCreator {
    fun createMegaPlayerUri(): String = "hermes:megaPlayer"
}
