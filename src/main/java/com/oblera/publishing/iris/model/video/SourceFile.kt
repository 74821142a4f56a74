/*
 * Describes one source file by width, height, bitrate and path, all required, for both
 * serializers.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SourceFile(
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val sourceFile: String,
)
