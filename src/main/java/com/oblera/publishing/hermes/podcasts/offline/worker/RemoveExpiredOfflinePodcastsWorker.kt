/*
 * Runs a deferred background job that deletes one offline podcast episode, named by an asset id
 * and a provider read from the work's input data under the keys that
 * RemoveExpiredOfflinePodcastsWorkerCreator defines. WorkManager builds the worker through the
 * nested Factory, which fetches a PodcastOfflineController when each worker is created. Any
 * exception is logged and answered with a retry until the attempt count passes 3, and then the
 * work fails for good.
 */
package com.oblera.publishing.hermes.podcasts.offline.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.ui.common.workmanager.ChildWorkerFactory
import com.oblera.publishing.logger.Logger
import javax.inject.Provider

internal class RemoveExpiredOfflinePodcastsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val podcastOfflineController: PodcastOfflineController
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Holds a Provider rather than the controller itself, so the controller is only obtained when
     * a worker is created.
     */
    class Factory(
        private val podcastOfflineController: Provider<PodcastOfflineController>
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
            RemoveExpiredOfflinePodcastsWorker(appContext, workerParams, podcastOfflineController.get())
    }

    override suspend fun doWork(): Result =
        try {
            // Falls back to -1 when the input data has no asset id, and that value is still passed
            // to removeEpisode.
            val removeExpiredOfflineAssetId =
                inputData.getLong(RemoveExpiredOfflinePodcastsWorkerCreator.REMOVE_EXPIRED_OFFLINE_ASSET_ID, -1)
            val removeExpiredOfflineProvider =
                inputData.getString(RemoveExpiredOfflinePodcastsWorkerCreator.REMOVE_EXPIRED_OFFLINE_PROVIDER) ?: ""
            Logger.d(TAG) { "Removing expired offline podcasts $removeExpiredOfflineAssetId" }
            podcastOfflineController.removeEpisode(removeExpiredOfflineAssetId, removeExpiredOfflineProvider)
            Result.success()
        } catch (e: Exception) {
            Logger.d(TAG, e) { "Remove expired offline podcast failure" }
            // runAttemptCount is 0 on the first run, so runs with counts 0 to 3 end in retry and
            // the fifth run, with count 4, ends in failure.
            if (runAttemptCount > 3) {
                Result.failure()
            } else {
                Result.retry()
            }
        }

    companion object {
        private const val TAG = "RemoveExpiredOfflinePodcastsWorker"
    }
}
