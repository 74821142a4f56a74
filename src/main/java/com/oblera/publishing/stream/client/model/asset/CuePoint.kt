package com.oblera.publishing.stream.client.model.asset

import kotlinx.serialization.Serializable

/**
 * A point in an asset's timeline, in seconds, where an ad break may start.
 */
@Serializable
data class CuePoint(
    val timeline: Int,
)
