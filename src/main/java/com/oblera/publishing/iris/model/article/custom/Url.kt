/*
 * An expanded address and a display address, read by Moshi only.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.JsonClass

/**
 * indices may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class Url(
    val expandedUrl: String,
    val displayUrl: String,
    val indices: IntArray? = null,
)
