/*
 * Embed markup or frame address, with its size.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes to all nulls.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class EmbedData(
    val html: String? = null,
    val iframeUrl: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val aspectRatio: Float? = null,
)
