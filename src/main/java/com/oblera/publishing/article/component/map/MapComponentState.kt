package com.oblera.publishing.article.component.map

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.article.component.MapComponent

/** A map around [location] at [zoom], showing [bounds]. */
data class MapComponentState(
    val zoom: Float,
    val location: MapComponent.MapPoint,
    val bounds: MapComponent.MapBounds,
    override val id: Any?,
) : ComponentState
