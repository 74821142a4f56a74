package com.oblera.publishing.hermes.podcasts.shared.model

/** A playlist of playlists, such as the podcast front, with what each playlist holds. */
data class ListOfPlaylists(
    val id: String,
    val provider: String,
    val title: String,
    val containsPromotedShows: Boolean,
    val containsHeroEpisode: Boolean,
    val playlists: List<ListOfPlaylists>,
)

/** A playlist's episodes, under its header. */
data class PodcastPlaylist(
    val id: String,
    val header: String,
    val episodes: List<PodcastEpisode>,
    val metadata: PodcastPlaylistMetadata?,
)

/** What a playlist says of itself: whether it plays as one, its description and image. */
data class PodcastPlaylistMetadata(
    val isAppPlaylist: Boolean,
    val description: String?,
    val imageUrl: String?,
)

/** A show: a category of the video platform with its episodes. */
data class PodcastSeries(
    val categoryId: Long,
    val title: String,
    val description: String?,
    val provider: String,
    val image: String?,
    val episodes: List<PodcastEpisode>,
    val publisherName: String,
)

/** A curated playlist for the reader, with the params it was asked with. */
data class CuratedPlaylist(
    val id: String,
    val items: List<PodcastEpisode>,
    val title: String,
    val imageUrl: String?,
    val description: String,
    val shortDescription: String,
    val params: Map<String, String>,
)
