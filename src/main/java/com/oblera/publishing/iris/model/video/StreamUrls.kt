/*
 * Holds a required hls URL plus optional hds and mp4 ones, for both serializers.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class StreamUrls(
    val hls: String,
    val hds: String? = null,
    val mp4: String? = null,
)
