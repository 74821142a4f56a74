/*
 * Builds a playback Media for one asset by requesting the asset, with access, metadata, chapters
 * and settings, and the provider's category list at the same time on the IO dispatcher, then
 * handing both to the mapper.
 */
package com.oblera.publishing.hermes.playback

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.mappers.AssetEntityToMediaMapper
import com.oblera.publishing.stream.client.endpoint.AssetsApi
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@Singleton
class StreamMediaRepository @Inject constructor(
    private val assetsApi: AssetsApi,
    private val categoryRepository: CategoryRepository,
    private val assetEntityToMediaMapper: AssetEntityToMediaMapper,
) {
    suspend fun fetchStreamMedia(assetId: Long, provider: String): Media = withContext(Dispatchers.IO) {
        val additional = Additional(
            Additional.Value.ACCESS,
            Additional.Value.METADATA,
            Additional.Value.CHAPTERS,
            Additional.Value.SETTINGS,
        )

        // Both async blocks are children of the withContext scope, so the requests run in
        // parallel; if either throws, the other is cancelled and the exception propagates out of
        // fetchStreamMedia.
        val assetDeferred = async {
            assetsApi.asset(
                organization = provider,
                identity = assetId,
                additional = additional,
            )
        }
        val categoriesDeferred = async {
            categoryRepository.getAllCategories(
                organization = provider,
            )
        }

        // Awaiting the asset first does not serialise the calls, so total time is about that of
        // the slower request.
        val assetEntity = assetDeferred.await()
        val categories = categoriesDeferred.await()

        return@withContext assetEntityToMediaMapper.map(assetEntity, categories)
    }
}
