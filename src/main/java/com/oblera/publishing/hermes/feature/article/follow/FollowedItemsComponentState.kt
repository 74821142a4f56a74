package com.oblera.publishing.hermes.feature.article.follow

import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/** The article's story and tags as followable items, each followed or not. */
data class FollowedItemsComponentState(
    override val id: Any?,
    val storyOrTags: List<UiFollowItem>,
) : ComponentState {
    /** Each row in its followed form where [followedItems] hold it, else not followed. */
    fun following(followedItems: List<FollowedItem>) = copy(
        storyOrTags = storyOrTags.map { item ->
            followedItems.firstOrNull { it.isIdentityEqual(item) }?.toUiFollowItem(isFollowed = true)
                ?: item.copy(isFollowed = false, notificationImportanceLevel = FollowNotifications.ALL.importance)
        },
    )
}
