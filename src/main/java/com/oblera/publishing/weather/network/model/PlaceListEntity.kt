/*
 * Serializable wrapper for a list of places, stored under the name "items" rather than "places".
 */
package com.oblera.publishing.weather.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceListEntity(
  @SerialName(value = "items") val places: List<PlaceEntity>,
)
