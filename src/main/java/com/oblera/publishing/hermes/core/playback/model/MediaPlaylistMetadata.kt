package com.oblera.publishing.hermes.core.playback.model

/** The playlist a media is played from, with the [params] that selected it, and its title and image where known. */
data class MediaPlaylistMetadata(
    val playlistId: String,
    val params: Map<String, String>,
    val title: String? = null,
    val imageUrl: String? = null,
)
