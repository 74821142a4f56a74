/*
 * Network model for a latitude and longitude pair whose JSON adapter Moshi generates.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoordinatesObject(
    val lat: Double,
    val lon: Double,
)
