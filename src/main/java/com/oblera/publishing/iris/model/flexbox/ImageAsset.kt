package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.Serializable

/** An image in its sizes; mqDark holds the night variant. */
@Serializable
data class ImageAsset(
    val id: String? = null,
    val urls: List<Url> = emptyList(),
    val mqDark: ImageAsset? = null,
) {
    @Serializable
    data class Url(
        val url: String,
        val width: Int? = null,
        val height: Int? = null,
    )
}
