/*
 * Adapts a flow of remote playlists into a flow of component lists. For each emitted value, every
 * playlist's episodes first go into the view model's cache. A when on the playlist's subtype then
 * picks a hero element, a show carousel built here, or the view model's episode components. The
 * list of lists is emitted downstream, and the view model also supplies the mapper, the
 * authenticator and the conversions.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.podcasts.section.controller.model.PodcastSectionRemotePlaylist
import com.oblera.publishing.hermes.podcasts.section.model.PlaylistDataUi
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselSeriesComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselType

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each list of the front's remote playlists into their components, one list per playlist in
 * the same order: the hero episode, a carousel of promoted shows, or a carousel of episodes (none
 * for a playlist without episodes). Their episodes go to the view model's cache, to be played,
 * downloaded or removed by id.
 */
internal class RemotePlaylistsCollector<T>(
    private val collector: FlowCollector<@JvmWildcard List<List<ComponentState>>>,
    private val viewModel: PodcastsSectionViewModel,
) : FlowCollector<T> {

    /**
     * T carries no type at run time, so the value is cast to the playlist list here, and the cast
     * does not check the element type itself.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val remotePlaylists = value as List<PodcastSectionRemotePlaylist>
        // One inner list per playlist keeps the outer list in playlist order, even when a playlist
        // produces no components at all.
        collector.emit(
            remotePlaylists.map { remotePlaylist ->
                viewModel.putAllEpisodesToLocalCache(remotePlaylist.episodes)
                // The when is used as a value and covers the sealed subtypes, so a new playlist
                // subtype must get a branch here.
                when (remotePlaylist) {
                    is PodcastSectionRemotePlaylist.HeroEpisode -> listOf(
                        viewModel.convertToHeroElement(
                            episode = remotePlaylist.episode,
                            // Without a playable playlist the hero plays on its own.
                            playlist = remotePlaylist.playlistData?.let(viewModel.podcastPlaylistDataMapper::map)
                                ?: PlaylistDataUi(null, listOf(remotePlaylist.episode.media), "", ""),
                        ),
                    )
                    is PodcastSectionRemotePlaylist.ListOfPodcastSeries -> seriesCarousel(remotePlaylist)
                    is PodcastSectionRemotePlaylist.Episodes -> viewModel.toComponents(
                        podcastEpisodes = remotePlaylist.episodes,
                        playlistId = remotePlaylist.id,
                        provider = remotePlaylist.provider,
                        playlistTitle = remotePlaylist.title,
                        playlistData = remotePlaylist.playlistData,
                    )
                }
            },
        )
    }

    /**
     * Builds at most one carousel of the playlist's shows. Each show's component takes the show's
     * category id as its id, gets no follow item, and gets the auth status read once for the whole
     * carousel.
     */
    private suspend fun seriesCarousel(playlist: PodcastSectionRemotePlaylist.ListOfPodcastSeries): List<ComponentState> {
        // A playlist with no shows gives an empty list, so no carousel header appears for it.
        if (playlist.items.isEmpty()) return emptyList()
        // Read once, before the shows are mapped, so every show in this carousel carries the same
        // status.
        val authStatus = viewModel.authenticator.getDeterminedAuthStatus()
        // The carousel and its Remote type both take the playlist's id and provider, and the type
        // sets showAll to false.
        return listOf(
            PodcastSectionCarouselComponentState(
                playlistId = playlist.id,
                playlistProvider = playlist.provider,
                type = PodcastSectionCarouselType.Remote(playlist.id, playlist.provider, playlist.title, false),
                components = playlist.items.map { series ->
                    PodcastSectionCarouselSeriesComponentState(
                        id = series.categoryId,
                        playlistId = playlist.id,
                        provider = series.provider,
                        title = series.title,
                        publisherName = series.publisherName,
                        imageUrl = series.image,
                        uiFollowItem = null,
                        userAuthStatus = authStatus,
                    )
                },
            ),
        )
    }
}
