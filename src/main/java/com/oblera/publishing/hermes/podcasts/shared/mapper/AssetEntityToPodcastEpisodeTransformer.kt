/*
 * Builds a PodcastEpisode from a stream AssetEntity: AssetEntityToMediaMapper produces the media,
 * and the caller's playback progress is attached unchanged.
 */
package com.oblera.publishing.hermes.podcasts.shared.mapper

import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.playback.mappers.AssetEntityToMediaMapper
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.category.CategoryEntity
import javax.inject.Inject

/**
 * Maps [AssetEntity] to [PodcastEpisode].
 */
class AssetEntityToPodcastEpisodeTransformer @Inject constructor(

    private val assetEntityToMediaMapper: AssetEntityToMediaMapper,
) {

    /**
     * Categories go to the mapper as given. mediaPlaylistMetadata defaults to null so callers
     * without playlist context can omit it. Suspends because the mapper does.
     */
    suspend fun transform(
        assetEntity: AssetEntity,
        progress: Long,
        categories: Map<Long, CategoryEntity>,
        mediaPlaylistMetadata: MediaPlaylistMetadata? = null,
    ) = PodcastEpisode(
        progress = progress,
        media = assetEntityToMediaMapper.map(
            assetEntity = assetEntity,
            categories = categories,
            mediaPlaylistMetadata = mediaPlaylistMetadata,
        ),
    )
}
