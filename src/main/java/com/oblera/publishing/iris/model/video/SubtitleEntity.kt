package com.oblera.publishing.iris.model.video

import kotlinx.serialization.Serializable

/** One subtitle track of an asset. */
@Serializable
data class SubtitleEntity(
    val language: String? = null,
    val uri: String? = null,
)
