package com.oblera.publishing.hermes.playback.route

import com.oblera.publishing.hermes.routing.RouteAction

/** Plays the audio [urn] of [provider], from [startFrom] seconds where given. */
data class OpenMediaAction(
    val urn: Long,
    val provider: String,
    val startFrom: Long? = null,
) : RouteAction

/** Plays the playlist [playlist], with the link's [params]. */
data class OpenPlaylistAction(
    val playlist: String,
    val params: Map<String, String>,
    val startFrom: Long? = null,
    val provider: String? = null,
) : RouteAction
