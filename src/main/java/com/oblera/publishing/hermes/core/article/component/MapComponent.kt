package com.oblera.publishing.hermes.core.article.component

/** A map around [location] at [zoom], showing [bounds]. */
data class MapComponent(
    val zoom: Float,
    val location: MapPoint,
    val bounds: MapBounds,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    data class MapPoint(val lat: Double, val lon: Double)

    /** South-west and north-east corners. */
    data class MapBounds(val sw: MapPoint, val ne: MapPoint)

    companion object {
        const val TYPE = "map"
    }
}
