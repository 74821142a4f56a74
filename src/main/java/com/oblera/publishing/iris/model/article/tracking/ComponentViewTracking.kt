package com.oblera.publishing.iris.model.article.tracking

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** Tracking sent when a component comes into view. */
@Serializable
data class ComponentViewTracking(
    val pulse: JsonObject? = null,
)
