package com.oblera.publishing.hermes.podcasts.common

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.playback.CategoryRepository
import com.oblera.publishing.hermes.podcasts.common.util.PodcastStreamApiUtils
import com.oblera.publishing.hermes.podcasts.shared.mapper.AssetEntityToPodcastEpisodeTransformer
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.podcasts.shared.repository.PodcastsRepository
import com.oblera.publishing.stream.client.endpoint.parameters.asset.AssetsParams
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Filter
import javax.inject.Inject

/** The podcast episodes the screens share: a search over the provider's podcasts. */
interface PodcastsCommonController {
    suspend fun search(query: String): List<PodcastEpisode>
}

internal class PodcastsCommonControllerImpl @Inject constructor(
    private val streamConfig: StreamConfig,
    private val podcastsRepository: PodcastsRepository,
    private val categoryRepository: CategoryRepository,
    private val mediaProgressRepository: MediaProgressRepository,
    private val transformer: AssetEntityToPodcastEpisodeTransformer,
) : PodcastsCommonController {

    /** The provider's audio episodes whose title or show holds every word of [query]. */
    override suspend fun search(query: String): List<PodcastEpisode> {
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        val params = AssetsParams().apply {
            filter = Filter().apply { assetType = Filter.AssetType.Audio }
            additional = PodcastStreamApiUtils.getAdditionalData()
            showAll = true
        }
        val provider = streamConfig.provider
        val categories = categoryRepository.getAllCategories(provider)
        return podcastsRepository.fetchAssets(provider, params)
            .filter { asset -> words.all { word -> "${asset.title} ${asset.category.title}".lowercase().contains(word) } }
            .map { asset ->
                val progress = mediaProgressRepository.getMedia(asset.id, provider)?.progress ?: 0L
                transformer.transform(asset, progress, categories)
            }
    }
}
