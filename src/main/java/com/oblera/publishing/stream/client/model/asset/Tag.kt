/*
 * One tag of an asset, as listed in EmbeddedEntity's tags.
 */
package com.oblera.publishing.stream.client.model.asset

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val tag: String,
)
