package com.oblera.publishing.iris.model.video

import kotlinx.serialization.Serializable

/** When the asset is published: start and end in epoch seconds. */
@Serializable
data class FlightTimes(
    val start: Long? = null,
    val end: Long? = null,
)
