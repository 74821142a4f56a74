package com.oblera.publishing.stream.client.model.asset.additional

import com.squareup.moshi.JsonClass

/**
 * Moshi loads SourceFileJsonAdapter by name; keep both in step.
 */
@JsonClass(generateAdapter = true)
data class SourceFile(
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val sourceFile: String?
)
