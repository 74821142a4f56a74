/*
 * A place's latitude and longitude as the weather service sends them.
 */
package com.oblera.publishing.weather.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesEntity(
  val lat: Double,
  val lon: Double,
)
