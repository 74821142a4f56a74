/*
 * Moshi fills places from the JSON field named items, not places.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PlaceListObject(
    @Json(name = "items") val places: List<PlaceObject>
)
