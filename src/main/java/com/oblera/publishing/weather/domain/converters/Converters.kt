/*
 * Maps the network PlaceEntity onto the domain Place field for field, copying lat and lon into
 * Place.Coordinates.
 */
package com.oblera.publishing.weather.domain.converters

import com.oblera.publishing.weather.domain.model.Place
import com.oblera.publishing.weather.network.model.PlaceEntity

fun PlaceEntity.convert(): Place = Place(
    id = id,
    name = name,
    countryCode = countryCode,
    urlizedName = urlizedName,
    urlizedRegion = urlizedRegion,
    coordinates = Place.Coordinates(coordinates.lat, coordinates.lon),
)
