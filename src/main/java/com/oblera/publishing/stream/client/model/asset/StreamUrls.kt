/*
 * The stream addresses of an asset. hls is required and non-null; the other formats may be null.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class StreamUrls(
    val hls: String,
    val hds: String?,
    val mp4: String?,
    val pseudostreaming: List<String>?,
)
