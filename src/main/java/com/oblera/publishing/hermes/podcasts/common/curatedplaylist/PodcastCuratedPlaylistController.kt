package com.oblera.publishing.hermes.podcasts.common.curatedplaylist

import com.oblera.publishing.hermes.podcasts.shared.model.CuratedPlaylist

/** The curated playlists for the reader, for the given params (all configured ones when empty). */
interface PodcastCuratedPlaylistController {
    suspend fun fetchCuratedPodcastsPlaylists(params: Map<String, String>): List<CuratedPlaylist>
}
