/*
 * A map coordinate as latitude and longitude.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Both are Double and required; neither has a default.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class MapPoint(
    val lat: Double,
    val lon: Double,
)
