/*
 * Turns stored podcast progress records into a live list of in-progress episodes. Each new list
 * from the progress repository is filtered, grouped by provider so that each provider's assets
 * come back in one request, matched to assets by id and transformed, then put back in last-played
 * order across providers.
 */
package com.oblera.publishing.hermes.podcasts.common.currentlylistening

import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.CategoryRepository
import com.oblera.publishing.hermes.podcasts.common.util.PodcastStreamApiUtils
import com.oblera.publishing.hermes.podcasts.shared.mapper.AssetEntityToPodcastEpisodeTransformer
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.podcasts.shared.repository.PodcastsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/** The episodes the reader started and has not finished, last played first. */
interface PodcastsCurrentlyListeningController {
    fun observeCurrentlyListeningEpisodes(): Flow<List<PodcastEpisode>>
}

internal class PodcastsCurrentlyListeningControllerImpl @Inject constructor(
    private val mediaProgressRepository: MediaProgressRepository,
    private val podcastsRepository: PodcastsRepository,
    private val categoryRepository: CategoryRepository,
    private val transformer: AssetEntityToPodcastEpisodeTransformer,
) : PodcastsCurrentlyListeningController {

    /**
     * mapLatest cancels the work for an older progress list once a newer one arrives, so only the
     * latest records produce output.
     */
    override fun observeCurrentlyListeningEpisodes(): Flow<List<PodcastEpisode>> =
        mediaProgressRepository.getAllMedias(MediaType.PODCAST)
            .mapLatest { progressList ->
                progressList
                    .filter { !it.wasFinished && it.progress > 0 }
                    .sortedByDescending { it.lastPlayed }
                    .groupBy { it.provider }
                    .flatMap { (provider, progresses) ->
                        val categories = categoryRepository.getAllCategories(provider)
                        // One request per provider for all of its asset ids; a record whose asset
                        // is missing from the result is dropped by mapNotNull.
                        val assets = podcastsRepository.fetchAssets(provider, PodcastStreamApiUtils.createAssetParams(progresses.map { it.assetId }))
                        // Pairs each episode with its lastPlayed so the final sort can merge
                        // providers: A (p1, 30), B (p2, 20), C (p1, 10) group to p1:[A, C] and
                        // p2:[B], flatten to A, C, B, and the sort restores A, B, C.
                        progresses.mapNotNull { progress ->
                            assets.firstOrNull { it.id == progress.assetId }?.let { progress.lastPlayed to transformer.transform(it, progress.progress, categories) }
                        }
                    }
                    .sortedByDescending { it.first }
                    .map { it.second }
            }
}
