/*
 * Serializable record of one place: id, name, coordinates, country code, and urlized name and
 * region.
 */
package com.oblera.publishing.weather.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PlaceEntity(
  val id: String,
  val name: String,
  val coordinates: CoordinatesEntity,
  val countryCode: String,
  val urlizedName: String,
  val urlizedRegion: String,
)
