/*
 * Keeps media for offline playback as a JSON string in a database row keyed by media id and
 * provider, and turns rows back into Media objects on read. Writes and reads both go through
 * MediaSerializer, so a stored row can be decoded only in that serializer's format. A row that
 * fails to decode is deleted and reported as absent. Refresh fetches a fresh copy from the stream
 * repository and writes it through the same insert path.
 */
package com.oblera.publishing.hermes.podcasts.offline.repository

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.persistance.media.dao.MediaOfflineDao
import com.oblera.publishing.hermes.persistance.media.model.MediaOfflineEntity
import com.oblera.publishing.hermes.playback.StreamMediaRepository
import com.oblera.publishing.hermes.playback.offline.repository.MediaOfflinePodcast
import com.oblera.publishing.hermes.playback.offline.repository.MediaOfflineRepository
import com.oblera.publishing.hermes.podcasts.offline.serializers.MediaSerializer
import com.oblera.publishing.logger.Logger
import kotlinx.serialization.json.Json
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class MediaOfflineRepositoryImpl @Inject constructor(
    private val json: Json,
    private val streamMediaRepository: StreamMediaRepository,
    private val mediaOfflineDao: MediaOfflineDao
) : MediaOfflineRepository {

    override suspend fun insertMedia(media: Media) {
        // The whole Media object is kept as JSON text beside the id and provider, which serve as
        // the lookup key.
        val mediaOfflineEntity =
            MediaOfflineEntity(
                media.id,
                media.provider,
                json.encodeToString(MediaSerializer, media)
            )
        mediaOfflineDao.insertPodcast(mediaOfflineEntity)
    }

    override suspend fun getDownloadedMedia(
        mediaOfflinePodcast: MediaOfflinePodcast
    ): Media? =
        mediaOfflineDao.getMedia(
            assetId = mediaOfflinePodcast.mediaId,
            provider = mediaOfflinePodcast.provider
        )?.let { mediaOfflineEntity ->
            try {
                json.decodeFromString(MediaSerializer, mediaOfflineEntity.mediaObject)
            } catch (e: Exception) {
                // Deleting the bad row here means a later read for the same key finds no row and
                // returns null without decoding again.
                removeMediaIfParsingFailed(mediaOfflineEntity)
                null
            }
        }

    /**
     * Input order is kept, and entries with no row or with bad data are dropped. For example,
     * three requests where one has no row give a list of two.
     */
    override suspend fun getDownloadMedias(mediaOfflinePodcastList: List<MediaOfflinePodcast>): List<Media> =
        mediaOfflinePodcastList.mapNotNull { media ->
            getDownloadedMedia(media)
        }

    override suspend fun refreshMediaOfflineEntityIfPossible(assetId: Long, provider: String) {
        try {
            val streamMedia = streamMediaRepository.fetchStreamMedia(assetId, provider = provider)
            insertMedia(streamMedia)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, rather than being logged as a
            // network failure.
            throw e
        } catch (e: Exception) {
            // Any other failure in fetching or storing ends here and is logged as no network; the stored
            // copy stays unchanged.
            Logger.d(javaClass.simpleName) { "No network connection while refreshing" }
        }
    }

    private suspend fun removeMediaIfParsingFailed(mediaOfflineEntity: MediaOfflineEntity) {
        mediaOfflineDao.deleteMedia(mediaOfflineEntity)
    }
}
