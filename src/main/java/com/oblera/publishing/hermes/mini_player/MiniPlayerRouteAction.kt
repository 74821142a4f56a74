package com.oblera.publishing.hermes.mini_player

import com.oblera.publishing.hermes.routing.RouteAction

/** Plays the media [urn] of [provider] in the mini player, from [startFrom] seconds where given. */
data class MiniPlayerRouteAction(
    val urn: Long,
    val provider: String,
    val startFrom: Long?,
) : RouteAction
