/*
 * Credit and description text of an image; either may be null.
 */
package com.oblera.publishing.stream.client.model.asset.additional

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCaptions(
    val credits: String?,
    val description: String?,
)
