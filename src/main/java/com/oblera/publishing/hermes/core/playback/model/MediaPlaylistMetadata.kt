package com.oblera.publishing.hermes.core.playback.model

/** The playlist a media is played from, with the [params] that selected it. */
data class MediaPlaylistMetadata(
    val playlistId: String,
    val params: Map<String, String>,
)
