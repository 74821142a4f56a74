/*
 * Converts follow records both ways between the stored entity and the FollowedItem model. Id,
 * type, namespace and title are copied unchanged. The context is rebuilt from the whole entity by
 * FollowContext.fromEntity and written back from identity.context.context. Notifications are read
 * with fromImportance and written back as that level's importance.
 */
package com.oblera.follow.api.adapter

import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.api.model.FollowedItemEntity

object FollowedItemMapper {

    fun toFollowedItem(followedItemEntity: FollowedItemEntity): FollowedItem =
        FollowedItem(
            FollowedItem.Identity(
                followedItemEntity.id,
                followedItemEntity.type,
                followedItemEntity.namespace,
                FollowContext.fromEntity(followedItemEntity)
            ),
            followedItemEntity.title,
            FollowNotifications.fromImportance(followedItemEntity.importance)
        )

    /**
     * Importance is saved as the level's fixed number, not the value originally read. For example,
     * a stored 30 reads as IMPORTANT and is saved back as 25.
     */
    fun toFollowedItemEntity(followedItem: FollowedItem): FollowedItemEntity =
        FollowedItemEntity(
            followedItem.identity.id,
            followedItem.identity.type,
            followedItem.identity.namespace,
            followedItem.identity.context.context,
            followedItem.title,
            followedItem.notifications.importance
        )
}
