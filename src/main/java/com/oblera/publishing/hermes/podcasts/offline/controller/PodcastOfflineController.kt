/*
 * The download operations the offline screens and workers rely on, keyed by asset id and provider.
 * Lookups, storage figures and bulk removal suspend. Starting or removing a single episode, and
 * reading the cellular choice, do not.
 */
package com.oblera.publishing.hermes.podcasts.offline.controller

import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import kotlinx.coroutines.flow.Flow

/** Downloads of podcast episodes: starting, listing and removing them, and their settings. */
interface PodcastOfflineController {
    fun downloadEpisode(assetId: Long, provider: String, streamUrl: String)

    fun removeEpisode(assetId: Long, provider: String)

    /**
     * Asks about one episode, identified by the same id and provider pair that downloadEpisode
     * takes.
     */
    suspend fun isEpisodeDownloaded(assetId: Long, provider: String): Boolean

    /**
     * The settings view model shows this number as whole megabytes.
     */
    suspend fun getDownloadedMediaStorageUsed(): Int

    suspend fun removeAllDownloadedPodcasts()

    /**
     * A Flow, so screens listing downloads see the list change as downloads come and go.
     */
    fun getDownloadedOfflinePodcasts(): Flow<List<PodcastEpisode>>

    suspend fun getDownloadedOfflinePodcastEpisode(assetId: Long, provider: String): PodcastEpisode?

    fun isCellularDataDownloadAllowed(): Boolean

    suspend fun setAllowCellularDataDownload(allowCellularDataDownload: Boolean)

    fun shouldShowAskForCellularDataDownloadDialog(): Boolean
}
