package com.oblera.publishing.hermes.core.playback.model

/** A person credited for a media. */
data class MediaAuthor(
    val name: String,
    val imageUrl: String? = null,
)
