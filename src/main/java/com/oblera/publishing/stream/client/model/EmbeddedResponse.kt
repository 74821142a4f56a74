package com.oblera.publishing.stream.client.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A HAL response whose `_embedded` object is required.
 */
@JsonClass(generateAdapter = true)
data class EmbeddedResponse<T>(
    @Json(name = "_embedded") val embedded: T,
    @Json(name = "_links") val links: HalLinks? = null,
)
