/*
 * Schedules background syncing of push topics through WorkManager, either as a recurring job or as
 * a single run. The periodic request runs PushTopicsSyncWorker every two hours, but only while the
 * battery is not low and a network is connected. It is registered under a fixed unique name, so
 * calling it again updates the existing schedule instead of adding another. The one-time request
 * has no constraints and no unique name, so each call queues one more run.
 */
package com.oblera.publishing.hermes.push.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.oblera.publishing.logger.Logger
import java.util.concurrent.TimeUnit

internal class PushTopicsSyncWorkerCreator(
    private val context: Context,
) {
    fun enqueuePushSyncPeriodicWork() {
        Logger.d(TAG) { "Enqueueing push topics sync worker" }

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                PUSH_SYNC_PERIODIC_WORK_REQUEST_ID,
                ExistingPeriodicWorkPolicy.UPDATE,
                createPushSyncPeriodicWorkRequest(),
            )
    }

    fun enqueuePushSyncOneTimeWork() {
        val workRequest = OneTimeWorkRequest
            .Builder(PushTopicsSyncWorker::class.java)
            .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    private fun createPushSyncPeriodicWorkRequest(): PeriodicWorkRequest =
        PeriodicWorkRequest
            .Builder(
                PushTopicsSyncWorker::class.java,
                2,
                TimeUnit.HOURS,
            )
            .setConstraints(
                Constraints
                    .Builder()
                    .setRequiresBatteryNotLow(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            ).build()

    private companion object {
        private const val TAG = "PushTopicsSyncWorkerCreator"
        // Every periodic enqueue shares this name; renaming it would leave any schedule kept under
        // the old name running beside the new one.
        private const val PUSH_SYNC_PERIODIC_WORK_REQUEST_ID = "channels-sync"
    }
}
