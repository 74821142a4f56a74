package com.oblera.publishing.iris.model.article.tracking

import kotlinx.serialization.Serializable

/** Tracking sent when a component comes into view. */
@Serializable
data class ComponentViewTracking(
    val id: String? = null,
)
