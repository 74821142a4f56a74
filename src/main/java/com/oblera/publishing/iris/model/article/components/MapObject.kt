/*
 * Map component with a zoom level, a centre point and the visible bounds.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.MapBounds
import com.oblera.publishing.iris.model.article.MapPoint
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * zoom, location and bounds are all required, and bounds needs both corners, so one missing corner
 * fails the whole map.
 */
@Serializable
@SerialName(MapObject.TYPE)
@JsonClass(generateAdapter = true)
data class MapObject(
    val zoom: Float,
    val location: MapPoint,
    val bounds: MapBounds,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    /**
     * Fixed to TYPE and not read from JSON.
     */
    override val internalType: String get() = TYPE

    companion object {
        const val TYPE = "map"
    }
}
