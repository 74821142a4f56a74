/*
 * Declares how the followed items kept on the device are read, as flows of whole lists with an
 * optional FollowContext filter, and how they are changed through suspending writes, per item or
 * per list.
 */
package com.oblera.follow.local

import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.FollowedItem
import kotlinx.coroutines.flow.Flow

/** The followed items kept on the device. */
interface FollowLocalStore {
    fun followedItems(): Flow<List<FollowedItem>>

    fun followedItems(context: FollowContext): Flow<List<FollowedItem>>

    suspend fun setItems(items: List<FollowedItem>)

    suspend fun clearItems()

    suspend fun updateOrAddItem(item: FollowedItem)

    suspend fun syncItems(items: List<FollowedItem>)

    suspend fun removeItem(item: FollowedItem)
}
