/*
 * Models the playlists of the podcast front as a sealed hierarchy with three cases. Every case
 * exposes its episodes through one property, so a caller can cache them without checking which
 * case it has. Only the episode-list and hero cases carry playlist data. The show list keeps the
 * null default.
 */
package com.oblera.publishing.hermes.podcasts.section.controller.model

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastSeries
import kotlin.time.Duration

/** A playlist of the podcast front: its shows, its episodes, or the hero episode taken from one. */
sealed class PodcastSectionRemotePlaylist {
    abstract val id: String
    abstract val provider: String
    abstract val title: String

    /** The playlist's episodes; a list of shows has none. */
    abstract val episodes: List<PodcastEpisode>
    /**
     * Defaults to null. The two episode-carrying subclasses override it with a constructor value,
     * which can itself be null.
     */
    open val playlistData: PodcastPlaylistData? get() = null

    data class ListOfPodcastSeries(
        override val id: String,
        override val provider: String,
        override val title: String,
        val items: List<PodcastSeries>,
    ) : PodcastSectionRemotePlaylist() {
        /**
         * Always empty, so a show list puts nothing into the episode cache.
         */
        override val episodes: List<PodcastEpisode> get() = emptyList()
    }

    data class Episodes(
        override val id: String,
        override val provider: String,
        override val title: String,
        val containsHeroEpisode: Boolean,
        val items: List<PodcastEpisode>,
        override val playlistData: PodcastPlaylistData?,
    ) : PodcastSectionRemotePlaylist() {
        override val episodes: List<PodcastEpisode> get() = items
    }

    data class HeroEpisode(
        override val id: String,
        override val provider: String,
        override val title: String,
        val episode: PodcastEpisode,
        override val playlistData: PodcastPlaylistData?,
    ) : PodcastSectionRemotePlaylist() {
        /**
         * A one-element list, so caching a hero episode works the same way as caching a whole
         * playlist.
         */
        override val episodes: List<PodcastEpisode> get() = listOf(episode)
    }
}

/** A playable playlist: its episodes, description and length. */
data class PodcastPlaylistData(
    val playlistId: String,
    val params: Map<String, String>,
    val medias: List<Media>,
    val description: String,
    val totalDuration: Duration,
    val imageUrl: String?,
)
