/*
 * Maps a UI follow item to the follow API model and to tracking info. The item's context string is
 * parsed into a Context variant, which is then converted to the matching FollowContext.
 */
package com.oblera.follow

import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.FollowedItem
import com.oblera.publishing.hermes.tracking.model.FollowTrackingInfo
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.UiFollowItem.Context

fun UiFollowItem.toFollowedItem(): FollowedItem = FollowedItem(
    identity = FollowedItem.Identity(
        id = id,
        type = itemType,
        namespace = provider,
        context = Context.contextFromString(context).toFollowContext()
    ),
    title = title,
    notifications = FollowNotifications.fromImportance(notificationImportanceLevel)
)

/**
 * There is no else branch, so a new Context variant needs a case here; Default keeps its context
 * value.
 */
private fun Context.toFollowContext(): FollowContext = when(this) {
    Context.Article -> FollowContext.Article
    is Context.Default -> FollowContext.Default(context)
    Context.Podcast -> FollowContext.Podcast
    Context.WorldCup2022 -> FollowContext.WorldCup2022
    Context.Sport -> FollowContext.Sport
}

/**
 * Arguments are positional, so their order must match the constructor's parameters.
 */
fun UiFollowItem.createFollowTrackingInfo(): FollowTrackingInfo = FollowTrackingInfo(
    id,
    itemType,
    provider,
    context,
    title,
    notificationImportanceLevel,
)
