package com.oblera.publishing.hermes.initialization.tracking

/**
 * Represents an item followed or unfollowed by the user.
 *
 * @param context The context in which the follow or unfollow action was triggered.
 * @param namespace The namespace of the followed item.
 * @param type The type of the followed item.
 * @param count The number of items of the same type followed or unfollowed.
 */
internal data class EventFollowedItem(
    val context: String,
    val namespace: String,
    val type: String,
    val count: Int,
)
