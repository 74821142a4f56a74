/*
 * Describes a section by its required id and optional title, path and metadata; an optional parent
 * of the same type nests sections in JSON.
 */
package com.oblera.publishing.iris.model.video

import kotlinx.serialization.Serializable

@Serializable
data class VideoSection(
    val id: String,
    val title: String? = null,
    val shortPath: String? = null,
    val metadata: Map<String, String>? = null,
    val parent: VideoSection? = null,
)
