/*
 * HAL-style list response: items from "_embedded", an untyped id and optional "_links".
 */
package com.oblera.publishing.stream.client.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmbeddedListResponse<T>(
        @Json(name = "_embedded") val embedded: List<T>,
        val id: Any?,
        @Json(name = "_links")
        val links: HalLinks? = null
)
