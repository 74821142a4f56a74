package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.iris.model.serializer.ColorSerializer
import kotlinx.serialization.Serializable

/** A linear gradient: its colors and where each stops, from 0 to 1. */
@Serializable
data class BackgroundGradient(
    val colors: List<@Serializable(with = ColorSerializer::class) Color?> = emptyList(),
    val locations: List<Float> = emptyList(),
    val angle: Float? = null,
)
