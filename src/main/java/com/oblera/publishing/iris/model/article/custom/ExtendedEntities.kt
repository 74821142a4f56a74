/*
 * Media list read by Moshi only.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.JsonClass

/**
 * media defaults to empty when absent.
 */
@JsonClass(generateAdapter = true)
data class ExtendedEntities(
    val media: List<Media> = emptyList(),
)
