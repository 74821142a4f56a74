package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.iris.model.serializer.ColorSerializer
import kotlinx.serialization.Serializable

/**
 * A linear gradient: its colors and where each stops, from 0 to 1, running from [startPoint] to
 * [endPoint], both fractions of the box's size (top to bottom unless given).
 */
@Serializable
data class BackgroundGradient(
    val colors: List<@Serializable(with = ColorSerializer::class) Color?> = emptyList(),
    val locations: List<Float> = emptyList(),
    val angle: Float? = null,
    val startPoint: Point = Point(0f, 0f),
    val endPoint: Point = Point(0f, 1f),
) {
    @Serializable
    data class Point(val x: Float = 0f, val y: Float = 0f)
}
