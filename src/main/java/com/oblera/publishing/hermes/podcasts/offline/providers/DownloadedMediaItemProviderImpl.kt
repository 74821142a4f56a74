/*
 * Builds a playable media item for a downloaded podcast asset. It first looks up the stored
 * download request by asset id and provider, then refreshes the offline entity and reads the
 * downloaded media record. It hands both records, with the origin URI and root context, to the
 * mapper. It returns null when either the request or the offline media is missing.
 */
package com.oblera.publishing.hermes.podcasts.offline.providers

import androidx.media3.common.MediaItem
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.offline.mappers.DownloadRequestToMediaItemMapper
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository
import com.oblera.publishing.hermes.playback.offline.repository.MediaOfflinePodcast
import com.oblera.publishing.hermes.playback.offline.repository.MediaOfflineRepository
import com.oblera.publishing.hermes.playback.providers.DownloadedMediaItemProvider
import javax.inject.Inject

class DownloadedMediaItemProviderImpl @Inject constructor(
    private val downloadMediaManagerRepository: DownloadMediaManagerRepository,
    private val mediaOfflineRepository: MediaOfflineRepository,
    private val downloadRequestToMediaMapper: DownloadRequestToMediaItemMapper
) : DownloadedMediaItemProvider {
    override suspend fun provide(
        assetId: Long,
        provider: String,
        originUri: String?,
        mediaRootContext: MediaRootContext?
    ): MediaItem? = downloadMediaManagerRepository.getDownloadedRequestData(assetId, provider)
        ?.let { downloadRequest ->
            mediaOfflineRepository.refreshMediaOfflineEntityIfPossible(assetId, provider)
            // The refresh runs before this read, and only once a download request exists. Its
            // result is not checked, so a null here comes from getDownloadedMedia alone.
            MediaOfflinePodcast(assetId, provider).let { offlinePodcast ->
                mediaOfflineRepository.getDownloadedMedia(offlinePodcast)?.let { offlineMedia ->
                    downloadRequestToMediaMapper.map(
                        downloadRequest,
                        offlineMedia,
                        originUri,
                        mediaRootContext
                    )
                }
            }
        }
}
