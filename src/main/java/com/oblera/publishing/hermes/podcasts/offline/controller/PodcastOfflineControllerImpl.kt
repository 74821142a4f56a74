/*
 * Handles offline podcast downloads: it starts and removes episode downloads, checks and lists
 * what is stored, reports storage use and decides on cellular-data prompts. When a download
 * finishes, the episode's stream media is fetched into the offline repository and expiry-removal
 * work keyed by asset id is scheduled. Removing an episode cancels that work. Listing wraps the
 * download-data flow in OfflinePodcastsCollector, which reads the offline and progress
 * repositories that this class exposes as internal fields.
 */
package com.oblera.publishing.hermes.podcasts.offline.controller

import android.net.ConnectivityManager

import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.preferences.PodcastOfflineSettingsStorage
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.playback.StreamMediaRepository
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository
import com.oblera.publishing.hermes.playback.offline.repository.MediaOfflinePodcast
import com.oblera.publishing.hermes.playback.offline.repository.MediaOfflineRepository
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.worker.RemoveExpiredOfflinePodcastsWorkerCreator
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.logger.Logger

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PodcastOfflineControllerImpl @Inject constructor(
    private val applicationScopeProvider: ApplicationScopeProvider,
    private val downloadMediaManagerRepository: DownloadMediaManagerRepository,
    internal val mediaOfflineRepository: MediaOfflineRepository,
    private val streamMediaRepository: StreamMediaRepository,
    internal val mediaProgressRepository: MediaProgressRepository,
    private val downloadMediaFlowProvider: DownloadMediaFlowProvider,
    private val removeExpiredOfflinePodcastsWorkerCreator: RemoveExpiredOfflinePodcastsWorkerCreator,
    private val podcastOfflineSettingsStorage: PodcastOfflineSettingsStorage,
    private val connectivityManager: ConnectivityManager,
    private val spotlightManager: SpotlightManager,
) : PodcastOfflineController {
    override fun downloadEpisode(assetId: Long, provider: String, streamUrl: String) {
        // The spotlight flag is set in its own coroutine on the application scope, so the download
        // request below is issued without waiting for it.
        applicationScopeProvider.applicationScope.launch {
            spotlightManager.setWasSpotlightDisplayed("SPOTLIGHT_PODCASTS_OFFLINE")
        }
        downloadMediaManagerRepository.downloadMedia(
            assetId = assetId,
            provider = provider,
            streamUrl = streamUrl,
            downloadResultCallback = {
                applicationScopeProvider.applicationScope.launch {
                    // insertMediaOfflineEntity suspends, so it is launched on the application
                    // scope. The expiry work below is enqueued without waiting for this insert to
                    // finish.
                    insertMediaOfflineEntity(assetId, provider)
                }

                removeExpiredOfflinePodcastsWorkerCreator.enqueueRemoveExpiredOfflinePodcastsWork(
                    assetId = assetId,
                    provider = provider,
                )
            }
        )
    }

    override fun removeEpisode(assetId: Long, provider: String) {
        downloadMediaManagerRepository.removeMedia(assetId, provider)

        // The scheduled work is cancelled by asset id alone, so the provider plays no part in
        // which work is dropped.
        removeExpiredOfflinePodcastsWorkerCreator
            .cancelRemoveExpiredOfflinePodcastsWork(assetId)
    }

    private suspend fun insertMediaOfflineEntity(assetId: Long, provider: String) {
        // Only IOException is caught and logged at info level, and in that case no offline media
        // entry is inserted for the finished download. Any other exception propagates out of the
        // launched coroutine.
        try {
            streamMediaRepository.fetchStreamMedia(assetId, provider).let { media ->
                mediaOfflineRepository.insertMedia(media)
            }
        } catch (e: IOException) {
            Logger.i(
                "PodcastOfflineController",
                e
            ) { "Caught exception when fetching the podcast media for $provider $assetId $e" }
        }
    }

    override suspend fun isEpisodeDownloaded(assetId: Long, provider: String): Boolean {
        val isMediaDownloaded =
            downloadMediaManagerRepository.isMediaDownloaded(assetId, provider)
        val mediaOfflinePodcast = MediaOfflinePodcast(
            mediaId = assetId,
            provider = provider
        )
        val mediaOfflineEntity = mediaOfflineRepository.getDownloadedMedia(mediaOfflinePodcast)
        // An episode counts as downloaded only when the download manager reports it and the
        // offline repository also holds its media entry. Either one alone gives false.
        return isMediaDownloaded && mediaOfflineEntity != null
    }

    override suspend fun getDownloadedMediaStorageUsed(): Int {
        return downloadMediaManagerRepository.getDownloadedMediaStorageUsed()
    }

    override suspend fun removeAllDownloadedPodcasts() {
        // The download records are read before the bulk removal, while they still hold the media
        // ids needed to cancel each item's expiry work.
        downloadMediaManagerRepository.getDownloadedMediasData().forEach {
            removeExpiredOfflinePodcastsWorkerCreator
                .cancelRemoveExpiredOfflinePodcastsWork(it.mediaId)
        }

        downloadMediaManagerRepository.removeAllDownloadedPodcasts()
    }

    override fun getDownloadedOfflinePodcasts(): Flow<List<PodcastEpisode>> {
        // This is a cold flow: each collection starts a fresh collection of the download-data
        // flow. Every batch it emits is mapped by OfflinePodcastsCollector and emitted into this
        // flow's collector.
        return flow {
            downloadMediaFlowProvider.provide().collect(
                OfflinePodcastsCollector(
                    collector = this,
                    impl = this@PodcastOfflineControllerImpl
                )
            )
        }
    }

    override suspend fun getDownloadedOfflinePodcastEpisode(
        assetId: Long,
        provider: String,
    ): PodcastEpisode? {
        val mediaOfflinePodcast = MediaOfflinePodcast(
            mediaId = assetId,
            provider = provider
        )

        // Returns null when the offline repository has no entry for this asset and provider,
        // whatever the download manager holds.
        val mediaContent = mediaOfflineRepository.getDownloadedMedia(mediaOfflinePodcast)
            ?: return null

        // Progress is looked up by the media id and provider and falls back to 0 when no record
        // exists.
        val lastPlaybackTimeInSeconds = mediaProgressRepository
            .getMedia(mediaContent.id, provider)?.progress ?: 0L

        return PodcastEpisode(
            progress = lastPlaybackTimeInSeconds,
            media = mediaContent,
        )
    }

    override fun isCellularDataDownloadAllowed(): Boolean {
        return podcastOfflineSettingsStorage.cellularDataDownloadAllowed()
    }

    override suspend fun setAllowCellularDataDownload(allowCellularDataDownload: Boolean) {
        podcastOfflineSettingsStorage.setCellularDataDownloadAllowed(allowCellularDataDownload)
    }

    override fun shouldShowAskForCellularDataDownloadDialog(): Boolean {
        val isCellularDataAllowed = isCellularDataDownloadAllowed()
        val isMeteredNetwork = connectivityManager.isActiveNetworkMetered

        // The prompt is wanted only when cellular downloads are not yet allowed and the active
        // network is metered. For example, allowed=false on a metered network gives true, while an
        // unmetered network gives false whatever the setting.
        return !isCellularDataAllowed && isMeteredNetwork
    }
}
