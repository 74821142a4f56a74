/*
 * Loads a category's episodes and chooses its title. The playlist id "continue_listening" is
 * served from the currently-listening controller. Any other id is fetched from the repository, and
 * the playlist's header decides whether the title is the default or a custom text. Neither branch
 * fills PodcastCategory's header, so it stays null.
 */
package com.oblera.publishing.hermes.podcasts.category.controller

import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategory
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryTitle
import com.oblera.publishing.hermes.podcasts.common.currentlylistening.PodcastsCurrentlyListeningController
import com.oblera.publishing.hermes.podcasts.shared.repository.PodcastsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/** A category's episodes: a playlist of the video platform, or the episodes being listened to. */
interface PodcastsCategoryController {
    /**
     * Callers pass the provider along with the playlist metadata, but the continue-listening
     * branch does not use it.
     */
    suspend fun fetchPodcastCategory(mediaPlaylistMetadata: MediaPlaylistMetadata, provider: String): PodcastCategory
}

internal class PodcastsCategoryControllerImpl @Inject constructor(
    private val podcastsRepository: PodcastsRepository,
    private val currentlyListeningController: PodcastsCurrentlyListeningController,
) : PodcastsCategoryController {

    override suspend fun fetchPodcastCategory(mediaPlaylistMetadata: MediaPlaylistMetadata, provider: String): PodcastCategory =
        if (mediaPlaylistMetadata.playlistId == CONTINUE_LISTENING_ID) {
            // first() suspends until the flow emits, takes that single list and stops collecting,
            // so the category is a snapshot and does not update on later changes.
            PodcastCategory(PodcastCategoryTitle.CurrentlyListening, currentlyListeningController.observeCurrentlyListeningEpisodes().first())
        } else {
            val playlist = podcastsRepository.fetchPlaylist(mediaPlaylistMetadata, provider)
            // A playlist with header "" gets the Default title, while header "Morning news" gets
            // Custom("Morning news"). Episodes are passed through in the order the repository
            // gives.
            PodcastCategory(
                title = if (playlist.header.isEmpty()) PodcastCategoryTitle.Default else PodcastCategoryTitle.Custom(playlist.header),
                items = playlist.episodes,
            )
        }

    /**
     * The id is compared exactly, so any difference in spelling or case sends the request to the
     * repository instead.
     */
    private companion object {
        /** The playlist id the continue-listening carousel opens. */
        const val CONTINUE_LISTENING_ID = "continue_listening"
    }
}
