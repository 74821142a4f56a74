/*
 * Runs the push-topic sync as a WorkManager coroutine job. The nested Factory builds each worker,
 * and doWork turns the repository's sync outcome into a WorkManager result.
 */
package com.oblera.publishing.hermes.push.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory
import javax.inject.Provider

/**
 * Syncs the push topics with the push backend; a failed sync is retried later.
 */
internal class PushTopicsSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val pushTopicRepository: PushTopicRepository,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The Provider is held rather than the repository itself, so each worker gets the repository
     * when it is built.
     */
    class Factory(
        private val pushTopicRepository: Provider<PushTopicRepository>,
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
            PushTopicsSyncWorker(appContext, workerParams, pushTopicRepository.get())
    }

    /**
     * A null sync result is treated as failure and asks WorkManager to schedule the work again
     * under its backoff policy; any non-null result finishes the work as a success.
     */
    override suspend fun doWork(): Result =
        if (pushTopicRepository.syncPushTopics() != null) Result.success() else Result.retry()
}
