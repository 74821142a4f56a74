/*
 * Carries a show flag, aspect ratio and embed code, mapped to JSON through Moshi.
 */
package com.oblera.publishing.hermes.core.network.multimedia.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultimediaContent(
    val show: Boolean,
    val aspectRatio: Float,
    val embedCode: String
)
