/*
 * Builds the podcast section's lists from two sources: a remote main playlist and the user's
 * followed podcasts. fetchRemotePlaylists loads the main playlist and fetches each child playlist
 * concurrently on the IO dispatcher. Each child becomes either a list of series or a list of
 * episodes, failed children are dropped, and the first episode of the hero playlist is lifted into
 * its own entry at the top. followedUnlistenedPodcastsFlow re-runs whenever the set of stored
 * media-progress asset ids changes. On each run it fetches every followed podcast's recent assets,
 * trims them, keeps only episodes with zero progress and sorts them newest first.
 */
package com.oblera.publishing.hermes.podcasts.section.controller

import com.oblera.publishing.common.asyncMap
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.model.MediaImage
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.core.playback.model.MediaProgress
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.CategoryRepository
import com.oblera.publishing.hermes.podcasts.common.util.PodcastStreamApiUtils
import com.oblera.publishing.hermes.podcasts.section.controller.model.PodcastPlaylistData
import com.oblera.publishing.hermes.podcasts.section.controller.model.PodcastSectionRemotePlaylist
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionFollowedPodcastsData
import com.oblera.publishing.hermes.podcasts.shared.mapper.AssetEntityToPodcastEpisodeTransformer
import com.oblera.publishing.hermes.podcasts.shared.mapper.PlaylistToPodcastSeriesMapper
import com.oblera.publishing.hermes.podcasts.shared.model.ListOfPlaylists
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastSeries
import com.oblera.publishing.hermes.podcasts.shared.repository.PodcastsRepository
import com.oblera.publishing.stream.client.endpoint.parameters.asset.AssetsParams
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Filter
import com.oblera.publishing.stream.client.model.asset.AssetType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PodcastSectionControllerImpl @Inject constructor(
    private val streamConfig: StreamConfig,
    private val podcastsRepository: PodcastsRepository,
    private val playlistToPodcastSeriesMapper: PlaylistToPodcastSeriesMapper,
    private val categoryRepository: CategoryRepository,
    private val mediaProgressRepository: MediaProgressRepository,
    private val transformer: AssetEntityToPodcastEpisodeTransformer,
) : PodcastSectionController {

    /**
     * The provider and the id of the main playlist both come from StreamConfig, and the child
     * playlists are processed in the order that playlist returns them.
     */
    override suspend fun fetchRemotePlaylists(): List<PodcastSectionRemotePlaylist> =
        podcastsRepository.fetchMainPodcastsPlayList(
            streamConfig.provider,
            streamConfig.mainPodcastPlaylistId
        )
            .let { mapToRemotePlaylists(it.playlists) }

    private suspend fun mapToRemotePlaylists(
        playlists: List<ListOfPlaylists>,
    ): List<PodcastSectionRemotePlaylist> =
        withContext(Dispatchers.IO) {
            // Each child is fetched in its own async. awaitAll returns results in input order, so
            // the section order follows the main playlist. Each async wraps its work in
            // runCatching, so a failing child becomes a failed Result and is removed by mapNotNull
            // instead of failing the whole call.
            playlists.map {
                async {
                    runCatching {
                        // The containsPromotedShows flag alone decides the output shape: a
                        // ListOfPodcastSeries when set, Episodes otherwise.
                        if (it.containsPromotedShows) {
                            mapPlaylistWithPromotedShows(it)
                        } else {
                            mapPlaylist(it)
                        }
                    }
                }
            }
                .awaitAll()
                .mapNotNull { it.getOrNull() }
                .let { extractHeroEpisodeAndMoveToFirstPosition(it) }
        }

    /**
     * Refetches the child playlist by id with an empty metadata map. The fetched header becomes
     * the title, and the mapper turns the fetched playlist into series items.
     */
    private suspend fun mapPlaylistWithPromotedShows(
        playlist: ListOfPlaylists,
    ): PodcastSectionRemotePlaylist.ListOfPodcastSeries =
        podcastsRepository.fetchPlaylist(
            MediaPlaylistMetadata(playlist.id, emptyMap()),
            playlist.provider
        )
            .let { podcastPlaylist ->
                PodcastSectionRemotePlaylist.ListOfPodcastSeries(
                    id = playlist.id,
                    provider = playlist.provider,
                    title = podcastPlaylist.header,
                    items = playlistToPodcastSeriesMapper.map(podcastPlaylist)
                )
            }

    /**
     * The flag containsHeroEpisode is copied from the main-playlist entry rather than the fetched
     * playlist; extractHeroEpisodeAndMoveToFirstPosition reads it later.
     */
    private suspend fun mapPlaylist(playlist: ListOfPlaylists): PodcastSectionRemotePlaylist.Episodes =
        podcastsRepository.fetchPlaylist(
            MediaPlaylistMetadata(playlist.id, emptyMap()),
            playlist.provider
        )
            .let { podcastPlaylist ->
                // Playlist data is only built for app playlists that have a description
                val isAppPlaylist = podcastPlaylist.metadata?.isAppPlaylist == true
                // A description that is missing or null leaves playlistData null for this entry.
                val description = if (isAppPlaylist) podcastPlaylist.metadata?.description else null
                PodcastSectionRemotePlaylist.Episodes(
                    id = playlist.id,
                    provider = playlist.provider,
                    title = podcastPlaylist.header,
                    containsHeroEpisode = playlist.containsHeroEpisode,
                    items = podcastPlaylist.episodes,
                    playlistData = description?.let { playlistDescription ->
                        val medias = podcastPlaylist.episodes.map { it.media }
                        // The duration argument is the sum of the episode durations, read as
                        // milliseconds. For example, episodes of 60000 and 90000 give 150000 ms,
                        // which is 2 minutes 30 seconds.
                        PodcastPlaylistData(
                            playlist.id,
                            emptyMap(),
                            medias,
                            playlistDescription,
                            medias
                                .map { it.duration }
                                .sum()
                                .toDuration(DurationUnit.MILLISECONDS),
                            null
                        )
                    }
                )
            }

    // Moves the first episode of the hero playlist into a separate hero entry at the top
    private fun extractHeroEpisodeAndMoveToFirstPosition(
        playlists: List<PodcastSectionRemotePlaylist>,
    ): List<PodcastSectionRemotePlaylist> =
        playlists
            .filterIsInstance<PodcastSectionRemotePlaylist.Episodes>()
            .firstOrNull { it.containsHeroEpisode && it.items.any() }
            ?.let { remotePlaylist ->
                val updatedPlaylist = remotePlaylist.copy(
                    items = remotePlaylist.items.drop(1)
                )
                // Only the first Episodes playlist flagged as hero that has at least one item is
                // used. From [A, B, C], A becomes the hero episode and the playlist keeps [B, C].
                // copy changed only the items, so the hero's playlistData is the original's. With
                // no such playlist, the input list is returned unchanged.
                val heroEpisode = PodcastSectionRemotePlaylist.HeroEpisode(
                    id = remotePlaylist.id,
                    provider = remotePlaylist.provider,
                    title = remotePlaylist.title,
                    episode = remotePlaylist.items.first(),
                    playlistData = updatedPlaylist.playlistData
                )
                // The trimmed playlist replaces the original in place, and the hero entry is
                // prepended, so the result is one element longer than the input.
                playlists
                    .map { if (it == remotePlaylist) updatedPlaylist else it }
                    .let { listOf(heroEpisode) + it }
            }
            ?: playlists

    /**
     * distinctUntilChanged compares only the ordered lists of asset ids. Progress updates on the
     * same assets therefore do not trigger a refetch. mapLatest cancels a run that is still in
     * progress when a new id list arrives.
     */
    override fun followedUnlistenedPodcastsFlow(
        followedPodcasts: List<PodcastSectionFollowedPodcastsData>
    ): Flow<List<PodcastEpisode>> = mediaProgressRepository
        .getAllMedias(MediaType.PODCAST, MediaType.TTS)
        .distinctUntilChanged { old, new ->
            old.map { it.assetId } == new.map { it.assetId }
        }
        .mapLatest { mediaProgressList ->
            followedPodcasts
                .asyncMap {
                    // A podcast whose fetch or mapping throws yields null and is removed by
                    // filterNotNull, so the other podcasts still appear.
                    runCatching {
                        // The constant "following" is used as the playlist metadata id on every
                        // episode built here.
                        fetchPodcastSeries(
                            categoryId = it.id.toLong(),
                            provider = it.provider,
                            playlistId = "following",
                            mediaProgressList = mediaProgressList
                        )
                    }.getOrNull()
                }
                .filterNotNull()
                .let {
                    // A single followed podcast contributes up to 5 episodes, and several
                    // contribute up to 3 each. For example, 3 podcasts with 5 assets each give 9
                    // episodes before the listened ones are removed.
                    when (it.size) {
                        0 -> emptyList()
                        1 -> it.first().episodes.take(5)
                        else -> it.flatMap { it.episodes.take(3) }
                    }
                }
                .let { filterListenedEpisodes(it) }
                .sortedByDescending { it.media.published }
        }

    /**
     * This is called per followed podcast from followedUnlistenedPodcastsFlow. Its
     * mediaProgressList is the snapshot emitted by the progress flow.
     */
    private suspend fun fetchPodcastSeries(
        categoryId: Long,
        provider: String,
        playlistId: String?,
        mediaProgressList: List<MediaProgress>
    ): PodcastSeries =
        AssetsParams().apply {
            // The query is restricted to the single given category and allows any asset type. The
            // fetched assets are then narrowed to podcasts or AUDIO.
            filter = Filter().apply {
                this.categoryId = listOf(categoryId)
                assetType = Filter.AssetType.Any
            }
            additional = PodcastStreamApiUtils.getAdditionalData()
            // The limit of 5 caps the episodes per podcast, so the take(5) case upstream never
            // receives more than this.
            limit = 5
            showAll = true
        }.let { podcastsRepository.fetchAssets(provider, it) }
            .filter { it.isPodcast() || it.assetType == AssetType.AUDIO }
            .let { assets ->
                val category = assets
                    .first()
                    .category
                // The series title, description and image come from the first remaining asset's
                // category. If the type filter leaves no assets, first() throws
                // NoSuchElementException, and the caller's runCatching drops this podcast.
                assets.map { entity ->
                    val progress = mediaProgressList.firstOrNull { entity.id == it.assetId }
                        ?.progress ?: 0L
                    // Progress is matched by asset id and defaults to 0 when no record exists, so
                    // episodes that were never played count as unlistened. Categories are
                    // requested for each asset, using the asset's provider or the configured
                    // default.
                    transformer.transform(
                        assetEntity = entity,
                        progress = progress,
                        categories = categoryRepository.getAllCategories(entity.provider ?: streamConfig.provider),
                        mediaPlaylistMetadata = playlistId?.let { MediaPlaylistMetadata(it, emptyMap()) }
                    )
                }.toList()
                    .let { episodes ->
                        PodcastSeries(
                            categoryId = categoryId,
                            title = category.title,
                            description = category.additional?.description,
                            provider = provider,
                            image = MediaImage.from(
                                category.additional?.image,
                                MediaImage.Size.S1400X1400Q100
                            ).toString(),
                            episodes = episodes,
                            publisherName = streamConfig.publisherName
                        )
                    }
            }

    /**
     * Only episodes with progress exactly 0 are kept; any positive progress counts as listened.
     */
    private fun filterListenedEpisodes(episodes: List<PodcastEpisode>) =
        episodes.filter { it.progress == 0L }
}
