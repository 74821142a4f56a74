package com.oblera.publishing.hermes.podcasts.section.controller

import com.oblera.publishing.hermes.podcasts.section.controller.model.PodcastSectionRemotePlaylist
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionFollowedPodcastsData
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import kotlinx.coroutines.flow.Flow

/** The podcast front's playlists, and the new episodes of the shows the reader follows. */
interface PodcastSectionController {
    suspend fun fetchRemotePlaylists(): List<PodcastSectionRemotePlaylist>

    fun followedUnlistenedPodcastsFlow(followedPodcasts: List<PodcastSectionFollowedPodcastsData>): Flow<List<PodcastEpisode>>
}
