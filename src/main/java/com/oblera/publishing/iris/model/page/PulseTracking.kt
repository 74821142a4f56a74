package com.oblera.publishing.iris.model.page

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Pairs the tracking data with a list of event strings; both fields are required.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class PulseTracking(
    val data: PulseTrackingData,
    val events: List<String>,
)
