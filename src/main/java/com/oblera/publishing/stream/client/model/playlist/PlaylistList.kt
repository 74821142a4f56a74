package com.oblera.publishing.stream.client.model.playlist

import com.squareup.moshi.JsonClass

/**
 * A playlist of playlists, such as the podcast front page.
 */
@JsonClass(generateAdapter = true)
data class PlaylistList(
    val id: String,
    val provider: String,
    val name: String,
    val labels: List<String>,
    val playlists: List<PlaylistList> = emptyList(),
)
