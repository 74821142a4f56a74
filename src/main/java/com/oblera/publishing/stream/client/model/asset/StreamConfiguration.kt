package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Delivery properties of an asset, such as "tokenSecured".
 */
@Serializable
@JsonClass(generateAdapter = true)
data class StreamConfiguration(
    val properties: Set<String>,
)
