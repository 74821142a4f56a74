/*
 * Converts a FollowedItem into the shapes other layers need: the UI's UiFollowItem, the tracking
 * info and the relation identity for the API. Each conversion reads id, type, namespace and the
 * FollowContext's string from the identity. Identity comparisons ignore title and notifications,
 * so two copies of one item with different titles or levels still match.
 */
package com.oblera.follow.api.model

import com.oblera.follow.FollowContext
import com.oblera.publishing.hermes.tracking.model.FollowTrackingInfo
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/** An item the user follows, with the notifications chosen for it. */
data class FollowedItem(
    val identity: Identity,
    val title: String,
    val notifications: FollowNotifications,
) {
    /**
     * FollowContext equality compares only its context string, so an Identity holding
     * Default("article") equals one holding Article.
     */
    data class Identity(
        val id: String,
        val type: String,
        val namespace: String?,
        val context: FollowContext,
    )
}

/** The same item, whatever its title and notifications. */
fun FollowedItem.isIdentityEqual(other: FollowedItem): Boolean = identity == other.identity

/** The same item, whatever its title, notification level and followed state. */
fun UiFollowItem.isIdentityEqual(other: UiFollowItem): Boolean =
    id == other.id && itemType == other.itemType && provider == other.provider && context == other.context

fun FollowContext.toFollowUiContext(): UiFollowItem.Context = UiFollowItem.Context.contextFromString(context)

fun FollowedItem.toUiFollowItem(isFollowed: Boolean): UiFollowItem = UiFollowItem(
    id = identity.id,
    notificationImportanceLevel = notifications.importance,
    provider = identity.namespace,
    context = identity.context.context,
    itemType = identity.type,
    title = title,
    isFollowed = isFollowed,
)

fun FollowedItem.toFollowTrackingInfo(): FollowTrackingInfo = FollowTrackingInfo(
    identity.id,
    identity.type,
    identity.namespace,
    identity.context.context,
    title,
    notifications.importance,
)

fun FollowedItem.Identity.toRelationIdentity(): RelationIdentityEntity =
    RelationIdentityEntity(id = id, context = context.context, namespace = namespace, type = type)
