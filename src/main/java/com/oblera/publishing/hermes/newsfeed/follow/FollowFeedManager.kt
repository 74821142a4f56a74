/*
 * Lets a user follow a tag, story or author collection from its feed, and exposes flows that drive
 * a toolbar follow icon and a floating follow view. followFeed reads the login status and the
 * first emission of followed items from the repository, then builds a UI follow item. It then
 * shows a login dialog, starts a follow, or opens the notification importance picker for an
 * existing follow. The two flow methods map each repository emission to a state, matching items by
 * identity through getCurrentlyFollowedItemOrNull. Collection types that createItemType does not
 * map produce no item and no action.
 */
package com.oblera.publishing.hermes.newsfeed.follow

import android.content.Context
import com.oblera.follow.FollowConfiguration
import com.oblera.follow.FollowListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.FollowLoginDialogType
import com.oblera.follow.createFollowTrackingInfo
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.api.model.isIdentityEqual
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.follow.di.FollowFeature
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.toolbar.menu.item.FollowToolbarIconState
import com.oblera.publishing.hermes.toolbar.menu.item.FollowToolbarIconStateImportance
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import com.oblera.publishing.library_common_dagger.ActivityContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class FollowFeedManager
@Inject
constructor(
    private val authenticator: Authenticator,
    private val followLoginDialogFactory: FollowLoginDialogFactory,
    private val followListener: FollowListener,
    private val followRepository: FollowRepository,
    @ActivityContext
    private val context: Context,
    @FollowFeature
    private val followConfiguration: FollowConfiguration,
    private val uiConfiguration: UiConfiguration,
) {
    // Login status and followed items are fetched before the null check, so both suspend calls run
    // even for an unsupported collection type.
    internal suspend fun followFeed(id: String, type: CollectionPagesQuery.CollectionType, title: String) {
        val isLoggedIn = getIsLoggedIn()
        val currentItems = currentFollowedItems()
        val item = createUiFollowItem(id, type, title)

        // An unsupported type ends here with no dialog or follow.
        if (item == null) return

        if (!isLoggedIn) {
            createLoginDialog(item)
        } else {
            // When a match exists, the picker gets the item built from the stored followed entry,
            // not the default-importance item created above.
            val currentlyFollowedItem = getCurrentlyFollowedItemOrNull(currentItems, item)
            if (currentlyFollowedItem == null) {
                followItem(item)
            } else {
                showImportanceLevel(currentlyFollowedItem)
            }
        }
    }

    private fun followItem(uiFollowItem: UiFollowItem) {
        // The trailing lambda opens the importance picker for the new item whenever the listener
        // invokes it.
        followListener.onFollowButtonClick(context, uiFollowItem) { showImportanceLevel(uiFollowItem) }
    }

    private fun showImportanceLevel(uiFollowItem: UiFollowItem) {
        followListener.onNotificationImportanceClicked(context, uiFollowItem)
    }

    private fun createLoginDialog(uiFollowItem: UiFollowItem) {
        followLoginDialogFactory.create(
            FollowLoginDialogType.ARTICLE,
            uiFollowItem.createFollowTrackingInfo(),
        )
    }

    internal fun createUiFollowItem(
        id: String,
        type: CollectionPagesQuery.CollectionType,
        title: String,
    ): UiFollowItem? {
        // An unmapped collection type yields null here, which callers treat as "not followable".
        val itemType = createItemType(type) ?: return null

        // New items always start with the default notification importance and a false final
        // argument; callers depend only on id, type and owner matching through isIdentityEqual.
        return UiFollowItem(
            id,
            FollowNotifications.default().importance,
            followConfiguration.followOwner,
            UiFollowItem.Context.Article.context,
            itemType,
            title,
            false,
        )
    }

    fun getCurrentlyFollowedItemOrNull(
        followedItems: List<FollowedItem>,
        uiFollowItem: UiFollowItem,
    ): UiFollowItem? {
        // Every followed item is converted before searching, so cost grows with the list; with
        // duplicates the first match wins, and an empty list gives null.
        val uiFollowItems = followedItems.map { it.toUiFollowItem(false) }

        return uiFollowItems.firstOrNull { it.isIdentityEqual(uiFollowItem) }
    }

    private suspend fun getIsLoggedIn() = authenticator.getDeterminedAuthStatus() is UserAuthStatus.LoggedIn

    // Only the first emission is read; a flow that completes empty gives an empty list, so a
    // logged-in user is treated as following nothing.
    private suspend fun currentFollowedItems() = followRepository.getItems().firstOrNull() ?: emptyList()

    // For example TAGS maps to "tag"; every other collection type maps to null.
    private fun createItemType(type: CollectionPagesQuery.CollectionType): String? {
        return when (type) {
            CollectionPagesQuery.CollectionType.TAGS -> "tag"
            CollectionPagesQuery.CollectionType.STORY -> "story"
            CollectionPagesQuery.CollectionType.AUTHORS -> "author"
            else -> null
        }
    }

    // Recomputed on every repository emission; emits null for unsupported types so the icon can be
    // hidden.
    internal fun getFollowToolbarIconState(
        id: String,
        type: CollectionPagesQuery.CollectionType,
        title: String,
    ): Flow<FollowToolbarIconState?> =
        followRepository.getItems().map { followedItems ->
            createUiFollowItem(id, type, title)?.let { uiFollowItem ->
                when (
                    val followedItem =
                        getCurrentlyFollowedItemOrNull(followedItems, uiFollowItem)
                ) {
                    null -> FollowToolbarIconState.UnFollowed
                    else -> {
                        // Five notification levels collapse to three icon states: NONE and MUTED
                        // show NONE, IMPORTANT and MOST both show IMPORTANT, ALL shows ALL. For
                        // example, a stored MOST level yields Followed(IMPORTANT).
                        val importance =
                            when (FollowNotifications.fromImportance(followedItem.notificationImportanceLevel)) {
                                FollowNotifications.NONE,
                                FollowNotifications.MUTED,
                                -> FollowToolbarIconStateImportance.NONE
                                FollowNotifications.IMPORTANT -> FollowToolbarIconStateImportance.IMPORTANT
                                FollowNotifications.MOST -> FollowToolbarIconStateImportance.IMPORTANT
                                FollowNotifications.ALL -> FollowToolbarIconStateImportance.ALL
                            }
                        FollowToolbarIconState.Followed(importance)
                    }
                }
            }
        }

    // The config flag is read once when the flow is built; if it is off, the flow emits a single
    // false and ignores later follows.
    internal fun getFollowFloatingViewVisibleState(
        id: String,
        type: CollectionPagesQuery.CollectionType,
        title: String,
    ): Flow<Boolean> =
        if (uiConfiguration.showFollowFloatingView) {
            // Visible only for a followable feed that is not followed yet
            followRepository.getItems().map { followedItems ->
                val uiFollowItem = createUiFollowItem(id, type, title)
                // A null item short-circuits to false before any list scan.
                uiFollowItem != null && getCurrentlyFollowedItemOrNull(followedItems, uiFollowItem) == null
            }
        } else {
            flowOf(false)
        }
}
