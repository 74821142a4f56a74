/*
 * Turns stream-client playlist responses into podcast models. ListOfPlaylistsEntityMapper marks a
 * list of playlists by its labels. PlaylistEntityMapper turns each resolved asset into an episode
 * with the reader's saved progress, tagged with the playlist id. PlaylistToPodcastSeriesMapper
 * regroups a mapped playlist's episodes into shows keyed by provider and category.
 */
package com.oblera.publishing.hermes.podcasts.shared.mapper

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.model.MediaImage
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.playback.CategoryRepository
import com.oblera.publishing.hermes.playback.mappers.AssetEntityToMediaMapper
import com.oblera.publishing.hermes.podcasts.shared.model.ListOfPlaylists
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastPlaylist
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastPlaylistMetadata
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastSeries
import com.oblera.publishing.stream.client.model.playlist.Playlist
import com.oblera.publishing.stream.client.model.playlist.PlaylistList
import javax.inject.Inject

/** A playlist list's entries: "promoted-shows" lists shows, "editorial-episodes" leads with a hero. */
class ListOfPlaylistsEntityMapper @Inject constructor() {
    /**
     * Labels are matched by exact string. The two flags are independent, so a list can have both.
     */
    fun map(response: PlaylistList): ListOfPlaylists =
        ListOfPlaylists(
            id = response.id,
            provider = response.provider,
            title = response.name,
            containsPromotedShows = PROMOTED_SHOWS in response.labels,
            containsHeroEpisode = EDITORIAL_EPISODES in response.labels,
            playlists = response.playlists.map(::map),
        )

    private companion object {
        const val PROMOTED_SHOWS = "promoted-shows"
        const val EDITORIAL_EPISODES = "editorial-episodes"
    }
}

/**
 * A playlist's assets as episodes, each with the reader's progress and tagged with the playlist; an
 * "app-playlist" plays as a whole.
 */
class PlaylistEntityMapper @Inject constructor(
    private val streamConfig: StreamConfig,
    private val mediaProgressRepository: MediaProgressRepository,
    private val categoryRepository: CategoryRepository,
    private val assetEntityToMediaMapper: AssetEntityToMediaMapper,
) {
    /**
     * Episodes keep the order of response.resolved. An asset without a provider falls back to the
     * configured stream provider, both for the progress lookup and for the categories.
     */
    suspend fun map(response: Playlist, playlistId: String): PodcastPlaylist {
        val episodes = response.resolved.map { asset ->
            val provider = asset.provider ?: streamConfig.provider
            // An episode with no saved progress starts at 0.
            PodcastEpisode(
                progress = mediaProgressRepository.getMedia(asset.id, provider)?.progress ?: 0L,
                media = assetEntityToMediaMapper.map(
                    assetEntity = asset,
                    categories = categoryRepository.getAllCategories(provider),
                    mediaPlaylistMetadata = MediaPlaylistMetadata(playlistId, emptyMap()),
                ),
            )
        }
        // The header falls back to the name, and the description is the name as well. An empty
        // playlist gets a null image.
        return PodcastPlaylist(
            id = playlistId,
            header = response.header ?: response.name,
            episodes = episodes,
            metadata = PodcastPlaylistMetadata(
                isAppPlaylist = APP_PLAYLIST in response.labels,
                description = response.name,
                imageUrl = episodes.firstOrNull()?.media?.imageUrl,
            ),
        )
    }

    private companion object {
        const val APP_PLAYLIST = "app-playlist"
    }
}

/** The shows of a playlist's episodes, in the order they first appear. */
class PlaylistToPodcastSeriesMapper @Inject constructor(
    private val streamConfig: StreamConfig,
    private val categoryRepository: CategoryRepository,
) {
    /**
     * The !! holds because episodes without a category were filtered out just before. groupBy
     * keeps the order in which keys first appear. For example, [A p1/5, B p1/7, C p1/5] gives show
     * 5 with [A, C], then show 7 with [B]. The same category id under two providers makes two
     * separate shows.
     */
    suspend fun map(playlist: PodcastPlaylist): List<PodcastSeries> =
        playlist.episodes
            .filter { it.media.mediaCategory != null }
            .groupBy { it.media.provider to it.media.mediaCategory!!.id }
            .map { (key, episodes) ->
                val (provider, categoryId) = key
                // A category missing from the map gives null, and each field below then falls back
                // to the first episode.
                val category = categoryRepository.getAllCategories(provider)[categoryId]
                // The category image is requested at S1400X1400Q100. Without one, the first
                // episode's image is used.
                PodcastSeries(
                    categoryId = categoryId,
                    title = category?.title ?: episodes.first().media.seriesTitle,
                    description = category?.additional?.description,
                    provider = provider,
                    image = category?.additional?.image?.let { MediaImage.from(it, MediaImage.Size.S1400X1400Q100).toString() }
                        ?: episodes.first().media.imageUrl,
                    episodes = episodes,
                    publisherName = streamConfig.publisherName,
                )
            }
}
