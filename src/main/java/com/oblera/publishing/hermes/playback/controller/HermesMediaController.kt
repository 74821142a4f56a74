/*
 * Builds playback Media objects and related-video lists by combining the asset, category, related
 * and watchtime endpoints and passing the results to mappers. Both video getters start the
 * category and asset fetches concurrently on the IO dispatcher and wait for them before mapping;
 * the related variant also fetches related videos in parallel. Related lists come from the BFF
 * endpoint or the plain related endpoint, depending on configuration. Each related entry is then
 * tagged watched or not, using the logged-in user's progress.
 */
package com.oblera.publishing.hermes.playback.controller

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.CategoryRepository
import com.oblera.publishing.hermes.playback.mappers.AssetEntityToMediaMapper
import com.oblera.publishing.hermes.playback.model.RelatedMedia
import com.oblera.publishing.hermes.playback.progress.persistance.remote.watchtime.WatchtimeApi
import com.oblera.publishing.stream.client.endpoint.AssetsApi
import com.oblera.publishing.stream.client.endpoint.RelatedApi
import com.oblera.publishing.stream.client.endpoint.RelatedBffApi
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import javax.inject.Inject

class HermesMediaController @Inject constructor(
    private val assetsApi: AssetsApi,
    private val relatedApi: RelatedApi,
    private val relatedBffApi: RelatedBffApi,
    private val streamConfig: StreamConfig,
    private val categoryRepository: CategoryRepository,
    private val assetEntityToMediaMapper: AssetEntityToMediaMapper,
    private val assetEntityToRelatedMediaMapper: AssetEntityToRelatedMediaMapper,
    private val watchtimeApi: UserAuthenticableApiProvider<WatchtimeApi>,
    private val authenticator: Authenticator
): MediaController {

    override suspend fun getHermesVideo(videoId: Long, provider: String, irisAdKeywords: Map<String, List<String>>): Media {
        return withContext(Dispatchers.IO) {
            val categories = async { categoryRepository.getAllCategories(provider) }
            // An exception from this fetch or the category fetch is not caught here, so it cancels
            // the sibling coroutines and propagates to the caller.
            val video = async { assetsApi.asset(provider, videoId, Additional.VIDEO_GROUP) }
            assetEntityToMediaMapper.map(video.await(), categories.await(), irisAdKeywords = irisAdKeywords)
        }
    }

    override suspend fun getHermesVideoWithRelated(videoId: Long, provider: String, irisAdKeywords: Map<String, List<String>>): Media {
        return withContext(Dispatchers.IO) {
            val categories = async { categoryRepository.getAllCategories(provider) }
            val video = async { assetsApi.asset(provider, videoId, Additional.VIDEO_GROUP) }
            // Errors from the related endpoints and the watchtime call are turned into empty
            // results inside getRelatedVideos, so those cases do not fail the main video fetch.
            val related = async { getRelatedVideos(videoId, provider) }
            assetEntityToMediaMapper.map(video.await(), categories.await(), related.await(), irisAdKeywords = irisAdKeywords)
        }
    }

    override suspend fun getRelatedVideos(videoId: Long, provider: String): List<RelatedMedia> {
        val related = fetchRelatedVideos(provider, videoId)

        // The safe cast yields null for any status other than LoggedIn, which skips the watchtime
        // call entirely.
        val uid = (authenticator.getDeterminedAuthStatus() as? UserAuthStatus.LoggedIn)?.user?.uuid
        // Watch progress is only available for logged-in users; failures fall back to "not watched"
        val fetchedWatchtime = uid?.let {
            try {
                watchtimeApi.getApi()
                    .fetchWatchtime(provider, uid, related.map { it.id })
                    .items
            } catch (e: Exception) {
                emptyList()
            }
        } ?: emptyList()

        return related.map {
            assetEntityToRelatedMediaMapper.map(
                it,
                fetchedWatchtime.firstOrNull {
                    entity -> entity.assetId == it.id
                }?.isWatched ?: false
            )
        }
    }

    private suspend fun fetchRelatedVideos(provider: String, videoId: Long): List<AssetEntity> {
        return try {
            if (streamConfig.supportsRelatedBff) {
                // Only the first section's videos are used; with no sections or null videos, the
                // outer elvis returns an empty list.
                relatedBffApi.related(provider, videoId)
                    .sections.firstOrNull()?.videos
            } else {
                relatedApi.related(provider, videoId)
            }
        } catch (e: Exception) {
            emptyList()
        } ?: emptyList()
    }
}
