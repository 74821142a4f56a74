package com.oblera.publishing.stream.client.model.asset

import kotlinx.serialization.Serializable

/**
 * The `_embedded` object of an asset.
 */
@Serializable
data class EmbeddedEntity(
    val tags: List<Tag> = emptyList(),
)
