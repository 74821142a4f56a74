/*
 * Pixel dimensions of an image.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Both dimensions are required and have no default.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class ImageSize(
    val width: Int,
    val height: Int,
)
