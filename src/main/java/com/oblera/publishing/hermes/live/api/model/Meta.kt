/*
 * Serializable model with an optional count that decodes to null when absent.
 */
package com.oblera.publishing.hermes.live.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val count: Int? = null,
)
