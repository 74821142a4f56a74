/*
 * The three addresses of an article.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * All three are required, so a missing one fails decoding in either decoder.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Links(
    val shareUrl: String,
    val canonicalUrl: String,
    val permalink: String,
)
