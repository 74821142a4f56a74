package com.oblera.publishing.hermes.playback

import javax.inject.Inject
import javax.inject.Singleton

/** A playlist's title and image, as the player shows them. */
data class PlaylistMetadata(
    val title: String,
    val imageUrl: String?,
)

/** The metadata of the playlists the app fetched, by playlist id and params. */
@Singleton
class PlaylistMetadataRepository @Inject constructor() {

    private val metadata = mutableMapOf<Pair<String, Map<String, String>>, PlaylistMetadata>()

    @Synchronized
    fun setPlaylistMetadata(playlistId: String, params: Map<String, String>, playlistMetadata: PlaylistMetadata) {
        metadata[playlistId to params] = playlistMetadata
    }

    @Synchronized
    fun getPlaylistMetadata(playlistId: String, params: Map<String, String>): PlaylistMetadata? = metadata[playlistId to params]
}
