package com.oblera.publishing.stream.client.model.asset

import kotlinx.serialization.Serializable

/**
 * A titled section of an asset's timeline, starting at timeline seconds.
 */
@Serializable
data class ChapterEntity(
    val title: String,
    val timeline: Int,
)
