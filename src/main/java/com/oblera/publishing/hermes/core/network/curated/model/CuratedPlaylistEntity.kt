package com.oblera.publishing.hermes.core.network.curated.model

import kotlinx.serialization.Serializable

/**
 * A curated playlist: its items in order, each a stream asset of a provider, and its title and
 * image.
 */
@Serializable
data class CuratedPlaylistEntity(
    val items: List<Item> = emptyList(),
    val metadata: Metadata? = null,
) {
    @Serializable
    data class Item(val videoAsset: VideoAsset, val provider: Provider)

    @Serializable
    data class VideoAsset(val id: String)

    @Serializable
    data class Provider(val id: String)

    @Serializable
    data class Metadata(val playlist: Playlist? = null)

    @Serializable
    data class Playlist(
        val title: String? = null,
        val imageUrl: String? = null,
        val description: String? = null,
        val shortDescription: String? = null,
    )
}
