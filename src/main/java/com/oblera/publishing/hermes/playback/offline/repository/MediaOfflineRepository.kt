/*
 * Keys the stored descriptions of downloaded media by asset id and provider; toMediaOfflinePodcast
 * makes that key from a download-index entry and leaves out its download state.
 */
package com.oblera.publishing.hermes.playback.offline.repository

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.offline.model.DownloadedMediaData

/** A downloaded media, by its asset id and provider. */
data class MediaOfflinePodcast(
    val mediaId: Long,
    val provider: String,
)

/**
 * Entries that differ only in state give equal keys, because the data class compares just these
 * two fields.
 */
fun DownloadedMediaData.toMediaOfflinePodcast(): MediaOfflinePodcast = MediaOfflinePodcast(mediaId, provider)

/** The stored descriptions of downloaded media. */
interface MediaOfflineRepository {
    suspend fun insertMedia(media: Media)

    suspend fun getDownloadedMedia(mediaOfflinePodcast: MediaOfflinePodcast): Media?

    suspend fun getDownloadMedias(mediaOfflinePodcastList: List<MediaOfflinePodcast>): List<Media>

    suspend fun refreshMediaOfflineEntityIfPossible(assetId: Long, provider: String)
}
