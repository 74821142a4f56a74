package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class ImageAsset(
    val id: String,
    val main: String?,
    val size: ImageSize?,
    val urls: List<ImageUrl> = emptyList(),
) {
    /** The night variant, read by kotlinx decoding; the Moshi adapter leaves it null. */
    val mqDark: ImageAsset? = null
}
