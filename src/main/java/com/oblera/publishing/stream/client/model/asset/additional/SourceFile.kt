/*
 * Holds a required integer width, height and bitrate plus an optional sourceFile string for JSON
 * mapping.
 */
package com.oblera.publishing.stream.client.model.asset.additional

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SourceFile(
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val sourceFile: String?
)
