/*
 * Schedules and cancels the delayed removal of an offline podcast episode through WorkManager.
 * Each enqueue builds a one-time request for RemoveExpiredOfflinePodcastsWorker that waits 30
 * days, carries the asset id and provider as input data and is tagged by asset id. The cancel call
 * finds the work again only through that tag, so both paths must build it with createWorkTag.
 */
package com.oblera.publishing.hermes.podcasts.offline.worker

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.oblera.publishing.logger.Logger
import java.util.concurrent.TimeUnit

class RemoveExpiredOfflinePodcastsWorkerCreator(private val context: Context) {

    /**
     * Uses plain enqueue, not unique work, so calling this twice for one asset schedules two
     * requests.
     */
    fun enqueueRemoveExpiredOfflinePodcastsWork(assetId: Long, provider: String) {
        Logger.d(TAG) { "Enqueueing remove expired offline podcast worker" }
        WorkManager.getInstance(context)
            .enqueue(createRemoveExpiredOfflineWork(assetId, provider))
    }

    /**
     * Cancels every request carrying this asset's tag, including duplicates, and needs only the
     * asset id because the tag holds nothing else.
     */
    fun cancelRemoveExpiredOfflinePodcastsWork(assetId: Long) {
        Logger.d(TAG) { "Cancel remove expired offline podcast worker: $assetId" }
        WorkManager.getInstance(context)
            .cancelAllWorkByTag(createWorkTag(assetId))
    }

    private fun createRemoveExpiredOfflineWork(
        assetId: Long,
        provider: String
    ): OneTimeWorkRequest = OneTimeWorkRequest
        .Builder(RemoveExpiredOfflinePodcastsWorker::class.java)
        .setInitialDelay(30, TimeUnit.DAYS)
        .addTag(createWorkTag(assetId))
        .setInputData(
            Data.Builder()
                .putLong(REMOVE_EXPIRED_OFFLINE_ASSET_ID, assetId)
                .putString(REMOVE_EXPIRED_OFFLINE_PROVIDER, provider)
                .build()
        )
        .build()

    /**
     * For example, assetId 42 gives the tag "EXPIRED_WORK_42".
     */
    private fun createWorkTag(assetId: Long) = "$EXPIRED_WORK$assetId"

    companion object {
        /**
         * The worker reads its input with these public keys, so renaming one here changes both
         * ends.
         */
        const val REMOVE_EXPIRED_OFFLINE_ASSET_ID = "REMOVE_EXPIRED_OFFLINE_ASSET_ID"
        const val REMOVE_EXPIRED_OFFLINE_PROVIDER = "REMOVE_EXPIRED_OFFLINE_PROVIDER"
        private const val EXPIRED_WORK = "EXPIRED_WORK_"
        private const val TAG = "RemoveExpiredOfflinePodcastsWorkerCreator"
    }
}
