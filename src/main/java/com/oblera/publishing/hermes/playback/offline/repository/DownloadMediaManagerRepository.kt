package com.oblera.publishing.hermes.playback.offline.repository

import com.oblera.publishing.hermes.playback.offline.model.DownloadRequestData
import com.oblera.publishing.hermes.playback.offline.model.DownloadedMediaData

/** The media downloaded for offline play. */
interface DownloadMediaManagerRepository {
    /** Starts the download of [streamUrl]; [downloadResultCallback] runs once it is queued. */
    fun downloadMedia(assetId: Long, provider: String, streamUrl: String, downloadResultCallback: () -> Unit)

    fun removeMedia(assetId: Long, provider: String)

    suspend fun isMediaDownloaded(assetId: Long, provider: String): Boolean

    suspend fun getDownloadedRequestData(assetId: Long, provider: String): DownloadRequestData?

    /** Megabytes that the completed downloads take. */
    suspend fun getDownloadedMediaStorageUsed(): Int

    suspend fun removeAllDownloadedPodcasts()

    suspend fun getDownloadedMediasData(): List<DownloadedMediaData>
}
