/*
 * Defines three WorkManager workers for the follow API: one sets a relation, one removes it and
 * one syncs the followed items stored on the device. The relation workers receive their
 * RelationItemEntity as JSON in their input data; the sync worker receives the user id. Every
 * doWork runs inside attempt, so any exception, including a failure to decode the input, leads to
 * a retry instead of a failure. Each worker is built by its ChildWorkerFactory, which takes fresh
 * dependencies from its providers.
 */
package com.oblera.follow.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.oblera.follow.api.FollowApiClient
import com.oblera.follow.api.adapter.FollowedItemMapper
import com.oblera.follow.api.model.RelationItemEntity
import com.oblera.follow.fresh.FreshFollowRepository
import com.oblera.follow.local.FollowLocalStore
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory
import com.oblera.publishing.logger.Logger
import javax.inject.Provider
import kotlinx.serialization.json.Json

private const val KEY_RELATION = "relation"
private const val KEY_USER_ID = "userId"
private const val TAG = "FollowWorkers"

/**
 * The reified type lets one helper build the request for either relation worker. The entity is
 * stored as a JSON string, because WorkManager's Data holds only simple values.
 */
private inline fun <reified W : ListenableWorker> relationRequest(relationEntity: RelationItemEntity): OneTimeWorkRequest =
    OneTimeWorkRequestBuilder<W>()
        .setInputData(Data.Builder().putString(KEY_RELATION, Json.encodeToString(RelationItemEntity.serializer(), relationEntity)).build())
        .build()

/**
 * The counterpart of relationRequest. A missing input becomes an empty string, which the JSON
 * decoder rejects.
 */
private fun WorkerParameters.relation(): RelationItemEntity =
    Json.decodeFromString(RelationItemEntity.serializer(), inputData.getString(KEY_RELATION).orEmpty())

/** A failed call is tried again later; WorkManager keeps the chain's later work waiting. */
private suspend fun attempt(what: String, block: suspend () -> Unit): ListenableWorker.Result =
    try {
        // Any exception thrown here is logged and reported as a retry, never as a failure.
        block()
        ListenableWorker.Result.success()
    } catch (e: Exception) {
        Logger.w(TAG, e) { "$what failed" }
        ListenableWorker.Result.retry()
    }

/** Sets the user's relation to an item (a follow, or a new notification level) in the follow API. */
class SetRelationWorker(
    appContext: Context,
    private val params: WorkerParameters,
    private val followApiClient: FollowApiClient,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = attempt("Set relation") { followApiClient.setRelation(params.relation()) }

    /**
     * Resolves the API client from its provider each time a worker is created, not when the
     * factory is created.
     */
    class Factory(private val followApiClient: Provider<FollowApiClient>) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
            SetRelationWorker(appContext, workerParams, followApiClient.get())
    }

    companion object {
        fun createWorkRequest(relationEntity: RelationItemEntity): OneTimeWorkRequest =
            relationRequest<SetRelationWorker>(relationEntity)
    }
}

/** Removes the user's relation to an item (an unfollow) from the follow API. */
class RemoveRelationWorker(
    appContext: Context,
    private val params: WorkerParameters,
    private val followApiClient: FollowApiClient,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = attempt("Remove relation") {
        val relation = params.relation()
        // Within with(identity), the names type, namespace, context and id refer to the identity's
        // fields, while owner and the user id come from the relation itself.
        with(relation.identity) {
            followApiClient.removeRelation(relation.owner, relation.user.userId, type, namespace, context, id)
        }
    }

    class Factory(private val followApiClient: Provider<FollowApiClient>) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
            RemoveRelationWorker(appContext, workerParams, followApiClient.get())
    }

    companion object {
        fun createWorkRequest(relationEntity: RelationItemEntity): OneTimeWorkRequest =
            relationRequest<RemoveRelationWorker>(relationEntity)
    }
}

/**
 * Replaces the followed items kept on the device with the user's relations in the follow API,
 * leaving out the follow page's visit marks.
 */
class SyncFollowedItemsWorker(
    appContext: Context,
    private val params: WorkerParameters,
    private val followApiClient: FollowApiClient,
    private val localStore: FollowLocalStore,
    private val owner: String,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = attempt("Sync followed items") {
        // A request created without a user id asks the API with an empty one.
        val items = followApiClient.followedItems(owner, params.inputData.getString(KEY_USER_ID).orEmpty())
        // Relations in the follow page's context hold visit marks for FreshFollowRepository, so
        // they are dropped before the rest are mapped and synced into the local store.
        localStore.syncItems(
            items.filter { it.context != FreshFollowRepository.FOLLOW_PAGE_CONTEXT }.map(FollowedItemMapper::toFollowedItem),
        )
    }

    class Factory(
        private val followApiClient: Provider<FollowApiClient>,
        private val localStore: Provider<FollowLocalStore>,
        private val owner: Provider<String>,
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
            SyncFollowedItemsWorker(appContext, workerParams, followApiClient.get(), localStore.get(), owner.get())
    }

    companion object {
        /**
         * Only the user id travels in the input data; the owner comes from the factory's provider.
         */
        fun createWorkRequest(sdrnUserId: String): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<SyncFollowedItemsWorker>()
                        .setInputData(Data.Builder().putString(KEY_USER_ID, sdrnUserId).build())
                .build()
    }
}
