/*
 * Lifecycle timestamps of content, kept as unparsed strings.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Only deleted may be absent; the other four fields are required by both decoders.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Changes(
    val created: String,
    val updated: String,
    val firstPublished: String,
    val published: String,
    val deleted: String? = null,
)
