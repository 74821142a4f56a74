/*
 * Holds an optional media provider id, serialized by a Moshi-generated JSON adapter.
 */
package com.oblera.publishing.hermes.core.article.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaProvider(
    val id: String?,
)
