/*
 * Implements MediaController by sending saved-media reads and writes to MediaRepository and
 * fetching video data from the Iris and related-video APIs. getMedia, insertMedia and deleteMedia
 * return the repository's Rx types unchanged. getVideo and getRelatedVideos both pass the provider
 * from StreamConfig along with the id, so every remote lookup is scoped to that one configured
 * provider.
 */
package com.oblera.publishing.hermes.core.media.controller

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.model.HermesMedia
import com.oblera.publishing.hermes.core.media.repository.MediaRepository
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.iris.model.article.components.VideoObject
import com.oblera.publishing.stream.client.endpoint.RelatedApi
import com.oblera.publishing.stream.client.model.asset.AssetEntity

import io.reactivex.Completable
import io.reactivex.Maybe

import kotlinx.coroutines.rx2.await

class HermesMediaController(
    private val mediaRepository: MediaRepository,
    private val irisApi: IrisApi,
    private val relatedApi: RelatedApi,
    private val streamConfig: StreamConfig
) : MediaController {

    override fun getMedia(assetId: String): Maybe<HermesMedia> = mediaRepository.getMedia(assetId)

    override fun insertMedia(hermesMedia: HermesMedia): Completable = mediaRepository.insertMedia(hermesMedia)

    override fun deleteMedia(hermesMedia: HermesMedia): Completable = mediaRepository.deleteMedia(hermesMedia)

    override suspend fun getVideo(videoId: String): VideoObject {
        // await suspends the coroutine until the Rx source emits, and rethrows its error to the
        // caller.
        return irisApi.video(streamConfig.provider, videoId).await()
    }

    override suspend fun getRelatedVideos(videoId: Long): List<AssetEntity> {
        // Unlike getVideo, no Rx bridge is used here; the related list is returned as the API
        // gives it.
        return relatedApi.related(streamConfig.provider, videoId)
    }
}
