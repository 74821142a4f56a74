/*
 * Serializable model holding a required list of Component values, with no default.
 */
package com.oblera.publishing.hermes.live.api.model

import kotlinx.serialization.Serializable

@Serializable
data class StructuredContent(
    val components: List<Component>
)
