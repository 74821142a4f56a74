package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * When an asset may be shown, in epoch seconds; either end may be open.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class FlightTimes(
    val start: Long? = null,
    val end: Long? = null,
)
