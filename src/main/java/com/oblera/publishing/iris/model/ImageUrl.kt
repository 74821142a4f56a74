/*
 * One rendition of an image at a given width.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * height falls back to 0 when it is missing; mqDark nests another rendition of the same type.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class ImageUrl(
    val url: String,
    val width: Int,
    val height: Int = 0,
    val mqDark: ImageUrl? = null,
)
