/*
 * Manages the signed-in user's followed items. It reads them from a local store as a flow,
 * filtered by the configured allowed and disallowed types, and merges them with recent and popular
 * topics from the remote API. Set and remove calls check the auth status first. They then enqueue
 * a relation worker chained before a sync worker, and apply the same change to the local store.
 * Each of these calls returns a FollowServiceResult holding the id of the first enqueued request.
 * The popular-topics cache is shared by every collection of getPopularItems on this instance.
 */
package com.oblera.follow.repository

import android.content.Context
import androidx.work.WorkManager
import com.oblera.follow.FollowConfiguration
import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.api.model.RecentPopularTopics
import com.oblera.follow.api.model.RelationItemEntity
import com.oblera.follow.api.model.RelationMetadataEntity
import com.oblera.follow.api.model.RelationUserEntity
import com.oblera.follow.api.model.toRelationIdentity
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.follow.di.FollowFeature
import com.oblera.follow.di.RelationOwner
import com.oblera.follow.di.SdrnId
import com.oblera.follow.local.FollowLocalStore
import com.oblera.follow.work.RemoveRelationWorker
import com.oblera.follow.work.SetRelationWorker
import com.oblera.follow.work.SyncFollowedItemsWorker
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.HermesUser
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.iris.model.Tag
import com.oblera.publishing.iris.model.follow.PopularTopics
import com.oblera.publishing.library_common_dagger.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FollowRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    @RelationOwner private val owner: String,
    @SdrnId private val sdrnId: String,
    private val authenticator: Authenticator,
    private val localStore: FollowLocalStore,
    private val irisApi: IrisApi,
    @FollowFeature private val followConfiguration: FollowConfiguration
) {
    @Suppress("MagicNumber")
    companion object {
        private const val POPULAR_TOPICS_LIMIT = 21
        private const val TOPIC_TYPE = "tag"
    }

    // Popular topics are fetched once and reused for later emissions
    private var cachedRecentPopularTopics: PopularTopics? = null

    /**
     * A null context reads every stored item. An empty allowed list lets every type through. The
     * disallowed list is applied afterwards, so a type that appears in both lists is dropped:
     * allowed [tag] with disallowed [tag] yields nothing.
     */
    fun getItems(context: FollowContext? = null): Flow<List<FollowedItem>> =
        (context?.let { localStore.followedItems(context) } ?: localStore.followedItems())
            .map {
                it.filter {
                    followConfiguration.allowedTypes.isEmpty() ||
                        followConfiguration.allowedTypes.contains(it.identity.type)
                }.filter { followItem ->
                    !followConfiguration.notAllowedTypes.contains(followItem.identity.type)
                }
            }

    /**
     * Every emission of followed items recomputes the follow state of the topics. The API is only
     * called while the cache is null. If that call throws, the error ends the flow and the cache
     * stays null, so the next collection tries again.
     */
    suspend fun getPopularItems(): Flow<RecentPopularTopics> =
        getItems()
            .map { followedItems ->
                val popularTopics = cachedRecentPopularTopics ?: run {
                    irisApi.popularTopics(POPULAR_TOPICS_LIMIT).also {
                        cachedRecentPopularTopics = it
                    }
                }

                RecentPopularTopics(
                    recentItems = toFollowItems(popularTopics.recentTopics, followedItems),
                    popularItems = toFollowItems(popularTopics.topics, followedItems)
                )
            }

    suspend fun setRelation(item: FollowedItem): FollowServiceResult =
        tryAuthenticated { user ->
            val request = SetRelationWorker.createWorkRequest(
                relationEntity = createRelationEntity(user.legacyId, item)
            )
            // The sync worker is chained with then, so WorkManager starts it only after the
            // relation worker has finished.
            WorkManager.getInstance(context).beginWith(request).then(createSyncRequest(user.legacyId)).enqueue()

            // The local write comes after enqueueing. If enqueueing throws, the store is left
            // untouched and the caller gets Failure.
            localStore.updateOrAddItem(item)

            // This is the id of the relation request, not the chained sync request.
            request.id
        }

    suspend fun removeRelation(item: FollowedItem): FollowServiceResult =
        tryAuthenticated { user ->
            val request = RemoveRelationWorker.createWorkRequest(
                relationEntity = createRelationEntity(user.legacyId, item)
            )
            // The order matches setRelation: the remove worker runs first and the sync worker
            // after it.
            WorkManager.getInstance(context).beginWith(request).then(createSyncRequest(user.legacyId)).enqueue()

            localStore.removeItem(item)

            request.id
        }

    suspend fun syncItems(): FollowServiceResult =
        tryAuthenticated { user ->
            val request = createSyncRequest(user.legacyId)
            // This sync request is not chained to any other work.
            WorkManager.getInstance(context).enqueue(request)

            request.id
        }

    /** Each topic as an item of the article context, in the state the user follows it, if at all. */
    private fun toFollowItems(tags: List<Tag>, followedItems: List<FollowedItem>): List<UiFollowItem> =
        tags.map { tag ->
            val identity = FollowedItem.Identity(tag.id, tag.type ?: TOPIC_TYPE, owner, FollowContext.Article)
            // Identities are compared in full, including owner and the Article context. A topic
            // followed under another context therefore shows as not followed. A tag without a
            // title uses its id as the title.
            followedItems.firstOrNull { it.identity == identity }?.toUiFollowItem(isFollowed = true)
                ?: FollowedItem(identity, tag.title ?: tag.id, FollowNotifications.default()).toUiFollowItem(isFollowed = false)
        }

    private fun createSyncRequest(userId: String) =
        SyncFollowedItemsWorker.createWorkRequest(sdrnUserId = createSdrnUserId(userId))

    private suspend fun tryAuthenticated(block: suspend (HermesUser) -> UUID): FollowServiceResult =
        when (val status = authenticator.getDeterminedAuthStatus()) {
            is UserAuthStatus.LoggedIn -> try {
                // Any exception from the block other than cancellation, such as enqueueing or a
                // local store write, becomes Failure.
                FollowServiceResult.Success(block(status.user))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it stops the caller's coroutine instead of being
                // reported as Failure.
                throw e
            } catch (e: Exception) {
                // The block's exception is kept inside Unknown, so the caller can inspect it.
                FollowServiceResult.Failure(FollowServiceResult.Failure.Reason.Unknown(e))
            }
            else -> FollowServiceResult.Failure(FollowServiceResult.Failure.Reason.UserNotFound)
        }

    /**
     * The parts are joined with no separator: prefix "P" and user id "42" give "P42".
     */
    private fun createSdrnUserId(userId: String) = sdrnId + userId

    /**
     * The push setting name is the item's title and its value is the notification importance. The
     * user id is built the same way as for the sync request.
     */
    private fun createRelationEntity(userId: String, item: FollowedItem) = RelationItemEntity(
        owner = owner,
        metadata = RelationMetadataEntity(
            pushSettingName = item.title,
            pushSettingValue = item.notifications.importance
        ),
        user = RelationUserEntity(userId = createSdrnUserId(userId)),
        identity = item.identity.toRelationIdentity()
    )
}
