/*
 * Fetches a logged-in user's followed articles and keeps a per-user marker of their last follow
 * page visit through the follow API. The marker is a relation whose context is FOLLOW_PAGE_CONTEXT
 * and whose id is the current time formatted with DATE_PATTERN. Updating the marker removes every
 * existing marker before setting a new one, and reading the marker takes the first item with that
 * context. Fetching articles uses the marker as a cursor when one exists. Each public method
 * returns early with nothing, an empty list or null for a user who is not logged in, and logs API
 * exceptions without rethrowing them.
 */
package com.oblera.follow.fresh

import com.oblera.follow.api.FollowApiClient
import com.oblera.follow.api.model.FollowedArticleEntity
import com.oblera.follow.api.model.FollowedItemEntity
import com.oblera.follow.api.model.RelationIdentityEntity
import com.oblera.follow.api.model.RelationItemEntity
import com.oblera.follow.api.model.RelationMetadataEntity
import com.oblera.follow.api.model.RelationUserEntity
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.logger.Logger
import java.time.format.DateTimeFormatter

@Suppress("TooGenericExceptionCaught", "SwallowedException")
internal class FreshFollowRepository(
    private val followApiClient: FollowApiClient,
    private val owner: String,
    private val sdrnId: String,
    private val authenticator: Authenticator,
    private val namespace: String,
    private val dateTimeProvider: DateTimeProvider,
) {

    /**
     * Returns a list of [FollowedArticleEntity]'s created after the last follow page visit for a user
     */
    suspend fun getFollowedArticles(): List<FollowedArticleEntity> {
        val authStatus = authenticator.getDeterminedAuthStatus()
        if (authStatus !is UserAuthStatus.LoggedIn) return emptyList()
        return try {
            // getLastFollowPageVisit catches its own errors, so a failed marker lookup gives null
            // and falls back to the uncursored request instead of ending here.
            val lastFollowPageVisit = getLastFollowPageVisit()

            val followedArticles = if (lastFollowPageVisit != null) {
                // The marker's timestamp id is the cursor, so only items after the last visit come
                // back; both branches ask for at most 100 items.
                followApiClient.followedArticlesAfter(
                    owner = owner,
                    userId = createUserId(authStatus),
                    size = FOLLOWED_ARTICLES_RETURN_SIZE,
                    id = lastFollowPageVisit.id,
                ).items
            } else {
                followApiClient.followedArticles(
                    owner = owner,
                    userId = createUserId(authStatus),
                    size = FOLLOWED_ARTICLES_RETURN_SIZE,
                ).items
            }
            // Only items whose type is exactly "article" are kept, so a full page of 100 can
            // shrink to fewer or to none.
            followedArticles.filter { it.type == ARTICLE_ITEM_TYPE }
        } catch (e: Exception) {
            Logger.w(TAG, e) { "Get followed articles failed" }
            // An API or filtering failure looks the same to callers as a logged-out user or as
            // having no new articles.
            emptyList()
        }
    }

    /**
     * Set a follow page visit relation with an id that is the current time this function was called. Also removes the
     * previously set relation.
     */
    suspend fun updateLastFollowPageVisit() {
        val authStatus = authenticator.getDeterminedAuthStatus()
        if (authStatus !is UserAuthStatus.LoggedIn) return
        try {
            val userId = createUserId(authStatus)
            // Old markers are removed before the new one is set; if a removal throws, later
            // removals and the new marker are skipped, and a later setRelation failure leaves the
            // user with no marker at all.
            removePreviouslySetLastPageVisitItems(authStatus, userId)

            val lastFollowPageVisitItem = RelationItemEntity(
                owner = owner,
                metadata = RelationMetadataEntity(
                    title = FOLLOW_PAGE_VISIT_TITLE,
                    priority = 0,
                ),
                user = RelationUserEntity(
                    userId = userId,
                ),
                identity = RelationIdentityEntity(
                    id = convertCurrentTimeToId(),
                    context = FOLLOW_PAGE_CONTEXT,
                    namespace = namespace,
                    type = FOLLOW_PAGE_CONTEXT,
                ),
            )
            followApiClient.setRelation(lastFollowPageVisitItem)
        } catch (e: Exception) {
            Logger.w(TAG, e) { "Set Follow Page Visit relation failed" }
        }
    }

    /**
     * Each removal uses the type, namespace, context and id of the fetched item, not this
     * instance's namespace; an empty list removes nothing.
     */
    private suspend fun removePreviouslySetLastPageVisitItems(authStatus: UserAuthStatus.LoggedIn, userId: String) {
        val previousLastPageVisitItem = getFollowPageVisitItems(authStatus)
        previousLastPageVisitItem.forEach {
            followApiClient.removeRelation(
                owner = owner,
                userId = userId,
                type = it.type,
                namespace = it.namespace,
                context = it.context,
                id = it.id,
            )
        }
    }

    private fun createUserId(authStatus: UserAuthStatus.LoggedIn): String {
        // Plain concatenation with no separator, e.g. prefix "p" and legacy id "42" give "p42";
        // every API call here builds the id this way.
        return sdrnId + authStatus.user.legacyId
    }

    /**
     * Get the [FollowedItemEntity] that is set for context = [FOLLOW_PAGE_CONTEXT]
     */
    suspend fun getLastFollowPageVisit(): FollowedItemEntity? {
        val authStatus = authenticator.getDeterminedAuthStatus()
        if (authStatus !is UserAuthStatus.LoggedIn) {
            return null
        }
        return try {
            val lastFollowPageVisitItems = getFollowPageVisitItems(authStatus)
            // When several markers exist, the first in the order followedItems returns is used.
            lastFollowPageVisitItems.firstOrNull()
        } catch (e: Exception) {
            Logger.w(TAG, e) { "Get Follow Page Visit item enitity failed" }
            null
        }
    }

    private suspend fun getFollowPageVisitItems(authStatus: UserAuthStatus.LoggedIn): List<FollowedItemEntity> {
        val followedItems = followApiClient.followedItems(owner = owner, userId = createUserId(authStatus))
        // The context filter runs on the client over whatever followedItems returns.
        return followedItems.filter { it.context == FOLLOW_PAGE_CONTEXT }
    }

    private fun convertCurrentTimeToId(): String {
        // The 'Z' is quoted literal text, so the time is written in the zone zonedNow returns,
        // with millisecond precision, and no offset conversion takes place.
        return DateTimeFormatter.ofPattern(DATE_PATTERN).format(dateTimeProvider.zonedNow())
    }

    companion object {
        private const val TAG = "FreshFollowRepository"

        /**
         * Date pattern that should be used for the Last Follow Page visit item Id
         */
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        private const val ARTICLE_ITEM_TYPE = "article"

        /**
         * Determines the number of articles to return from Fresh
         */
        private const val FOLLOWED_ARTICLES_RETURN_SIZE = 100

        /**
         * Context for identifying the last follow page visit article by the user
         */
        const val FOLLOW_PAGE_CONTEXT = "follow-page-last-visit"

        /**
         * Title for the last follow page visit article by the user
         */
        private const val FOLLOW_PAGE_VISIT_TITLE = "Last visit of follow page"
    }
}
