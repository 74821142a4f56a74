/*
 * Builds the curated podcast playlists, gated first by an experiment and then by personalization
 * consent. For each curated playlist the repository returns, it removes duplicate items, fetches
 * their assets with one request per provider, and turns each asset into an episode carrying its
 * saved progress and its provider's categories. It then puts the episodes back in the curated
 * order. Each playlist's title and image are stored in the metadata repository under the fixed id
 * before the playlist is returned, and any failure yields an empty list.
 */
package com.oblera.publishing.hermes.podcasts.common.curatedplaylist

import com.oblera.publishing.common.asyncMap
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentType
import com.oblera.publishing.hermes.playback.CategoryRepository
import com.oblera.publishing.hermes.playback.PlaylistMetadata
import com.oblera.publishing.hermes.playback.PlaylistMetadataRepository
import com.oblera.publishing.hermes.podcasts.common.util.PodcastStreamApiUtils
import com.oblera.publishing.hermes.podcasts.shared.experiments.CuratedPlaylistExperiment
import com.oblera.publishing.hermes.podcasts.shared.mapper.AssetEntityToPodcastEpisodeTransformer
import com.oblera.publishing.hermes.podcasts.shared.model.CuratedPlaylist
import com.oblera.publishing.hermes.podcasts.shared.repository.PodcastsRepository
import com.oblera.publishing.logger.Logger
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PodcastCuratedPlaylistControllerImpl @Inject constructor(
    private val streamConfig: StreamConfig,
    private val categoryRepository: CategoryRepository,
    private val mediaProgressRepository: MediaProgressRepository,
    private val podcastsRepository: PodcastsRepository,
    private val transformer: AssetEntityToPodcastEpisodeTransformer,
    private val experimentManager: ExperimentManager,
    private val consentFlowProvider: ConsentFlowProvider,
    private val playlistMetadataRepository: PlaylistMetadataRepository,
) : PodcastCuratedPlaylistController {

    /**
     * Runs on the IO dispatcher. The experiment check comes before the consent check, and both run
     * before any repository call, so either one failing returns an empty list without fetching
     * anything.
     */
    override suspend fun fetchCuratedPodcastsPlaylists(params: Map<String, String>): List<CuratedPlaylist> = withContext(Dispatchers.IO) {
        if (experimentManager.isExperimentVariantEnabled(CuratedPlaylistExperiment).not()) {
            return@withContext emptyList()
        }
        // The consent flow's current value is read once, so a consent change during the fetch does
        // not affect this call.
        if (consentFlowProvider.consentFlow.value.getConsentWithFallback(ConsentType.PERSONALIZATION).not()) {
            return@withContext emptyList()
        }
        try {
            podcastsRepository.fetchCuratedPlaylists(params)
                .map { curatedPlaylistResponse ->
                    val curatedPlaylistEntity = curatedPlaylistResponse.curatedPlaylistEntity
                    // Duplicates are removed by the (asset id, provider id) pair, so an asset id
                    // repeated under two providers is kept twice. Items (1,A), (1,A), (2,A), (3,B)
                    // give the groups A:[1,2] and B:[3], which means two fetchAssets calls.
                    val curatedPlaylistAssets = curatedPlaylistEntity.items
                        .distinctBy {
                            it.videoAsset.id to it.provider.id
                        }
                        .groupBy {
                            it.provider.id
                        }
                        .entries
                        .asyncMap { (providerId, assetEntity) ->
                            val params = PodcastStreamApiUtils.createAssetParams(
                                assetEntity.mapNotNull { it.videoAsset.id.toLongOrNull() }
                            )
                            // Asset ids that do not parse as Long are dropped before this request.
                            // Those items are never fetched, so they later fall out of the ordered
                            // list.
                            podcastsRepository.fetchAssets(providerId, params)
                        }
                        .flatten()
                        .asyncMap {
                            // An asset without its own provider falls back to the configured
                            // stream provider for the progress and category lookups.
                            val provider = it.provider ?: streamConfig.provider
                            // An episode with no stored media entry starts at progress 0.
                            val currentProgress = mediaProgressRepository.getMedia(it.id, provider)?.progress ?: 0

                            // Categories are looked up again for every asset, even when several
                            // assets share a provider.
                            val categories = categoryRepository.getAllCategories(provider)

                            // Every episode is tagged with the shared playlist id plus this
                            // response's params, which tell apart the playlists that all use that
                            // same id.
                            val metadata = MediaPlaylistMetadata(
                                playlistId = CURATED_PLAYLIST_ID,
                                params = curatedPlaylistResponse.params,
                            )
                            transformer.transform(it, currentProgress, categories, metadata)
                        }

                    // Keep the curated order: one episode per distinct (asset id, provider) item
                    val curatedPlaylistItems = curatedPlaylistEntity.items
                        .distinctBy {
                            it.videoAsset.id to it.provider.id
                        }
                        .mapNotNull { curatedPlaylistAssetEntity ->
                            curatedPlaylistAssets.firstOrNull {
                                // The numeric media id is compared as a string, so an asset id
                                // such as "007" does not match the media id 7.
                                it.media.id.toString() == curatedPlaylistAssetEntity.videoAsset.id &&
                                    it.media.provider == curatedPlaylistAssetEntity.provider.id
                            }
                        }

                    val metadata = curatedPlaylistResponse.curatedPlaylistEntity.metadata
                    val title = metadata?.playlist?.title.orEmpty()
                    val imageUrl = metadata?.playlist?.imageUrl
                    // The metadata is written as a side effect for each playlist while mapping,
                    // before the playlist list is returned. A later exception still leaves the
                    // earlier writes in place.
                    playlistMetadataRepository.setPlaylistMetadata(
                        playlistId = CURATED_PLAYLIST_ID,
                        params = curatedPlaylistResponse.params,
                        playlistMetadata = PlaylistMetadata(
                            title = title,
                            imageUrl = imageUrl,
                        ),
                    )
                    CuratedPlaylist(
                        id = CURATED_PLAYLIST_ID,
                        items = curatedPlaylistItems,
                        title = title,
                        imageUrl = imageUrl,
                        description = metadata?.playlist?.description.orEmpty(),
                        shortDescription = metadata?.playlist?.shortDescription.orEmpty(),
                        params = curatedPlaylistResponse.params,
                    )
                }
        } catch (ce: CancellationException) {
            // Cancellation is caught before the generic handler, so it returns an empty list
            // without being logged as an error.
            emptyList()
        } catch (e: Exception) {
            // A failure in any one playlist discards all of them, not just the one that failed.
            Logger.e(TAG, e) { "Failed to fetch curated playlist" }
            emptyList()
        }
    }

    companion object {
        private const val TAG = "PodcastsCommonController"
        /**
         * The same id is used for every curated playlist and for every stored metadata entry.
         */
        private const val CURATED_PLAYLIST_ID = "recommended"
    }
}
