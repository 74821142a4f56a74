/*
 * Serves the podcast screens' shared reads by combining the stream platform's assets with category
 * data and stored listening progress. Each read loads the provider's categories once, fetches
 * assets from the podcasts repository, and turns each asset into a PodcastEpisode through the
 * transformer, with its saved progress or 0 when none is stored. Search filters on the client
 * after one audio request that has no text filter. The series read asks the platform for one
 * category's audio only. Followed shows come straight from the follow repository as a flow.
 */
package com.oblera.publishing.hermes.podcasts.common

import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.model.MediaImage
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.playback.CategoryRepository
import com.oblera.publishing.hermes.podcasts.common.util.PodcastStreamApiUtils
import com.oblera.publishing.hermes.podcasts.episode.model.PodcastEpisodeData
import com.oblera.publishing.hermes.podcasts.shared.mapper.AssetEntityToPodcastEpisodeTransformer
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastSeries
import com.oblera.publishing.hermes.podcasts.shared.repository.PodcastsRepository
import com.oblera.publishing.stream.client.endpoint.parameters.asset.AssetsParams
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Filter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** The podcast episodes the screens share: a search over the provider's podcasts, an episode with its show's, the followed shows. */
interface PodcastsCommonController {
    suspend fun search(query: String): List<PodcastEpisode>

    suspend fun fetchPodcastEpisode(assetId: Long, provider: String): PodcastEpisodeData

    suspend fun fetchPodcastSeries(seriesId: Long, provider: String): PodcastSeries

    fun observeFollowedPodcasts(): Flow<List<FollowedItem>>
}

internal class PodcastsCommonControllerImpl @Inject constructor(
    private val streamConfig: StreamConfig,
    private val podcastsRepository: PodcastsRepository,
    private val categoryRepository: CategoryRepository,
    private val mediaProgressRepository: MediaProgressRepository,
    private val transformer: AssetEntityToPodcastEpisodeTransformer,
    private val followRepository: FollowRepository,
) : PodcastsCommonController {

    /** The provider's audio episodes whose title or show holds every word of [query]. */
    override suspend fun search(query: String): List<PodcastEpisode> {
        // Lowercases and splits on single spaces, dropping blank pieces, so "Daily  News" gives
        // [daily, news]; an all-blank query gives no words, and all() over no words is true, so
        // every audio asset is returned.
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        val params = AssetsParams().apply {
            filter = Filter().apply { assetType = Filter.AssetType.Audio }
            additional = PodcastStreamApiUtils.getAdditionalData()
            showAll = true
        }
        val provider = streamConfig.provider
        val categories = categoryRepository.getAllCategories(provider)
        // A word only has to be a substring of the title plus show title: words [news, daily]
        // match an asset titled "Newsroom" in show "Daily brief", because "newsroom daily brief"
        // holds both.
        return podcastsRepository.fetchAssets(provider, params)
            .filter { asset -> words.all { word -> "${asset.title} ${asset.category.title}".lowercase().contains(word) } }
            .map { asset ->
                val progress = mediaProgressRepository.getMedia(asset.id, provider)?.progress ?: 0L
                transformer.transform(asset, progress, categories)
            }
    }

    /** The episode, and the other episodes of its show that the platform relates to it. */
    override suspend fun fetchPodcastEpisode(assetId: Long, provider: String): PodcastEpisodeData {
        val categories = categoryRepository.getAllCategories(provider)
        // A local helper, so the hero and each related asset are transformed the same way with the
        // category list loaded once.
        suspend fun episode(asset: com.oblera.publishing.stream.client.model.asset.AssetEntity) =
            transformer.transform(asset, mediaProgressRepository.getMedia(asset.id, provider)?.progress ?: 0L, categories)
        // The hero is fetched before the related list, and nothing here catches, so a failure in
        // either call ends the method with no partial result.
        val hero = episode(podcastsRepository.fetchAsset(provider, assetId))
        return PodcastEpisodeData(hero, podcastsRepository.fetchRelated(provider, assetId).map { episode(it) })
    }

    /** A show (a category of the platform) with its audio episodes, newest first. */
    override suspend fun fetchPodcastSeries(seriesId: Long, provider: String): PodcastSeries {
        val categories = categoryRepository.getAllCategories(provider)
        // Null when the provider has no category under this id; the episodes are still fetched and
        // the fields below fall back.
        val category = categories[seriesId]
        val params = AssetsParams().apply {
            filter = Filter().apply {
                categoryId = listOf(seriesId)
                assetType = Filter.AssetType.Audio
            }
            additional = PodcastStreamApiUtils.getAdditionalData()
            showAll = true
        }
        val episodes = podcastsRepository.fetchAssets(provider, params).map { asset ->
            transformer.transform(asset, mediaProgressRepository.getMedia(asset.id, provider)?.progress ?: 0L, categories)
        }
        // The title falls back to the first episode's series title, then to an empty string, so an
        // unknown id with no episodes gives an empty title with null description and image; the
        // image is the category's at size S1400X1400Q100.
        return PodcastSeries(
            categoryId = seriesId,
            title = category?.title ?: episodes.firstOrNull()?.media?.seriesTitle.orEmpty(),
            description = category?.additional?.description,
            provider = provider,
            image = MediaImage.from(category?.additional?.image, MediaImage.Size.S1400X1400Q100)?.toString(),
            episodes = episodes,
            publisherName = streamConfig.publisherName,
        )
    }

    /**
     * Returns the follow repository's flow as is, scoped to the podcast follow context.
     */
    override fun observeFollowedPodcasts(): Flow<List<FollowedItem>> = followRepository.getItems(FollowContext.Podcast)
}
