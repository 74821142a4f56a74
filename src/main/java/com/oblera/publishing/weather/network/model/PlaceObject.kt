/*
 * Moshi-parsed place record; every field is non-nullable with no default, so a missing or null key
 * makes parsing fail.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PlaceObject(
    val id: String,
    val name: String,
    val country: String,
    val region: String,
    val coordinates: CoordinatesObject,
    val countryCode: String,
    val urlizedName: String,
    val urlizedRegion: String
)
